/*
 * Each row is inflated from item_user_zl_article and wrapped in an ArticleViewHolder. The holder
 * finds the cover and title once when it is created and rewrites both on every invalidateItemView,
 * so a recycled holder shows only the current article.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserZlArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * The column articles on a user's profile: cover and title; a click on the row goes to the item
 * click listener.
 */
public class UserProfileZLArticleRvAdapter extends ExRvAdapter<UserProfileZLArticleRvAdapter.ArticleViewHolder, UserZlArticle> {

    public UserProfileZLArticleRvAdapter(Context context) {
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(inflateLayout(parent, R.layout.item_user_zl_article));
    }

    class ArticleViewHolder extends ExRvViewHolder<UserZlArticle> {

        private FrescoImageView mFivCover;
        private TextView mTvTitle;

        ArticleViewHolder(View itemView) {
            super(itemView);
            mFivCover = (FrescoImageView) findViewById(R.id.fivCover);
            mTvTitle = (TextView) findViewById(R.id.tvTitle);
            // Click wiring is set once per holder, in the constructor rather than on each bind, so
            // recycling never stacks listeners.
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, UserZlArticle article) {
            mFivCover.setImageURI(article.getCover());
            mTvTitle.setText(article.getTitle());
        }
    }
}
