/*
 * Binds a QaFrameMapActivity's view fields by resource id from a source view and routes clicks on
 * the location bar and the reload text to the activity's onClick. unbind reverses all of it. The
 * constructor must run after the layout exists, because every lookup is required and fails if an
 * id is missing. The two clickable views are also kept here, so their listeners can be removed
 * even after the activity's fields are cleared.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class QaFrameMapActivity_ViewBinding implements Unbinder {
  private QaFrameMapActivity target;

  private View poiMapLocationBarView;

  private View tvReloadDataView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public QaFrameMapActivity_ViewBinding(QaFrameMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QaFrameMapActivity_ViewBinding(final QaFrameMapActivity target, View source) {
    this.target = target;

    View view;
    target.locationProgress = Utils.findRequiredViewAsType(source, R.id.location_progress, "field 'locationProgress'", ProgressBar.class);
    target.poiMapIvMyLocation = Utils.findRequiredViewAsType(source, R.id.poi_map_iv_my_location, "field 'poiMapIvMyLocation'", ImageView.class);
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.poi_map_location_bar, "field 'poiMapLocationBar' and method 'onClick'");
    target.poiMapLocationBar = Utils.castView(view, R.id.poi_map_location_bar, "field 'poiMapLocationBar'", RelativeLayout.class);
    // Kept separately because unbind nulls the target field before it removes the listener.
    poiMapLocationBarView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llMapInfor = Utils.findRequiredViewAsType(source, R.id.ll_map_infor, "field 'llMapInfor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload_data, "field 'tvReloadData' and method 'onClick'");
    target.tvReloadData = Utils.castView(view, R.id.tv_reload_data, "field 'tvReloadData'", TextView.class);
    tvReloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvToastView = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToastView'", TextView.class);
  }

  @Override
  public void unbind() {
    QaFrameMapActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationProgress = null;
    target.poiMapIvMyLocation = null;
    target.poiMapLocationBar = null;
    target.llMapInfor = null;
    target.tvReloadData = null;
    target.tvToastView = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    poiMapLocationBarView.setOnClickListener(null);
    poiMapLocationBarView = null;
    tvReloadDataView.setOnClickListener(null);
    tvReloadDataView = null;
  }
}
