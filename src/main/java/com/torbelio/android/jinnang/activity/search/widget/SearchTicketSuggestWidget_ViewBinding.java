/*
 * Binds the tab strip and pager of SearchTicketSuggestWidget by id and clears them on unbind. Each
 * lookup throws if the view is missing or has another type. A second unbind throws because the
 * target is already cleared.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.ExViewPager;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class SearchTicketSuggestWidget_ViewBinding implements Unbinder {
  private SearchTicketSuggestWidget target;

  public SearchTicketSuggestWidget_ViewBinding(SearchTicketSuggestWidget target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ExViewPager.class);
  }

  @Override
  public void unbind() {
    SearchTicketSuggestWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
  }
}
