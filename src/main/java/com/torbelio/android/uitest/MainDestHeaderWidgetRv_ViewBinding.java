/*
 * Binds MainDestHeaderWidgetRv to its inflated view. The constructor finds each required view,
 * casts it into the target's field and sets a debouncing click listener that calls the target's
 * handler. It also keeps each view so unbind can later remove the listener and null every
 * reference.
 */
package com.torbelio.android.uitest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainDestHeaderWidgetRv_ViewBinding implements Unbinder {
  private MainDestHeaderWidgetRv target;

  private View view2131756027;

  private View view2131757789;

  @UiThread
  public MainDestHeaderWidgetRv_ViewBinding(final MainDestHeaderWidgetRv target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from source, which names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131756027 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view2131757789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestHeaderWidgetRv target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.ivCollect = null;

    view2131756027.setOnClickListener(null);
    view2131756027 = null;
    view2131757789.setOnClickListener(null);
    view2131757789 = null;
  }
}
