/*
 * Renders partner posts as list rows, one PartnerHolder per row built from the item_photo_partner
 * layout. ExAdapter obtains a holder from getViewHolder. The holder binds its views once in
 * initConvertView and refills them from the item at mPosition in invalidateConvertView each time
 * the row is shown. A tap on the row is passed back to the adapter's item click listener along
 * with the position.
 */
package com.torbelio.android.jinnang.adapter.bbs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 类描述：论坛列表适配器
 */
public class BBSPartnerListAdapter extends ExAdapter<PartnerItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new PartnerHolder();
    }


    class PartnerHolder extends ExViewHolderBase {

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
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        /**
         * Holds the item last drawn into this row; replaced on every invalidateConvertView, so it
         * matches mPosition after each redraw.
         */
        PartnerItem item;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_photo_partner;
        }

        @Override
        public void initConvertView(View convertView) {
            // Binding must happen here, before invalidateConvertView runs, because every view
            // field that method writes stays null until ButterKnife fills it.
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            // Every view is overwritten on each call because the row view is reused for other
            // positions; skipping one would leave the previous item's value on screen.
            item = getItem(mPosition);


            tvUserName.setText(item.getUsername());
            aivUserPhoto.setImageURI(item.getAvatar());
            tvArticleTitle.setText(item.getTitle());
            // Start and end times are each formatted and joined with a hyphen, so dates rendered
            // as "A" and "B" give "A-B".
            tvTravelTime.setText(TimeUtil.getSimpleDataText(item.getStart_time()) + "-" + TimeUtil.getSimpleDataText(item.getEnd_time()));
            tvTravelPlace.setText(item.getCitys_str());
            // Appends the viewer suffix to the count, e.g. 57 views gives "57人浏览".
            tvBbsRead.setText(item.getViews() + "人浏览");
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(item.getPublish_time()));
            // Concatenating with an empty string turns the reply count into text, e.g. 12 becomes
            // "12"; if getReplys returns an int, passing it to setText directly would be read as a
            // string resource id.
            tvReply.setText(item.getReplys() + "");



        }

        @OnClick(R.id.ll_item)
        public void onClick() {
            // Passes the row container as the clicked view, so listeners receive the same kind of
            // view for every row.
            callbackOnItemViewClickListener(mPosition, llItem);
        }
    }
}
