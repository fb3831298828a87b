/*
 * Connects a UserProfileArticleRvAdapter.ArticleViewHolder to the views of one inflated row. The
 * constructor finds each required view in the source by id and stores it in the holder's field,
 * and unbind sets those fields back to null. No listeners are installed here, so unbind only
 * clears references, and it may run only once per instance.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfileArticleRvAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call fails on this check.
     */
    private UserProfileArticleRvAdapter.ArticleViewHolder target;

    public UserProfileArticleRvAdapter$ArticleViewHolder_ViewBinding(UserProfileArticleRvAdapter.ArticleViewHolder target, View source) {
        this.target = target;

        // Any id missing from the row layout, or belonging to a view of another type, throws here
        // while the holder is being built, and the message names the field.
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.fivArticle = Utils.findRequiredViewAsType(source, R.id.fiv_article, "field 'fivArticle'", FrescoImageView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        target.tvArticleReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_article_release_time, "field 'tvArticleReleaseTime'", TextView.class);
        target.tvArticleForum = Utils.findRequiredViewAsType(source, R.id.tv_article_forum, "field 'tvArticleForum'", TextView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
        target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
        // The three tag icons use the left, center and right ids, matching the slot order in which
        // the adapter fills tags.
        target.ivTagLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivTagLeft'", ImageView.class);
        target.ivTagCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivTagCenter'", ImageView.class);
        target.ivTagRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivTagRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserProfileArticleRvAdapter.ArticleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.fivArticle = null;
        target.tvArticleTitle = null;
        target.tvArticleReleaseTime = null;
        target.tvArticleForum = null;
        target.tvCollectNum = null;
        target.tvSupportNum = null;
        target.ivTagLeft = null;
        target.ivTagCenter = null;
        target.ivTagRight = null;
    }
}
