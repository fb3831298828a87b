/*
 * ButterKnife binding for MainDealDockSearchWidget. The constructor finds the search bar, the
 * container and the dock tab layout in the source view, casts each one to its declared type and
 * assigns it to the widget. It also sends debounced search bar clicks to the widget's onClick.
 * unbind nulls all three fields and removes the click listener, and a second unbind throws.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class MainDealDockSearchWidget_ViewBinding implements Unbinder {
  private MainDealDockSearchWidget target;

  private View tvSearchBarView;

  public MainDealDockSearchWidget_ViewBinding(final MainDealDockSearchWidget target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSearchBar, "field 'tvSearchBar' and method 'onClick'");
    target.tvSearchBar = Utils.castView(view, R.id.tvSearchBar, "field 'tvSearchBar'", TextView.class);
    // A separate reference to the search bar is kept so its listener can be removed in unbind
    // after the target's fields are cleared.
    tvSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tabLayoutDock = Utils.findRequiredViewAsType(source, R.id.tabLayoutDock, "field 'tabLayoutDock'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainDealDockSearchWidget target = this.target;
    // target doubles as the "already unbound" flag, because it is set to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchBar = null;
    target.container = null;
    target.tabLayoutDock = null;

    tvSearchBarView.setOnClickListener(null);
    tvSearchBarView = null;
  }
}
