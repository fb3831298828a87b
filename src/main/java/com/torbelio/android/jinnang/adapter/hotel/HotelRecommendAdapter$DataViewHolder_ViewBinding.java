/*
 * Connects a HotelRecommendAdapter.DataViewHolder to the views of its row. The constructor looks
 * up each bound field's view by id under the given root view and assigns it into the holder.
 * unbind nulls those same fields. The constructor must run before the holder reads any of these
 * fields, and unbind may be called only once per binding.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelRecommendAdapter$DataViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; setting it to null after unbinding marks the binding as
   * cleared.
   */
  private HotelRecommendAdapter.DataViewHolder target;

  public HotelRecommendAdapter$DataViewHolder_ViewBinding(HotelRecommendAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class; the quoted field text only names the field in that error message.
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fivPhoto, "field 'fivPhoto'", FrescoImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", QaTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", QaTextView.class);
    target.llTagDiv = Utils.findRequiredViewAsType(source, R.id.llTagDiv, "field 'llTagDiv'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", QaTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.tvScoreText = Utils.findRequiredViewAsType(source, R.id.tvScoreText, "field 'tvScoreText'", QaTextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvUserComment = Utils.findRequiredViewAsType(source, R.id.tvUserComment, "field 'tvUserComment'", QaTextView.class);
    target.tvPois = Utils.findRequiredViewAsType(source, R.id.tvPois, "field 'tvPois'", QaTextView.class);
  }

  @Override
  public void unbind() {
    HotelRecommendAdapter.DataViewHolder target = this.target;
    // A second unbind call fails here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPhoto = null;
    target.tvRank = null;
    target.tvNum = null;
    target.llTagDiv = null;
    target.tvTitle = null;
    target.tvStar = null;
    target.tvScore = null;
    target.tvScoreText = null;
    target.tvArea = null;
    target.tvPrice = null;
    target.tvUserComment = null;
    target.tvPois = null;
  }
}
