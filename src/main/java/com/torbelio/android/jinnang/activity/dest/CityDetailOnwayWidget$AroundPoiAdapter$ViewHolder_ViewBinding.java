/*
 * Wires the seven views of one nearby-place list item into its holder's fields, and releases them
 * again. The constructor finds each view under the item's root by resource id. unbind drops the
 * holder reference and then nulls each field, so each binding can be unbound only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityDetailOnwayWidget$AroundPoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityDetailOnwayWidget.AroundPoiAdapter.ViewHolder target;

  /**
   * Each lookup throws with a message naming the field if the id is absent or the view has another
   * type, so the item layout must contain all seven ids.
   */
  @UiThread
  public CityDetailOnwayWidget$AroundPoiAdapter$ViewHolder_ViewBinding(CityDetailOnwayWidget.AroundPoiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", QaTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'mRatingView'", RatingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDetailOnwayWidget.AroundPoiAdapter.ViewHolder target = this.target;
    // A second call to unbind ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPic = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvLocation = null;
    target.tvDistance = null;
    target.mRatingView = null;
  }
}
