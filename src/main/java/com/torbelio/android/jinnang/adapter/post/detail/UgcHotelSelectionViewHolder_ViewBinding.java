/*
 * Connects the eight views of a hotel-selection post row to the fields of its view holder. The
 * constructor looks up each view by id in the source view and assigns it to the holder. unbind,
 * which may run only once, nulls them all so the holder no longer references the views.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.instaDotView.InstaDotView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UgcHotelSelectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as cleared.
   */
  private UgcHotelSelectionViewHolder target;

  @UiThread
  public UgcHotelSelectionViewHolder_ViewBinding(UgcHotelSelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.mIvAuthor = Utils.findRequiredViewAsType(source, R.id.ivAuthor, "field 'mIvAuthor'", FrescoImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'mTvAuthorName'", TextView.class);
    target.mIvOfficial = Utils.findRequiredViewAsType(source, R.id.ivOfficial, "field 'mIvOfficial'", FrescoImageView.class);
    target.mTvGoToDetail = Utils.findRequiredViewAsType(source, R.id.tvGoDetail, "field 'mTvGoToDetail'", TextView.class);
    target.mRvPics = Utils.findRequiredViewAsType(source, R.id.rvPics, "field 'mRvPics'", RecyclerView.class);
    target.mPicsIndicator = Utils.findRequiredViewAsType(source, R.id.picsIndicator, "field 'mPicsIndicator'", InstaDotView.class);
    target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mExpandableTextView'", ExpandableTextView.class);
    target.mRvHotels = Utils.findRequiredViewAsType(source, R.id.rvHotels, "field 'mRvHotels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UgcHotelSelectionViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before its fields are cleared, so the bindings count as
    // cleared from this point on.
    this.target = null;

    target.mIvAuthor = null;
    target.mTvAuthorName = null;
    target.mIvOfficial = null;
    target.mTvGoToDetail = null;
    target.mRvPics = null;
    target.mPicsIndicator = null;
    target.mExpandableTextView = null;
    target.mRvHotels = null;
  }
}
