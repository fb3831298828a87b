// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.adapter.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the ask section holder's views and routes both of its text buttons to the holder's
 * onClick.
 */
public class MainBbsHomePageAdapter$AskViewHolder_ViewBinding implements Unbinder {
  private MainBbsHomePageAdapter.AskViewHolder target;

  /**
   * Keeps the clickable view so unbind can take its listener off again; the other field below
   * serves the second button the same way.
   */
  private View view2131430222;

  private View view2131430223;

  @UiThread
  public MainBbsHomePageAdapter$AskViewHolder_ViewBinding(final MainBbsHomePageAdapter.AskViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvAddAsk, "field 'tvAddAsk' and method 'onClick'");
    target.tvAddAsk = Utils.castView(view, R.id.tvAddAsk, "field 'tvAddAsk'", TextView.class);
    view2131430222 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly; tvAddAsk and
    // tvMoreAsk share the holder's single onClick, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreAsk, "field 'tvMoreAsk' and method 'onClick'");
    target.tvMoreAsk = Utils.castView(view, R.id.tvMoreAsk, "field 'tvMoreAsk'", TextView.class);
    view2131430223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBbsHomePageAdapter.AskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws above instead of reaching the listener calls on
    // fields that are already null.
    this.target = null;

    target.tvLabel2 = null;
    target.tvAddAsk = null;
    target.tvMoreAsk = null;
    target.llContent = null;

    // Taking the listeners off stops the views holding the anonymous listeners, and through them
    // the target they capture.
    view2131430222.setOnClickListener(null);
    view2131430222 = null;
    view2131430223.setOnClickListener(null);
    view2131430223 = null;
  }
}
