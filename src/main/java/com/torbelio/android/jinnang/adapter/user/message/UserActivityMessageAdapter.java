/*
 * Binds one row of the activity-notice list in the message centre: an optional picture, then
 * title, content and date.
 */
package com.torbelio.android.jinnang.adapter.user.message;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.message.ActivityMessage;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 描述:个人中心-消息中心-活动列表
 */
public class UserActivityMessageAdapter extends BaseRvAdapter<ActivityMessage, BaseViewHolder> {

    public UserActivityMessageAdapter() {
        super(R.layout.item_user_activity_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityMessage item) {
        if (item == null) {
            return;
        }

        FrescoImageView fivPic = helper.getView(R.id.fivPic);
        // Any row with an empty image string hides the picture view entirely; otherwise the view
        // is shown again, because it may have been hidden by a previous item in a recycled row.
        if (TextUtil.isNotEmpty(item.getImg())) {
            ViewUtil.showView(fivPic);
            fivPic.setImageURI(item.getImg());
        } else {
            ViewUtil.goneView(fivPic);
        }

        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, item.getDate());
    }
}
