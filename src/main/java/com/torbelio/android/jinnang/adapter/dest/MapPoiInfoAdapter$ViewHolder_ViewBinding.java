/*
 * Binds the views of one map card holder and wires its clicks. The constructor looks up each
 * required view under `source` and stores it in the holder's fields. It also attaches debouncing
 * click listeners to the content area, the navigation area and the collect area, and all three
 * forward to `target.onClick`. The binding keeps `target` and those three views so that `unbind`
 * can clear the fields and detach the listeners, and `unbind` may run only once.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.RightDrawableAlignTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MapPoiInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; `unbind` sets it to null, and that null marks the bindings as cleared.
   */
  private MapPoiInfoAdapter.ViewHolder target;

  /**
   * The three views with listeners are kept here only so that `unbind` can remove their click
   * listeners later.
   */
  private View llInforContentView;

  private View rlNavigationDivView;

  private View rlPlantoDivView;

  public MapPoiInfoAdapter$ViewHolder_ViewBinding(final MapPoiInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if `ll_infor_content` is missing from
    // the inflated layout, so a bad layout fails here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_infor_content, "field 'llInforContent' and method 'onClick'");
    target.llInforContent = view;
    llInforContentView = view;
    // A `DebouncingOnClickListener` ignores a tap that arrives while an earlier tap on any
    // debouncing view is still pending, so a quick double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `findRequiredViewAsType` also casts the view and fails with the field name if the view is
    // absent or has a different class.
    target.rlPoiDiv = Utils.findRequiredViewAsType(source, R.id.rlPoiDiv, "field 'rlPoiDiv'", RelativeLayout.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RightDrawableAlignTextView.class);
    target.rvMapInforGrade = Utils.findRequiredViewAsType(source, R.id.rv_map_infor_grade, "field 'rvMapInforGrade'", RatingView.class);
    target.tvMapInforGrade = Utils.findRequiredViewAsType(source, R.id.tv_map_infor_grade, "field 'tvMapInforGrade'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llHotelInfo = Utils.findRequiredViewAsType(source, R.id.llHotelDetailInfo, "field 'llHotelInfo'", LinearLayout.class);
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    // `tvHotelTitle` is bound to `R.id.tvTitle`, which is a different id from `tv_title` (the POI
    // title in `tvTitle`).
    target.tvHotelTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvHotelTitle'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnname, "field 'tvEnName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvqyer = Utils.findRequiredViewAsType(source, R.id.tvqyer, "field 'tvqyer'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tvTagText1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tvTagText2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tvTagText3, "field 'tag3'", TextView.class);
    target.llHotelStar = Utils.findRequiredViewAsType(source, R.id.llHotelStar, "field 'llHotelStar'", LinearLayout.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tvNavigation, "field 'tvNavigation'", TextView.class);
    target.tvPlanto = Utils.findRequiredViewAsType(source, R.id.tvPlanto, "field 'tvPlanto'", TextView.class);
    // The navigation area has a click handler but no holder field, so the local reference is the
    // only thing that lets `unbind` reach it.
    view = Utils.findRequiredView(source, R.id.rlNavigationDiv, "method 'onClick'");
    rlNavigationDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlantoDiv, "method 'onClick'");
    rlPlantoDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapPoiInfoAdapter.ViewHolder target = this.target;
    // A second `unbind` call finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInforContent = null;
    target.rlPoiDiv = null;
    target.sdvPhoto = null;
    target.tvTitle = null;
    target.rvMapInforGrade = null;
    target.tvMapInforGrade = null;
    target.tvTag = null;
    target.llHotelInfo = null;
    target.fivPhoto = null;
    target.tvHotelTitle = null;
    target.tvEnName = null;
    target.tvStar = null;
    target.tvScore = null;
    target.tvScoreText = null;
    target.tvArea = null;
    target.tvPrice = null;
    target.tvqyer = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.llHotelStar = null;
    target.tvNavigation = null;
    target.tvPlanto = null;

    // Removing the listeners drops the anonymous listeners' references to the holder, so the views
    // stop calling back into it.
    llInforContentView.setOnClickListener(null);
    llInforContentView = null;
    rlNavigationDivView.setOnClickListener(null);
    rlNavigationDivView = null;
    rlPlantoDivView.setOnClickListener(null);
    rlPlantoDivView = null;
  }
}
