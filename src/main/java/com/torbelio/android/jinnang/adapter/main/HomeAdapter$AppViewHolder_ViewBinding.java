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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for AppViewHolder. Besides the root layout field, it routes taps on three
 * views to the holder's single onClick, which receives the tapped View and can tell the three
 * apart by it.
 */
public class HomeAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.AppViewHolder target;

  /**
   * Clicked views are kept here only so unbind can detach their listeners.
   */
  private View view2131430486;

  private View view2131430487;

  private View view2131429472;

  @UiThread
  public HomeAdapter$AppViewHolder_ViewBinding(final HomeAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rlAppRootDiv = Utils.findRequiredViewAsType(source, R.id.rlAppRootDiv, "field 'rlAppRootDiv'", RelativeLayout.class);
    // The lookups throw IllegalStateException if ivNeverAlert, ivGotoComment or ivClose is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ivNeverAlert, "method 'onClick'");
    view2131430486 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGotoComment, "method 'onClick'");
    view2131430487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131429472 = view;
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
    HomeAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAppRootDiv = null;

    // Listeners are removed before the view references are dropped, so a tap after unbind cannot
    // reach a holder whose fields are already null.
    view2131430486.setOnClickListener(null);
    view2131430486 = null;
    view2131430487.setOnClickListener(null);
    view2131430487 = null;
    view2131429472.setOnClickListener(null);
    view2131429472 = null;
  }
}
