/*
 * Fills the fifteen view fields of CityAreaAdapter.CityAreaViewHolder from an inflated row and
 * clears them again. ButterKnife.bind(this, convertView) in the holder's initConvertView reaches
 * this constructor with the holder and its row view. The constructor writes every field once, in
 * order. unbind() then nulls the same fields and may be called only once per binding.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityAreaAdapter$CityAreaViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are written. It is set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private CityAreaAdapter.CityAreaViewHolder target;

  public CityAreaAdapter$CityAreaViewHolder_ViewBinding(CityAreaAdapter.CityAreaViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.ivPhotoLeft = Utils.findRequiredViewAsType(source, R.id.ivPhotoLeft, "field 'ivPhotoLeft'", FrescoImageView.class);
    target.openIcon = Utils.findRequiredViewAsType(source, R.id.openIcon, "field 'openIcon'", ImageView.class);
    target.tvCnNameLeft = Utils.findRequiredViewAsType(source, R.id.tvCnNameLeft, "field 'tvCnNameLeft'", TextView.class);
    target.tvEnNameLeft = Utils.findRequiredViewAsType(source, R.id.tvEnNameLeft, "field 'tvEnNameLeft'", TextView.class);
    target.tvBeenStrLeft = Utils.findRequiredViewAsType(source, R.id.tvBeenStrLeft, "field 'tvBeenStrLeft'", TextView.class);
    target.tvInfoLeft = Utils.findRequiredViewAsType(source, R.id.tvInfoLeft, "field 'tvInfoLeft'", TextView.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.flLeft, "field 'flLeft'", CardView.class);
    target.ivPhotoRight = Utils.findRequiredViewAsType(source, R.id.ivPhotoRight, "field 'ivPhotoRight'", FrescoImageView.class);
    target.openIcon2 = Utils.findRequiredViewAsType(source, R.id.openIcon2, "field 'openIcon2'", ImageView.class);
    target.tvCnNameRight = Utils.findRequiredViewAsType(source, R.id.tvCnNameRight, "field 'tvCnNameRight'", TextView.class);
    target.tvEnNameRight = Utils.findRequiredViewAsType(source, R.id.tvEnNameRight, "field 'tvEnNameRight'", TextView.class);
    target.tvBeenStrRight = Utils.findRequiredViewAsType(source, R.id.tvBeenStrRight, "field 'tvBeenStrRight'", TextView.class);
    target.tvInfoRight = Utils.findRequiredViewAsType(source, R.id.tvInfoRight, "field 'tvInfoRight'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.flRight, "field 'flRight'", CardView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CityAreaAdapter.CityAreaViewHolder target = this.target;
    // A repeated unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivPhotoLeft = null;
    target.openIcon = null;
    target.tvCnNameLeft = null;
    target.tvEnNameLeft = null;
    target.tvBeenStrLeft = null;
    target.tvInfoLeft = null;
    target.flLeft = null;
    target.ivPhotoRight = null;
    target.openIcon2 = null;
    target.tvCnNameRight = null;
    target.tvEnNameRight = null;
    target.tvBeenStrRight = null;
    target.tvInfoRight = null;
    target.flRight = null;
    target.llRoot = null;
  }
}
