/*
 * Fills item_photo_partner_new rows from PartnerItem records. convert loads the avatar and the
 * photo by URI, then writes the user name, title, cities, a travel date range and a publish-time
 * line into the holder's views.
 */
package com.torbelio.android.jinnang.adapter.bbs.ask;

import com.rentalor.util.TimeUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BBSPartnerListAdapterEx extends BaseRvAdapter<PartnerItem, BaseViewHolder> {

    public BBSPartnerListAdapterEx() {
        super(R.layout.item_photo_partner_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerItem item) {
        // A null item returns before any view is touched, so the row keeps whatever content its
        // views already had.
        if (item == null) {
            return;
        }
        FrescoImageView avatar = helper.getView(R.id.aiv_user_avatar);
        avatar.setImageURI(item.getAvatar());
        helper.setText(R.id.tv_user_name, item.getUsername());
        helper.setText(R.id.tv_article_title, item.getTitle());
        FrescoImageView photo = helper.getView(R.id.aiv_photo);
        photo.setImageURI(item.getPhoto());
        helper.setText(R.id.tv_travel_place, item.getCitys_str());
        // Start and end times are formatted separately with the same TimeUtil format and joined by
        // a hyphen, giving "start-end".
        helper.setText(R.id.tv_travel_time, TimeUtil.getSimpleDataText(item.getStart_time()) + "-" + TimeUtil.getSimpleDataText(item.getEnd_time()));
        // The relative publish time is wrapped as "在<time>发布了".
        helper.setText(R.id.tv_publish_time, "在" + QaTimeUtil.getCommonTimeFormatText(item.getPublish_time()) + "发布了");
    }
}
