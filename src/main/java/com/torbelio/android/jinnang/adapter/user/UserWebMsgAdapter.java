/*
 * getViewHolder builds a new ViewHolder for every row type. The holder finds its six views and
 * sets both row listeners once in initConvertView; invalidateConvertView then reads the item at
 * mPosition on every bind. The listeners read mPosition when they fire, not when they are set, so
 * they report the position the holder has at that moment.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Rows of the notification lists (orders, coupons, notices): sender, message text, time and an
 * unread tip. A click and a long click on a row go to the item view listeners with its position.
 */
public class UserWebMsgAdapter extends ExAdapter<UserWebMsg.Msg> {

    private Activity mActivity;

    public UserWebMsgAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase {

        private FrescoImageView mFivAvatar;
        private TextView mTvUserName;
        private TextView mTvMessage;
        private TextView mTvTime;
        private View mUnreadTip;
        private View mIvOfficial;

        @Override
        public void initConvertView(View convertView) {
            mFivAvatar = (FrescoImageView) convertView.findViewById(R.id.fivUserAvatar);
            mTvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            mTvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
            mTvTime = (TextView) convertView.findViewById(R.id.tvTime);
            mUnreadTip = convertView.findViewById(R.id.vUnreadTip);
            mIvOfficial = convertView.findViewById(R.id.ivOfficial);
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
                    // also fire for it.
                    return true;
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            UserWebMsg.Msg msg = getItem(mPosition);
            mFivAvatar.setImageURI(msg.getAvatar());
            mTvUserName.setText(msg.getUsername());
            // The message text is parsed as HTML, so tags in it show as styling. An empty or null
            // message is set as an empty string and never reaches fromHtml.
            mTvMessage.setText(TextUtils.isEmpty(msg.getMsg()) ? "" : Html.fromHtml(msg.getMsg()));
            mTvTime.setText(msg.getDateline());
            // Only an unread value of exactly 1 shows the tip; 0 or any other number hides it.
            if (msg.getUnread() == 1) {
                ViewUtil.showView(mUnreadTip);
            } else {
                ViewUtil.goneView(mUnreadTip);
            }
            // Both the tip and the official badge are set on each bind, one way or the other, so a
            // recycled row never keeps the previous message's state.
            if (msg.isOffical()) {
                ViewUtil.showView(mIvOfficial);
            } else {
                ViewUtil.goneView(mIvOfficial);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_user_message;
        }
    }
}
