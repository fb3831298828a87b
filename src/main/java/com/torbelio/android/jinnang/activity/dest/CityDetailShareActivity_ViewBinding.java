/*
 * Connects CityDetailShareActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the share root layout to shareRootLayoutClickEvent through a debouncing
 * listener. unbind reverses this by clearing each field and the click listener. It can run only
 * once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityDetailShareActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private CityDetailShareActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener later.
   */
  private View view7f0905ff;

  public CityDetailShareActivity_ViewBinding(CityDetailShareActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CityDetailShareActivity_ViewBinding(final CityDetailShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.mIvWindowBackground = Utils.findRequiredViewAsType(source, R.id.ivWindowBackground, "field 'mIvWindowBackground'", FrescoImageView.class);
    target.mFivShareImage = Utils.findRequiredViewAsType(source, R.id.fivShareImage, "field 'mFivShareImage'", FrescoImageView.class);
    target.mFivUserIcon = Utils.findRequiredViewAsType(source, R.id.fivUserIcon, "field 'mFivUserIcon'", FrescoImageView.class);
    target.mIvAuthenticationType = Utils.findRequiredViewAsType(source, R.id.ivAuthenticationType, "field 'mIvAuthenticationType'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvCountryCount = Utils.findRequiredViewAsType(source, R.id.tvCountryCount, "field 'mTvCountryCount'", TextView.class);
    target.mTvCityCount = Utils.findRequiredViewAsType(source, R.id.tvCityCount, "field 'mTvCityCount'", TextView.class);
    target.mTvDest = Utils.findRequiredViewAsType(source, R.id.tvDest, "field 'mTvDest'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mIvShareCode = Utils.findRequiredViewAsType(source, R.id.ivShareCode, "field 'mIvShareCode'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // A single lookup serves both the mLinearLayout field and the click method.
    View view = Utils.findRequiredView(source, R.id.llShareRootLayout, "field 'mLinearLayout' and method 'shareRootLayoutClickEvent'");
    target.mLinearLayout = Utils.castView(view, R.id.llShareRootLayout, "field 'mLinearLayout'", LinearLayout.class);
    view7f0905ff = view;
    // DebouncingOnClickListener ignores a click that arrives right after the previous one, so a
    // double tap cannot request permissions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareRootLayoutClickEvent();
      }
    });
  }

  @Override
  public void unbind() {
    CityDetailShareActivity target = this.target;
    // A second call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWindowBackground = null;
    target.mFivShareImage = null;
    target.mFivUserIcon = null;
    target.mIvAuthenticationType = null;
    target.mTvUserName = null;
    target.mTvCountryCount = null;
    target.mTvCityCount = null;
    target.mTvDest = null;
    target.mTvContent = null;
    target.mIvShareCode = null;
    target.mScrollView = null;
    target.mLinearLayout = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
  }
}
