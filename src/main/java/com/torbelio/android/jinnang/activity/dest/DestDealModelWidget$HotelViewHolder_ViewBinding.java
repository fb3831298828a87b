/*
 * Copies the five views that a hotel tile's layout must contain into the matching HotelViewHolder
 * fields, and clears them later. The constructor looks up each view by id in the given root and
 * fails if one is missing or has the wrong type. unbind may run only once per binding.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDealModelWidget$HotelViewHolder_ViewBinding implements Unbinder {
  private DestDealModelWidget.HotelViewHolder target;

  /**
   * Each lookup passes the field name so that a missing id or a wrong view class can be reported
   * against that field. The target is kept so that unbind later clears the same holder.
   */
  public DestDealModelWidget$HotelViewHolder_ViewBinding(DestDealModelWidget.HotelViewHolder target,
                                                         View source) {
    this.target = target;

    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdvIcon, "field 'sdvIcon'", FrescoImageView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tvSold, "field 'tvSold'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.bgContainer = Utils.findRequiredViewAsType(source, R.id.bgContainer, "field 'bgContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DestDealModelWidget.HotelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.tvSold = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.bgContainer = null;
  }
}
