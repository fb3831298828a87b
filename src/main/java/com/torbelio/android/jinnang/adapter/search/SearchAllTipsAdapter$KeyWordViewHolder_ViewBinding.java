/*
 * Binds a keyword search row holder to twelve views under its item view, among them two
 * FrescoImageView photos, a destination block of layouts and text views, and a RecyclerView.
 * unbind nulls the same twelve fields. Construct once per holder; unbind can succeed only once,
 * and afterwards the holder's view fields are null until a new binding is made.
 */
package com.torbelio.android.jinnang.adapter.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SearchAllTipsAdapter$KeyWordViewHolder_ViewBinding implements Unbinder {
  private SearchAllTipsAdapter.KeyWordViewHolder target;

  @UiThread
  public SearchAllTipsAdapter$KeyWordViewHolder_ViewBinding(
      SearchAllTipsAdapter.KeyWordViewHolder target, View source) {
    this.target = target;

    // The cast target is RelativeLayout, so the view with id flExtra must be a RelativeLayout or a
    // subclass for binding to succeed.
    target.flExtra = Utils.findRequiredViewAsType(source, R.id.flExtra, "field 'flExtra'", RelativeLayout.class);
    target.fivPhoto = Utils.findRequiredViewAsType(source, R.id.fiv_photo, "field 'fivPhoto'", FrescoImageView.class);
    // Several fields differ from their ids, for example fivPhoto from fiv_photo and tvTitleKey
    // from tv_key_label; the id-to-field mapping exists only in these calls, so both sides must be
    // changed together.
    target.tvTitleKey = Utils.findRequiredViewAsType(source, R.id.tv_key_label, "field 'tvTitleKey'", TextView.class);
    target.llDest = Utils.findRequiredViewAsType(source, R.id.llDest, "field 'llDest'", LinearLayout.class);
    target.rlDestination = Utils.findRequiredViewAsType(source, R.id.rlDestination, "field 'rlDestination'", RelativeLayout.class);
    target.fivDesPhoto = Utils.findRequiredViewAsType(source, R.id.fiv_des_photo, "field 'fivDesPhoto'", FrescoImageView.class);
    target.tvDesCnName = Utils.findRequiredViewAsType(source, R.id.tv_des_cn_name, "field 'tvDesCnName'", TextView.class);
    target.tvDesEnName = Utils.findRequiredViewAsType(source, R.id.tv_des_en_name, "field 'tvDesEnName'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDesSub = Utils.findRequiredViewAsType(source, R.id.tv_des_sub, "field 'tvDesSub'", TextView.class);
    // rvSubItem is the same id the guide holder binds for its list, so any layout used by either
    // holder has to expose the nested list under that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllTipsAdapter.KeyWordViewHolder target = this.target;
    // A null target means unbind already ran for this binding, so a repeated call throws instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flExtra = null;
    target.fivPhoto = null;
    target.tvTitleKey = null;
    target.llDest = null;
    target.rlDestination = null;
    target.fivDesPhoto = null;
    target.tvDesCnName = null;
    target.tvDesEnName = null;
    target.tvViewNum = null;
    target.tvType = null;
    target.tvDesSub = null;
    target.recyclerView = null;
  }
}
