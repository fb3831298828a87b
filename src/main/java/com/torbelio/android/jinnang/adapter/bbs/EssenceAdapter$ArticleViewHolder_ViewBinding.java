/*
 * Binds an EssenceAdapter.ArticleViewHolder to an article row. The constructor fills the avatar,
 * author, title, three picture slots, picture strip, forum label, time and reply fields from
 * required views. The forum label and the whole-row container are also kept in fields here, and
 * both send debounced clicks to the same onClick(View). That method gets the tapped view, so the
 * two can be told apart by id. unbind nulls all holder fields, then detaches both listeners; a
 * second call throws.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class EssenceAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private EssenceAdapter.ArticleViewHolder target;

  private View tvBbsGroupView;

  private View llItemView;

  public EssenceAdapter$ArticleViewHolder_ViewBinding(
      final EssenceAdapter.ArticleViewHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing from the layout, so every assigned field is
    // non-null after construction.
    target.aivUserPhoto = Utils.findRequiredViewAsType(source, R.id.aiv_user_photo, "field 'aivUserPhoto'", FrescoImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.aivArticlePhoto1 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo1, "field 'aivArticlePhoto1'", FrescoImageView.class);
    target.aivArticlePhoto2 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo2, "field 'aivArticlePhoto2'", FrescoImageView.class);
    target.aivArticlePhoto3 = Utils.findRequiredViewAsType(source, R.id.aiv_article_photo3, "field 'aivArticlePhoto3'", FrescoImageView.class);
    target.hsvPhoto = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'hsvPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bbs_group, "field 'tvBbsGroup' and method 'onClick'");
    target.tvBbsGroup = Utils.castView(view, R.id.tv_bbs_group, "field 'tvBbsGroup'", TextView.class);
    // Stored so that unbind can still reach this view after the holder's tvBbsGroup is cleared.
    tvBbsGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    // The local variable view is reused for the second clickable view; its earlier value, the
    // forum label, is already saved in tvBbsGroupView.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onClick'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EssenceAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aivUserPhoto = null;
    target.tvUserName = null;
    target.tvArticleTitle = null;
    target.aivArticlePhoto1 = null;
    target.aivArticlePhoto2 = null;
    target.aivArticlePhoto3 = null;
    target.hsvPhoto = null;
    target.tvBbsGroup = null;
    target.tvPublishTime = null;
    target.tvReply = null;
    target.llItem = null;

    // Listeners are removed through the views kept in this class, because the holder fields were
    // nulled just above.
    tvBbsGroupView.setOnClickListener(null);
    tvBbsGroupView = null;
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
