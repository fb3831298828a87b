/*
 * Binds one new-follower notification: avatar, name, tag and time, plus a follow-back button for
 * followers the user does not yet follow back. Taps on that button go to the adapter's child-click
 * listener.
 */
package com.torbelio.android.jinnang.adapter.user.message;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.bean.user.message.UserMessageAuthorRelation;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 描述:个人中心-消息中心-新粉丝
 */
public class UserNewFansAdapter extends BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> {
    public UserNewFansAdapter() {
        super(R.layout.item_user_new_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWebMsg.Msg item) {
        if (item == null) {
            // A null item still registers the follow-button click before returning, matching the
            // registration that non-null rows get at the end.
            helper.addOnClickListener(R.id.tvFollow);
            return;
        }
        FrescoImageView fivUserAvatar = helper.getView(R.id.fivUserAvatar);
        fivUserAvatar.setImageURI(item.getAvatar());

        helper.setText(R.id.tvUserName, item.getUsername());
        helper.setText(R.id.tvUserLabel, item.getTagname());
        helper.setText(R.id.tvTime, item.getDateline());

        UserMessageAuthorRelation authorInfo = item.getAuthor_info();
        // The follow-back button is shown only when the relationship is "fans" or "none". A
        // missing author_info or any other relationship hides it.
        if (authorInfo != null && ("fans".equals(authorInfo.getRelationship()) || "none".equals(authorInfo.getRelationship()))) {
            helper.setVisible(R.id.tvFollow, true);
            helper.setText(R.id.tvFollow, "回粉");
        } else {
            helper.setVisible(R.id.tvFollow, false);
        }

        // The click is registered even when the button is hidden, so a recycled row that becomes
        // visible later already forwards taps.
        helper.addOnClickListener(R.id.tvFollow);
    }
}
