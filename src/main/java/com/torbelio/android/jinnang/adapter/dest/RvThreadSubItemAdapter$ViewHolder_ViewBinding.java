/*
 * Binds the nine views of a thread row's ViewHolder by looking each one up by id in the source
 * view and casting it to the field's declared type, then clears every one of those fields on
 * unbind. The constructor fills all the holder's fields at once, so the holder can use them
 * straight after construction. Unbind may run only once: it drops its own target reference first,
 * so a second call finds null and throws IllegalStateException.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RvThreadSubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvThreadSubItemAdapter.ViewHolder target;

  public RvThreadSubItemAdapter$ViewHolder_ViewBinding(RvThreadSubItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from source or the view
    // has another type, and the quoted field description goes into that error message.
    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", FrescoImageView.class);
    target.ivUserAuth = Utils.findRequiredViewAsType(source, R.id.ivUserAuth, "field 'ivUserAuth'", FrescoImageView.class);
    target.ivHomefocus = Utils.findRequiredViewAsType(source, R.id.ivHomefocus, "field 'ivHomefocus'", FrescoImageView.class);
    target.ivArticleEssence = Utils.findRequiredViewAsType(source, R.id.ivArticleEssence, "field 'ivArticleEssence'", ImageView.class);
    target.ivArticleHot = Utils.findRequiredViewAsType(source, R.id.ivArticleHot, "field 'ivArticleHot'", FrescoImageView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", QaTextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tvCateName, "field 'tvCateName'", QaTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so any
    // later call to unbind hits the null check and fails fast.
    RvThreadSubItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCateCover = null;
    target.ivUserHead = null;
    target.ivUserAuth = null;
    target.ivHomefocus = null;
    target.ivArticleEssence = null;
    target.ivArticleHot = null;
    target.cdItem = null;
    target.tvUserName = null;
    target.tvCateName = null;
  }
}
