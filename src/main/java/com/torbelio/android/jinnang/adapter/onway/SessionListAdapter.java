/*
 * ListView-style adapter for the chat session list. Each row holder looks up its views once in
 * initConvertView and refills them from the item at mPosition in invalidateConvertView. Taps and
 * long presses on a row are passed back through the adapter's listener callbacks with that row's
 * position.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class SessionListAdapter extends ExAdapter<NewChat.ListEntity> {

    private Context mContext;

    public SessionListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase {
        FrescoImageView chatHeadPic;
        TextView chatUnreadNum;
        TextView chatUsername;
        TextView chatTime;
        TextView chatMsg;
        ImageView ivCertification;
        private int size;

        @Override
        public void initConvertView(View convertView) {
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
                    // Returning true consumes the long press, so a normal click does not also fire
                    // afterwards.
                    return true;
                }
            });
            chatUnreadNum = (TextView) convertView.findViewById(R.id.tvUnReadNum);
            chatUsername = (TextView) convertView.findViewById(R.id.tvUserName);
            chatTime = (TextView) convertView.findViewById(R.id.tvDateTime);
            chatMsg = (TextView) convertView.findViewById(R.id.tvContent);
            chatHeadPic = (FrescoImageView) convertView.findViewById(R.id.chatHeadPic);
            // 54dp is converted to pixels once per holder and used as both the width and the
            // height when the avatar is resized.
            size = DensityUtil.dip2px(54.0F);
            ivCertification = (ImageView) convertView.findViewById(R.id.ivCertification);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.chat_item_session_view;
        }

        @Override
        public void invalidateConvertView() {
            NewChat.ListEntity mEntity = getItem(mPosition);
            if (mEntity == null) {
                // On a null item the row keeps whatever a recycled view last showed.
                return;
            }
            chatMsg.setText(mEntity.getMessage());
            chatTime.setText(QaTimeUtil.getCommonTimeFormatText(mEntity.getDateline()));
            // A count that cannot be parsed becomes 0, and an isnew flag of "0" forces the count
            // to 0 whatever msgcount says. For example, msgcount "3" with isnew "0" hides the
            // badge.
            int msgNum = NumberUtil.parseInt(mEntity.getMsgcount(), 0);
            if ("0".equals(mEntity.getIsnew())) {
                msgNum = 0;
            }
            if (msgNum == 0) {
                // INVISIBLE keeps the badge's space, so the row layout does not shift when unread
                // messages appear or are cleared.
                chatUnreadNum.setVisibility(View.INVISIBLE);
            } else {
                chatUnreadNum.setVisibility(View.VISIBLE);
            }
            chatUsername.setText(mEntity.getMsgfrom_uname());
            chatHeadPic.resize(mEntity.getMsgfrom_avatar(), size, size);

            // The qualification string picks one of three badge icons. Any other value, including
            // null, clears the image, so a recycled row never shows a stale badge.
            String qualif = mEntity.getFromuser_qualif();
            if ("member".equals(qualif)) {
                ivCertification.setImageResource(R.drawable.ic_auth_personal_red);
            } else if ("company".equals(qualif)) {
                ivCertification.setImageResource(R.drawable.ic_auth_enterprise_blue);
            } else if ("qyer".equals(qualif)) {
                ivCertification.setImageResource(R.drawable.ic_auth_official_green);
            } else {
                ivCertification.setImageDrawable(null);
            }
        }
    }

}
