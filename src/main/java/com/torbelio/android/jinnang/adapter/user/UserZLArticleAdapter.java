/*
 * A new holder is built per row. initConvertView finds the cover and title and sets both listeners
 * once; invalidateConvertView then reads getItem(mPosition) on each bind. Both listeners look up
 * mPosition when they fire, so after recycling they report the row's current position.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserZlArticle;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Rows of the collected column articles: cover and title; a click and a long click go to the item
 * view listeners with the row's position.
 */
public class UserZLArticleAdapter extends ExAdapter<UserZlArticle> {

    private Activity mActivity;

    public UserZLArticleAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase {

        private FrescoImageView mFivCover;
        private TextView mTvTitle;

        @Override
        public void initConvertView(View convertView) {
            mFivCover = (FrescoImageView) convertView.findViewById(R.id.fivCover);
            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    // Returning true consumes the long press, so the plain click listener does not
                    // fire for the same press.
                    return true;
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // An article must exist at mPosition. Cover and title are both rewritten on every
            // bind, so nothing from a recycled row is left showing.
            UserZlArticle article = getItem(mPosition);
            mFivCover.setImageURI(article.getCover());
            mTvTitle.setText(article.getTitle());
        }

        @Override
        public int getConvertViewRid() {
            // This is the same layout the profile article list uses, so both lists show an article
            // in the same way.
            return R.layout.item_user_zl_article;
        }
    }
}
