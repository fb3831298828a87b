// Generated code from Butter Knife. Do not modify!
package com.torbelio.android.jinnang.activity.main.deal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torbelio.android.jinnang.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills MainDealHeaderWidgetRv's tvSearch field and sends its clicks to target.onSearchClick. The
 * lookup throws if R.id.tv_search is missing or is not a TextView.
 */
public class MainDealHeaderWidgetRv_ViewBinding implements Unbinder {
  private MainDealHeaderWidgetRv target;

  /**
   * Keeps the view that got a click listener so unbind can remove it.
   */
  private View view2131430253;

  @UiThread
  public MainDealHeaderWidgetRv_ViewBinding(final MainDealHeaderWidgetRv target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131430253 = view;
    // Debounced, so repeated taps before the first is handled call onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDealHeaderWidgetRv target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;

    // Clears the listener as well as the field, so the view stops referencing the target through
    // the captured listener.
    view2131430253.setOnClickListener(null);
    view2131430253 = null;
  }
}
