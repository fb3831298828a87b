/*
 * Binds one private-message conversation row: sender avatar, name, last message and a formatted
 * time. Read and unread rows are styled differently, based on the isnew flag.
 */
package com.torbelio.android.jinnang.adapter.user.message;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 描述:个人中心-消息中心-私信
 */

public class UserMessageCenterAdapter extends BaseRvAdapter<NewChat.ListEntity, BaseViewHolder> {

    public UserMessageCenterAdapter() {
        super(R.layout.item_user_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewChat.ListEntity item) {
        if (item == null) {
            return;
        }

        FrescoImageView fivUserAvatar = holder.getView(R.id.fivUserAvatar);
        fivUserAvatar.setImageURI(item.getMsgfrom_avatar());

        holder.setText(R.id.tvUserName, item.getMsgfrom_uname());
        holder.setText(R.id.tvMessage, item.getMessage());
        // The raw dateline is turned into display text by QaTimeUtil before it is shown.
        holder.setText(R.id.tvTime, QaTimeUtil.getCommonTimeFormatText(item.getDateline()));

        // Only the exact string "0" counts as read: the row is dimmed to 50% black and the unread
        // dot is hidden. Any other value, null included, gives 90% black and shows the dot.
        if ("0".equals(item.getIsnew())) {
            holder.setTextColor(R.id.tvUserName, ResourcesUtil.getColor(R.color.black_trans50));
            holder.setTextColor(R.id.tvMessage, ResourcesUtil.getColor(R.color.black_trans50));
            holder.setVisible(R.id.vUnreadTip, false);
        } else {
            holder.setTextColor(R.id.tvUserName, ResourcesUtil.getColor(R.color.black_trans90));
            holder.setTextColor(R.id.tvMessage, ResourcesUtil.getColor(R.color.black_trans90));
            holder.setVisible(R.id.vUnreadTip, true);
        }

        // The official badge is set from isOffical on every bind, so a recycled row does not keep
        // the previous value.
        holder.setGone(R.id.ivOfficial, item.isOffical());
    }


}
