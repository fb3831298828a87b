/*
 * Binds MapBaseActivity's view fields to views found by id under a source view and routes taps on
 * the locate button to the activity's OnClick. The constructor fills each field and throws if a
 * view is missing or has the wrong type. unbind clears the fields and the click listener, and it
 * may run only once.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.ExViewPager;
import com.baidu.mapapi.map.MapView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

public class MapBaseActivity_ViewBinding implements Unbinder {
  private MapBaseActivity target;

  private View ivGetLocationClickedView;

  /**
   * With no source given, views are looked up under the activity window's decor view.
   */
  public MapBaseActivity_ViewBinding(MapBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapBaseActivity_ViewBinding(final MapBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is of another type.
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.llBottomView, "field 'llBottomView'", LinearLayout.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.llTopView, "field 'llTopView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ExViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.biuButton = Utils.findRequiredViewAsType(source, R.id.biuButton, "field 'biuButton'", ImageView.class);
    target.rlMapFootDiv = Utils.findRequiredView(source, R.id.rlMapFootDiv, "field 'rlMapFootDiv'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    View view;
    // One view fills both the ivGetLoaction field and the click binding, so the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.ivGetLocation, "field 'ivGetLoaction' and method 'OnClick'");
    target.ivGetLoaction = view;
    // Kept separately so unbind can still remove the listener after the target's field is nulled.
    ivGetLocationClickedView = view;
    // Debouncing drops a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
    target.postBiuButtonTip = Utils.findRequiredViewAsType(source, R.id.postBiuButtonTip, "field 'postBiuButtonTip'", TextView.class);
    target.postBiuButton = Utils.findRequiredViewAsType(source, R.id.postBiuButton, "field 'postBiuButton'", TextView.class);
    target.guidePostBiu = Utils.findRequiredViewAsType(source, R.id.guidePostBiu, "field 'guidePostBiu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapBaseActivity target = this.target;
    // target doubles as a bound flag: a second unbind call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottomView = null;
    target.llTopView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvName = null;
    target.tvTitle = null;
    target.biuButton = null;
    target.rlMapFootDiv = null;
    target.mapView = null;
    target.ivGetLoaction = null;
    target.cl = null;
    target.postBiuButtonTip = null;
    target.postBiuButton = null;
    target.guidePostBiu = null;

    ivGetLocationClickedView.setOnClickListener(null);
    ivGetLocationClickedView = null;
  }
}
