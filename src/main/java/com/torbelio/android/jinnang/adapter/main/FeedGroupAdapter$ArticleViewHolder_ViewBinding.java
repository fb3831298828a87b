/*
 * Copies the views of one article row from the inflated row into the fields of an
 * ArticleViewHolder, and clears those fields again in unbind. Each view is found by its resource
 * id and checked against its expected class. The constructor fills the fields, so the holder can
 * use them once it has run. After one unbind, calling unbind again throws.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class FeedGroupAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private FeedGroupAdapter.ArticleViewHolder target;

  @UiThread
  public FeedGroupAdapter$ArticleViewHolder_ViewBinding(FeedGroupAdapter.ArticleViewHolder target,
      View source) {
    // The holder is kept here so that unbind clears the fields of this same holder.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class. The
    // quoted field name goes into that error message.
    target.fivArticlePhoto = Utils.findRequiredViewAsType(source, R.id.fiv_feed_photo, "field 'fivArticlePhoto'", FrescoImageView.class);
    target.fivUserAvatar = Utils.findRequiredViewAsType(source, R.id.fiv_user_photo, "field 'fivUserAvatar'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvArticleTitle'", TextView.class);
    // tvForum is bound to the tv_time view. The adapter writes the "发布于" forum line into this
    // view.
    target.tvForum = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvForum'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.viewTags = Utils.findRequiredViewAsType(source, R.id.viewTags, "field 'viewTags'", TextView.class);
    target.split = Utils.findRequiredView(source, R.id.viewBottomSplit, "field 'split'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedGroupAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the null check above and
    // throw.
    this.target = null;

    target.fivArticlePhoto = null;
    target.fivUserAvatar = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.tvForum = null;
    target.tvLike = null;
    target.tvReply = null;
    target.viewTags = null;
    target.split = null;
  }
}
