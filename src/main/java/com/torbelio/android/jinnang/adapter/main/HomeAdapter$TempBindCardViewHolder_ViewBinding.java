// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for TempBindCardViewHolder. It assigns the text and root layout fields and
 * sends taps on tivNeverAlert, tivInfoDesc and tivClose to the holder's one onClick, which
 * receives the tapped view and can tell them apart by it.
 */
public class HomeAdapter$TempBindCardViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TempBindCardViewHolder target;

  /**
   * Clicked views are held only so unbind can detach their listeners later.
   */
  private View view2131430483;

  private View view2131430484;

  private View view2131430485;

  @UiThread
  public HomeAdapter$TempBindCardViewHolder_ViewBinding(final HomeAdapter.TempBindCardViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.ttvText, "field 'tvText'", QaTextView.class);
    target.rlAppRootDiv = Utils.findRequiredViewAsType(source, R.id.rlAppRootDiv, "field 'rlAppRootDiv'", RelativeLayout.class);
    // findRequiredView throws IllegalStateException if the id is missing, so the layout must
    // contain all three clickable views.
    view = Utils.findRequiredView(source, R.id.tivNeverAlert, "method 'onClick'");
    view2131430483 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tivInfoDesc, "method 'onClick'");
    view2131430484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tivClose, "method 'onClick'");
    view2131430485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.TempBindCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.rlAppRootDiv = null;

    // Listeners are removed first, so no later tap can call onClick on a holder whose fields were
    // just nulled.
    view2131430483.setOnClickListener(null);
    view2131430483 = null;
    view2131430484.setOnClickListener(null);
    view2131430484 = null;
    view2131430485.setOnClickListener(null);
    view2131430485 = null;
  }
}
