/*
 * Binds the seven views of a POI card in the nested horizontal list by id, casting each one to its
 * field type, and clears them on unbind. The rating view is looked up under the id ratingview but
 * stored in mRatingView. Unbind nulls its target reference before clearing the fields, so it works
 * once, and a second call throws IllegalStateException.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiDetailPoiViewHolder$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoiDetailPoiViewHolder.RvSubItemAdapter.ViewHolder target;

  public PoiDetailPoiViewHolder$RvSubItemAdapter$ViewHolder_ViewBinding(PoiDetailPoiViewHolder.RvSubItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes ButterKnife throw, with the quoted field description
    // in the message.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", QaTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'mRatingView'", RatingView.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields, so a repeated unbind is caught by the null
    // check.
    PoiDetailPoiViewHolder.RvSubItemAdapter.ViewHolder target = this.target;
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
