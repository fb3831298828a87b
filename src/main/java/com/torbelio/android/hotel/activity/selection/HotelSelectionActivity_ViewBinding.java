/*
 * Assigns each view field of HotelSelectionActivity by looking up its id under a root view, and
 * clears them all again on unbind. findRequiredViewAsType throws when a view is missing or has
 * another type, so the layout must contain every id listed here. Binding has to happen before the
 * activity touches these fields.
 */
package com.torbelio.android.hotel.activity.selection;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelSelectionActivity_ViewBinding implements Unbinder {
  private HotelSelectionActivity target;

  @UiThread
  public HotelSelectionActivity_ViewBinding(HotelSelectionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelSelectionActivity_ViewBinding(HotelSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", FrescoImage.class);
    target.rlTopView = Utils.findRequiredView(source, R.id.rlTopView, "field 'rlTopView'");
    target.llDes = Utils.findRequiredView(source, R.id.llDes, "field 'llDes'");
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", ExpandableTextView.class);
    // tvTopTitle is bound to the tvSubTitle id.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvTopTitle'", TextView.class);
    target.gravitySnapRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvHotelList, "field 'gravitySnapRecyclerView'", GravitySnapRecyclerView.class);
    target.rvHotelListDetail = Utils.findRequiredViewAsType(source, R.id.rvHotelLists, "field 'rvHotelListDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSelectionActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.ivPhoto = null;
    target.rlTopView = null;
    target.llDes = null;
    target.tvDes = null;
    target.tvTopTitle = null;
    target.gravitySnapRecyclerView = null;
    target.rvHotelListDetail = null;
  }
}
