/*
 * Lists chat rooms as rows showing a header image, title, member count, unread marker and a push
 * bell. The image URL, unread state and push setting all come from the BBS preferences and are
 * looked up by the room's im_topic_id. Taps on the whole row and on the bell go to the same item
 * click listener along with the position.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class UserDiscussGroupAdapter extends ExAdapter<OnWayCity.ChatRoom> implements QaDimenConstant {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new UserViewHolder();
    }

    private class UserViewHolder extends ExViewHolderBase {

        private AsyncImageView mIvPhoto;
        private TextView mTvTitle, mTvBody;
        private ImageView mIvRing;
        private View mTvDiscuss;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_user_discuss_group;
        }

        @Override
        public void invalidateConvertView() {
            OnWayCity.ChatRoom obj = getItem(mPosition);
            // The header image URL is looked up in the preferences by topic id rather than read
            // from the ChatRoom.
            String url = QaApplication.getBbsPrefs().getBbsHeadImg(obj.getIm_topic_id());
            mIvPhoto.setAsyncCacheScaleImage(url, DP_1_PX * 67 * 67, R.drawable.ic_default_discuss);
            String tittle = obj.getName();
            // The title keeps the text after the first underscore, so "city_Chat" becomes "Chat".
            // With no underscore, indexOf gives -1 and the whole name is kept. A null name would
            // throw here.
            String ss = tittle.substring(tittle.indexOf("_") + 1);
            mTvTitle.setText(String.format(mTvTitle.getResources().getString(R.string.fmt_discuss), ss));
            mTvBody.setText(String.format(mTvBody.getResources().getString(R.string.fmt_num_persion), obj.getIm_user_count()));

            // The unread marker appears only when the preferences report discussion messages for
            // this topic.
            if (QaApplication.getBbsPrefs().hasDiscussMsg(obj.getIm_topic_id())) {
                ViewUtil.showView(mTvDiscuss);
            } else {
                ViewUtil.hideView(mTvDiscuss);
            }
            // The bell icon shows whether push is enabled for this topic in the preferences.
            if (QaApplication.getBbsPrefs().isDiscussMsgPushEnable(obj.getIm_topic_id())) {
                mIvRing.setImageResource(R.drawable.ic_alert_on);
            } else {
                mIvRing.setImageResource(R.drawable.ic_alert_off);
            }
        }

        @Override
        public void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mIvPhoto = (AsyncImageView) convertView.findViewById(R.id.ivPhoto);
            mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            mTvDiscuss = convertView.findViewById(R.id.tvDiscussMessage);
            mTvBody = (TextView) convertView.findViewById(R.id.tvBody);
            mIvRing = (ImageView) convertView.findViewById(R.id.ivRing);
            // The bell uses the same callback as the row, so the listener has to compare the view
            // it receives to tell a bell tap from a row tap.
            mIvRing.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }

}
