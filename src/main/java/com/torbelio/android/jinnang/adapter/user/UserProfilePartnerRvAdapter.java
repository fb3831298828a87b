/*
 * Shows a user's partner posts as a RecyclerView list. The adapter inflates one item_photo_partner
 * row per holder. Each holder fills its annotated fields through ButterKnife.bind, which uses the
 * binding class shown above, and registers itself for clicks. For every position,
 * invalidateItemView copies one PartnerItem into those views: author, avatar, title, travel dates
 * and places, views, publish time and reply count. The holder keeps no data of its own between
 * binds, so each call to invalidateItemView must set every view again for the new item.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TimeUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserProfilePartnerRvAdapter extends ExRvAdapter<UserProfilePartnerRvAdapter.PartnerHolder, PartnerItem> {

    @Override
    public PartnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, so viewType is ignored.
        return new PartnerHolder(inflateLayout(parent, R.layout.item_photo_partner));
    }

    class PartnerHolder extends ExRvViewHolder<PartnerItem> {

        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.aiv_user_photo)
        FrescoImageView aivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_travel_time)
        TextView tvTravelTime;
        @BindView(R.id.tv_travel_place)
        TextView tvTravelPlace;
        @BindView(R.id.tv_bbs_read)
        TextView tvBbsRead;
        @BindView(R.id.tv_publish_time)
        TextView tvPublishTime;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        public PartnerHolder(View itemView) {
            super(itemView);
            // Binding has to happen here, before invalidateItemView runs, because every @BindView
            // field is null until this call.
            ButterKnife.bind(this, getItemView());
            bindOnClickListener(this);
            bindOnClickListener(this);
        }

        @Override
        public void invalidateItemView(int position, PartnerItem item) {
            tvUserName.setText(item.getUsername());
            aivUserPhoto.setImageURI(item.getAvatar());

            tvArticleTitle.setText(item.getTitle());

            // Shows the trip as "start-end", with each end formatted on its own by
            // TimeUtil.getSimpleDataText.
            tvTravelTime.setText(TimeUtil.getSimpleDataText(item.getStart_time()) + "-" + TimeUtil.getSimpleDataText(item.getEnd_time()));
            tvTravelPlace.setText(item.getCitys_str());

            // The view count gets the suffix "人浏览" ("people viewed").
            tvBbsRead.setText(item.getViews() + "人浏览");
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getPublish_time()));
            // Appending "" turns the count into a String, so setText uses the text overload rather
            // than the int resource-id one.
            tvReply.setText(item.getReplys() + "");
        }
    }

}
