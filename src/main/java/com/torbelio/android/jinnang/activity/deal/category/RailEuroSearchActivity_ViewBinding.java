/*
 * Binds the search activity's country list and product list fields to their views by id and clears
 * them in unbind. The one-argument constructor searches the activity's decor view, so it must run
 * after the layout is set.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.jinnang.R;

public class RailEuroSearchActivity_ViewBinding implements Unbinder {
  private RailEuroSearchActivity target;

  @UiThread
  public RailEuroSearchActivity_ViewBinding(RailEuroSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RailEuroSearchActivity_ViewBinding(RailEuroSearchActivity target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view type differs from the field.
    target.mLvCountryList = Utils.findRequiredViewAsType(source, R.id.lvCountryList, "field 'mLvCountryList'", ListView.class);
    target.mXlvProductList = Utils.findRequiredViewAsType(source, R.id.lvProductList, "field 'mXlvProductList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RailEuroSearchActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCountryList = null;
    target.mXlvProductList = null;
  }
}
