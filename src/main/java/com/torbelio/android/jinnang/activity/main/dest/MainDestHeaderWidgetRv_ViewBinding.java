/*
 * Connects a MainDestHeaderWidgetRv to its inflated layout. The constructor looks up both required
 * views, stores them in the target's fields and attaches click listeners that forward to
 * onSearchClick and onCollectClick. unbind undoes all of this and may run only once per binding.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainDestHeaderWidgetRv_ViewBinding implements Unbinder {
  private MainDestHeaderWidgetRv target;

  private View view2131299495;

  private View view2131297174;

  @UiThread
  public MainDestHeaderWidgetRv_ViewBinding(final MainDestHeaderWidgetRv target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if source lacks the id, so a layout without the
    // view fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearchClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131299495 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onCollectClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view2131297174 = view;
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
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.ivCollect = null;

    // Removing the listeners stops the views from holding references to the widget after
    // unbinding.
    view2131299495.setOnClickListener(null);
    view2131299495 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
  }
}
