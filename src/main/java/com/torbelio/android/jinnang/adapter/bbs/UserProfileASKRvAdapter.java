/*
 * Adapter for a list of a user's questions. onCreateViewHolder inflates the question row layout
 * and wraps it in a holder. The holder's constructor binds the views with ButterKnife and
 * registers click and long-click handling with the base class. invalidateItemView then fills in
 * the title, content, avatar, author, reply count and formatted time for each position.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.NumberUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfileASKRvAdapter extends ExRvAdapter<UserProfileASKRvAdapter.ASKViewHolder, ASKItem> {

    @Override
    public ASKViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ASKViewHolder(inflateLayout(parent, R.layout.item_photo_ask));
    }

    class ASKViewHolder extends ExRvViewHolder<ASKItem> {

        @BindView(R.id.aiv_user_photo)
        FrescoImageView aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView        tvUserName;
        @BindView(R.id.tv_article_title)
        TextView        tvArticleTitle;
        @BindView(R.id.tv_publish_time)
        TextView        tvPublishTime;
        @BindView(R.id.tv_reply)
        TextView        tvReply;
        @BindView(R.id.tv_article_content)
        TextView        tvArticleContent;
        @BindView(R.id.ll_item)
        LinearLayout    llItem;

        public ASKViewHolder(View itemView) {
            super(itemView);
            // Binding has to finish before any invalidateItemView call, because that method writes
            // straight into these fields.
            ButterKnife.bind(this, getItemView());

            bindOnClickListener(this);
            bindOnLongClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, ASKItem item) {
            tvArticleTitle.setText(item.getTitle());
            tvArticleContent.setText(item.getContent());
            aivUserPhoto.setImageURI(item.getAvatar());
            tvUserName.setText(item.getAuthorStr());
            tvReply.setText(String.valueOf(item.getReply_comment_num()));
            // The add time arrives as a string that is multiplied by 1000 before formatting, so
            // "1500000000" is passed on as 1500000000000. If the text cannot be parsed, the 0
            // passed as the default gives a time of 0.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getAdd_timeStr(),0)*1000));
        }
    }
}
