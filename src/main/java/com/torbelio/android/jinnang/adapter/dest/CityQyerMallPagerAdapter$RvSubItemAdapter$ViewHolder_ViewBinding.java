/*
 * Wires the image, tag, name and info views of one product card holder from its item view. Each
 * lookup is required and fails on an absent or mistyped view. unbind drops the holder reference
 * first and then nulls each field, so calling it twice throws IllegalStateException.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityQyerMallPagerAdapter$RvSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityQyerMallPagerAdapter.RvSubItemAdapter.ViewHolder target;

  @UiThread
  public CityQyerMallPagerAdapter$RvSubItemAdapter$ViewHolder_ViewBinding(
      CityQyerMallPagerAdapter.RvSubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Holder fields are package-visible so they can be assigned here directly.
    target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", QaTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", QaTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityQyerMallPagerAdapter.RvSubItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivPic = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
