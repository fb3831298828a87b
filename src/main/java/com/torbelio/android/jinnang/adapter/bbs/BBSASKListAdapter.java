/*
 * Shows question-and-answer entries in a list, one row layout per item, with avatar, author,
 * title, content, time and a count. The mode given to the constructor picks which count fills the
 * count field. Each row's holder fills its views from the item at mPosition. It forwards taps on
 * the avatar or the row, and long presses on the row, to the adapter's item callbacks with that
 * position.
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
import com.rentalor.util.NumberUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Description：问答列表adapter
 */
public class BBSASKListAdapter extends ExAdapter<ASKItem> {

    public static final int TYPE_OTHER     = 0;
    public static final int TYPE_MY_ANSWER = 1;
    /**
     * TYPE_OTHER shows answer counts; any other value, TYPE_MY_ANSWER included, shows
     * reply-comment counts.
     */
    private int mType;

    public BBSASKListAdapter(int type) {
        mType = type;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Every row uses the same holder type, whatever its position.
        return new ASKViewHolder();
    }

    class ASKViewHolder extends ExViewHolderBase implements View.OnClickListener {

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
        /**
         * Holds the item last bound to this row and is refreshed on each invalidate.
         */
        ASKItem item;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);

        }

        @Override
        public void invalidateConvertView() {
            item = getItem(mPosition);
            tvArticleTitle.setText(item.getTitle());
            tvArticleContent.setText(item.getContent());
            aivUserPhoto.setImageURI(item.getAvatar());
            tvUserName.setText(item.getAuthorStr());
            if (mType == TYPE_OTHER) {
                tvReply.setText(String.valueOf(item.getAnswer_num()));
            } else {
                tvReply.setText(String.valueOf(item.getReply_comment_num()));
            }

            // add time is in seconds
            long l = NumberUtil.parseLong(item.getAdd_timeStr(), 0L) * 1000L;
            // The seconds value is multiplied by 1000 to get milliseconds, so 90 becomes 90000; 0L
            // is the fallback handed to parseLong.
            tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText(l));

            // Each bind installs a new long-click listener, so it reports the row's current
            // mPosition. Returning true consumes the press.
            llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return true;
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_photo_ask;
        }


        @OnClick({R.id.aiv_user_photo, R.id.ll_item})
        @Override
        public void onClick(View v) {
            // Both ids go to the same callback; the receiver tells them apart through the passed
            // view's id.
            switch (v.getId()) {
                case R.id.aiv_user_photo:
                    callbackOnItemViewClickListener(mPosition, v);
                    break;
                case R.id.ll_item:
                    callbackOnItemViewClickListener(mPosition, v);
                    break;
                default:
                    break;
            }
        }

    }
}
