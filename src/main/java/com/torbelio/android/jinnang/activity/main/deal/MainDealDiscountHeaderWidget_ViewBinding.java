/*
 * ButterKnife binding for MainDealDiscountHeaderWidget. The constructor looks up the search bar
 * and the RecyclerView in the source view, casts them and stores them in the widget's fields. It
 * also routes debounced clicks on the search bar to the widget's onClick. unbind clears those
 * fields and the listener.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class MainDealDiscountHeaderWidget_ViewBinding implements Unbinder {
  private MainDealDiscountHeaderWidget target;

  private View tvSearchBarView;

  public MainDealDiscountHeaderWidget_ViewBinding(final MainDealDiscountHeaderWidget target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSearchBar, "field 'tvSearchBar' and method 'onClick'");
    target.tvSearchBar = Utils.castView(view, R.id.tvSearchBar, "field 'tvSearchBar'", TextView.class);
    // The search bar view is kept separately so unbind can still detach its listener after the
    // target's fields are set to null.
    tvSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainDealDiscountHeaderWidget target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchBar = null;
    target.recyclerView = null;

    tvSearchBarView.setOnClickListener(null);
    tvSearchBarView = null;
  }
}
