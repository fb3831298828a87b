/*
 * Binds the views of one hotel-package card to its ViewHolder's fields and later releases them.
 * The constructor looks up each required view in the card layout by id, cast to the field's type,
 * and stores it on the target. unbind() drops the target reference and nulls every field, so each
 * binding can be unbound only once.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestHotelPackageWidget$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DestHotelPackageWidget.RvSubItemAdapter.ViewHolder target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id is missing or
   * the view has another type; the quoted field name is what appears in that error.
   */
  public DestHotelPackageWidget$RvSubItemAdapter$ViewHolder_ViewBinding(DestHotelPackageWidget.RvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    // The layout id sdvCover feeds the field fivCover; id and field names differ here.
    target.fivCover = Utils.findRequiredViewAsType(source, R.id.sdvCover, "field 'fivCover'", FrescoImageView.class);
    target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.tvTag1, "field 'mTvTag1'", TextView.class);
    target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tvTag2, "field 'mTvTag2'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.weixinIcon, "field 'weixinIcon'", ImageView.class);
    target.normalIcon = Utils.findRequiredViewAsType(source, R.id.normalIcon, "field 'normalIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    DestHotelPackageWidget.RvSubItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.fivCover = null;
    target.mTvTag1 = null;
    target.mTvTag2 = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.weixinIcon = null;
    target.normalIcon = null;
  }
}
