/*
 * Connects MainDestAdvertisementBannerWidget to its inflated layout by finding rlBannerDiv and
 * fivPicture in the source view and storing them, typed, on the widget. unbind clears both fields
 * and throws on any repeat call. No click listeners are set here, because the widget registers its
 * own in onCreateView.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDestAdvertisementBannerWidget_ViewBinding implements Unbinder {
  private MainDestAdvertisementBannerWidget target;

  @UiThread
  public MainDestAdvertisementBannerWidget_ViewBinding(MainDestAdvertisementBannerWidget target,
      View source) {
    this.target = target;

    // A missing view or a wrong view type throws, and the message names the field.
    target.rlBannerDiv = Utils.findRequiredViewAsType(source, R.id.rlBannerDiv, "field 'rlBannerDiv'", RelativeLayout.class);
    target.fivPicture = Utils.findRequiredViewAsType(source, R.id.fivPicture, "field 'fivPicture'", FrescoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDestAdvertisementBannerWidget target = this.target;
    // After the first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBannerDiv = null;
    target.fivPicture = null;
  }
}
