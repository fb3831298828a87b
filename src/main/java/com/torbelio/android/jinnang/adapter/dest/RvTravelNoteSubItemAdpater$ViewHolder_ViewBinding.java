/*
 * Binds the nine view fields of RvTravelNoteSubItemAdpater.ViewHolder to views found by id in the
 * inflated item layout, and clears them again on unbind. The constructor has to run on the UI
 * thread against the holder's own item view. Unbind is a one-shot call that detaches the holder so
 * it no longer keeps references to those views.
 */
package com.torbelio.android.jinnang.adapter.dest;

import androidx.cardview.widget.CardView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class RvTravelNoteSubItemAdpater$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private RvTravelNoteSubItemAdpater.ViewHolder target;

  @UiThread
  public RvTravelNoteSubItemAdpater$ViewHolder_ViewBinding(RvTravelNoteSubItemAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout, or the view is not of the
    // given class, ButterKnife throws with the quoted field name in the message. The layout ids
    // and the field types must therefore stay in step.
    target.sdvCateCover = Utils.findRequiredViewAsType(source, R.id.sdvCateCover, "field 'sdvCateCover'", FrescoImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", FrescoImageView.class);
    target.ivUserAuth = Utils.findRequiredViewAsType(source, R.id.ivUserAuth, "field 'ivUserAuth'", FrescoImageView.class);
    target.ivHomefocus = Utils.findRequiredViewAsType(source, R.id.ivHomefocus, "field 'ivHomefocus'", FrescoImageView.class);
    target.ivArticleEssence = Utils.findRequiredViewAsType(source, R.id.ivArticleEssence, "field 'ivArticleEssence'", FrescoImageView.class);
    target.ivArticleHot = Utils.findRequiredViewAsType(source, R.id.ivArticleHot, "field 'ivArticleHot'", FrescoImageView.class);
    target.cdItem = Utils.findRequiredViewAsType(source, R.id.cdItem, "field 'cdItem'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", QaTextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tvCateName, "field 'tvCateName'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvTravelNoteSubItemAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are nulled, so any further unbind call fails at the check
    // above instead of silently succeeding.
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
