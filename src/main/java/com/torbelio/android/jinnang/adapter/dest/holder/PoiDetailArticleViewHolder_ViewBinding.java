/*
 * Binds the five view fields of PoiDetailArticleViewHolder to views found by id in the item view,
 * and nulls them on unbind. Each lookup throws if the id is missing or the view is of another
 * class. Unbind may be called only once: target is cleared first, so a second call throws.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletro.ui.view.JTextView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiDetailArticleViewHolder_ViewBinding implements Unbinder {
  private PoiDetailArticleViewHolder target;

  @UiThread
  public PoiDetailArticleViewHolder_ViewBinding(PoiDetailArticleViewHolder target, View source) {
    this.target = target;

    // Ids and field names differ here (tvArticleTitle goes into mTvArticleTitle). The quoted name
    // is the one an error message reports.
    target.mTvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'mTvArticleTitle'", JTextView.class);
    target.mTvArticleSub = Utils.findRequiredViewAsType(source, R.id.tvArticleSub, "field 'mTvArticleSub'", JTextView.class);
    target.mIVUserPhoto = Utils.findRequiredViewAsType(source, R.id.fivUserPhoto, "field 'mIVUserPhoto'", FrescoImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", QaTextView.class);
    target.mViewTags = Utils.findRequiredViewAsType(source, R.id.viewTags, "field 'mViewTags'", QaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArticleTitle = null;
    target.mTvArticleSub = null;
    target.mIVUserPhoto = null;
    target.mTvUserName = null;
    target.mViewTags = null;
  }
}
