/*
 * Binds a CityDetailOnwayWidget to the views inside its root view using ButterKnife. The
 * constructor looks up each view by id, stores it in the widget's fields and attaches click
 * handlers that call the widget's click methods. The five clickable views are also kept in this
 * object's fields, because unbind needs them to detach those handlers after the widget's own
 * fields are cleared. The constructor runs once on the UI thread before the widget uses its views,
 * and unbind may run only once after that.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityDetailOnwayWidget_ViewBinding implements Unbinder {
  private CityDetailOnwayWidget target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener; fivDefault has
   * no widget field and is reachable only through fivDefaultClickView.
   */
  private View fivCityPicClickView;
  private View rlBeenDivClickView;
  private View fivMapClickView;
  private View fivAdPicClickView;
  private View fivDefaultClickView;

  @UiThread
  public CityDetailOnwayWidget_ViewBinding(final CityDetailOnwayWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is absent from
    // source, so binding stops at the first missing id.
    view = Utils.findRequiredView(source, R.id.fivCityPic, "field 'fivCityPic' and method 'onCityPicClick'");
    target.fivCityPic = Utils.castView(view, R.id.fivCityPic, "field 'fivCityPic'", FrescoImageView.class);
    fivCityPicClickView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click's re-enable has
    // run on the main thread, so a quick double tap calls onCityPicClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityPicClick();
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    // A single lookup serves both the field and its click listener, since castView only checks the
    // type of the view already found.
    view = Utils.findRequiredView(source, R.id.rlBeenDiv, "field 'rlBeenIdv' and method 'onBeenDivClick'");
    target.rlBeenIdv = Utils.castView(view, R.id.rlBeenDiv, "field 'rlBeenIdv'", LinearLayout.class);
    rlBeenDivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeenDivClick();
      }
    });
    target.ivBeen = Utils.findRequiredViewAsType(source, R.id.ivBeen, "field 'ivBeen'", ImageView.class);
    target.tvBeen = Utils.findRequiredViewAsType(source, R.id.tvBeen, "field 'tvBeen'", TextView.class);
    target.entryDiv = Utils.findRequiredViewAsType(source, R.id.aclDiv, "field 'entryDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fivMap, "field 'fivMap' and method 'onMapClick'");
    target.fivMap = Utils.castView(view, R.id.fivMap, "field 'fivMap'", FrescoImageView.class);
    fivMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tvMapTitle, "field 'tvMap'", TextView.class);
    target.llAroundPois = Utils.findRequiredViewAsType(source, R.id.llAroundPois, "field 'llAroundPois'", LinearLayout.class);
    target.rvPois = Utils.findRequiredViewAsType(source, R.id.rvPois, "field 'rvPois'", RecyclerView.class);
    target.tvMorePois = Utils.findRequiredViewAsType(source, R.id.tvMorePois, "field 'tvMorePois'", TextView.class);
    target.llAroundFoods = Utils.findRequiredViewAsType(source, R.id.llAroundFoods, "field 'llAroundFoods'", LinearLayout.class);
    target.rvFoods = Utils.findRequiredViewAsType(source, R.id.rvFoods, "field 'rvFoods'", RecyclerView.class);
    target.tvMoreFoods = Utils.findRequiredViewAsType(source, R.id.tvMoreFoods, "field 'tvMoreFoods'", TextView.class);
    target.rlAdDiv = Utils.findRequiredViewAsType(source, R.id.rlBannerDiv, "field 'rlAdDiv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fivPicture, "field 'fivAdPic' and method 'onAdPicClick'");
    target.fivAdPic = Utils.castView(view, R.id.fivPicture, "field 'fivAdPic'", FrescoImageView.class);
    fivAdPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdPicClick();
      }
    });
    target.ivAdMark = Utils.findRequiredViewAsType(source, R.id.ivAdMark, "field 'ivAdMark'", ImageView.class);
    // fivDefault only gets a listener; no field of the widget receives this view.
    view = Utils.findRequiredView(source, R.id.fivDefault, "method 'onDefalutTypeClick'");
    fivDefaultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefalutTypeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDetailOnwayWidget target = this.target;
    // A second call to unbind throws IllegalStateException, because the first call sets
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the widget's view fields lets the views be collected while the widget object itself
    // stays alive.
    target.fivCityPic = null;
    target.tvCityName = null;
    target.rlBeenIdv = null;
    target.ivBeen = null;
    target.tvBeen = null;
    target.entryDiv = null;
    target.fivMap = null;
    target.tvMap = null;
    target.llAroundPois = null;
    target.rvPois = null;
    target.tvMorePois = null;
    target.llAroundFoods = null;
    target.rvFoods = null;
    target.tvMoreFoods = null;
    target.rlAdDiv = null;
    target.fivAdPic = null;
    target.ivAdMark = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the widget reachable.
    fivCityPicClickView.setOnClickListener(null);
    fivCityPicClickView = null;
    rlBeenDivClickView.setOnClickListener(null);
    rlBeenDivClickView = null;
    fivMapClickView.setOnClickListener(null);
    fivMapClickView = null;
    fivAdPicClickView.setOnClickListener(null);
    fivAdPicClickView = null;
    fivDefaultClickView.setOnClickListener(null);
    fivDefaultClickView = null;
  }
}
