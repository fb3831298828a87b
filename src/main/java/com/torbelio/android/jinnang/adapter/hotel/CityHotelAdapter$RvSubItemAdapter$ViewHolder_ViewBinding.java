/*
 * Fills the seven view fields of a CityHotelAdapter.RvSubItemAdapter.ViewHolder from its item view
 * by id, and clears them again on unbind. It sets no listeners, because the holder attaches its
 * own in its constructor.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityHotelAdapter$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityHotelAdapter.RvSubItemAdapter.ViewHolder target;

  @UiThread
  public CityHotelAdapter$RvSubItemAdapter$ViewHolder_ViewBinding(
      CityHotelAdapter.RvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not the requested type, throws
    // with the field named in the message.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", QaTextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", QaTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", QaTextView.class);
    target.tvPriceBetter = Utils.findRequiredViewAsType(source, R.id.tvPriceBetter, "field 'tvPriceBetter'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHotelAdapter.RvSubItemAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice: the first call sets target to null, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared; the views themselves are left untouched.
    target.fivPic = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvStar = null;
    target.tvScore = null;
    target.tvPriceBetter = null;
  }
}
