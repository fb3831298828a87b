/*
 * Connects the detailed hotel row holder to its thirteen views. The constructor looks each one up
 * by id in the row and stores it in the matching field, and unbind nulls every field so the holder
 * drops its view references. Each lookup is a required one, so the row layout must contain all
 * thirteen ids.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserFavHotelAdapter$HotelDetailHolder_ViewBinding implements Unbinder {
  private UserFavHotelAdapter.HotelDetailHolder target;

  public UserFavHotelAdapter$HotelDetailHolder_ViewBinding(UserFavHotelAdapter.HotelDetailHolder target,
      View source) {
    this.target = target;

    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Field tvEnName is bound to id tvEnname; the two differ in case.
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnname, "field 'tvEnName'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvqyer = Utils.findRequiredViewAsType(source, R.id.tvqyer, "field 'tvqyer'", TextView.class);
    // The three tag fields map to ids tvTagText1 through tvTagText3, in order.
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tvTagText1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tvTagText2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tvTagText3, "field 'tag3'", TextView.class);
    // The star container is typed as LinearLayout because the adapter adds star images to it at
    // runtime.
    target.llHotelStar = Utils.findRequiredViewAsType(source, R.id.llHotelStar, "field 'llHotelStar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserFavHotelAdapter.HotelDetailHolder target = this.target;
    // Clearing target before the fields means a repeated unbind fails at the null check instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPhoto = null;
    target.tvTitle = null;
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
  }
}
