/*
 * Lists the comments on a notice, each row showing the commenter's avatar with cropped corners,
 * name, text and time. Position 0 is treated as the header row: it shows the section label and
 * hides the divider line, while every other row does the opposite, so the label appears once at
 * the top. Avatar taps are forwarded to the adapter's item-click callback with the row position.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ImageUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.NoticeBoardComment;

/**
 * 公告评论
 */
public class NoticeBoardCommentAdapter extends ExAdapter<NoticeBoardComment>{

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new BoardCommentHolder();
    }

    class BoardCommentHolder extends ExViewHolderBase {

        private TextView mTvSectionLable;
        private AsyncImageView mAivUserHead;
        private TextView mTvUserName;
        private TextView mTvContent;
        private TextView mTvTime;
        private View mVLine;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_onway_notice_board_comment;
        }

        @Override
        public void initConvertView(View convertView) {
            mTvSectionLable = (TextView) convertView.findViewById(R.id.tvSectionLable);
            mAivUserHead = (AsyncImageView) convertView.findViewById(R.id.aivCommentUserHead);
            mAivUserHead.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

                @Override
                public Bitmap onImageLocalBitmap(String imgUrl, Bitmap localBitmap) {
                    // Same corner cropping as the notice board avatars; a null bitmap passes
                    // through.
                    return localBitmap != null ? ImageUtil.getCroppedBitmap(localBitmap, 4) : localBitmap;
                }
            });
            mTvUserName = (TextView) convertView.findViewById(R.id.tvCommentUserName);
            mTvContent = (TextView) convertView.findViewById(R.id.tvCommentContent);
            mTvTime = (TextView) convertView.findViewById(R.id.tvCommentTime);
            mVLine = convertView.findViewById(R.id.vLine);
        }

        @Override
        public void invalidateConvertView() {
            // The comment is assumed non-null, as its fields are read without a check.
            final NoticeBoardComment wc = getItem(mPosition);
            // Only the first row shows the section label, and it must be re-set on every bind
            // because rows are recycled.
            mTvSectionLable.setVisibility(mPosition == 0 ? View.VISIBLE : View.GONE);
            mAivUserHead.setAsyncCacheImage(wc.getAvatar(), R.drawable.ic_def_user_small);
            // A new listener is attached on each bind; it reads mPosition when tapped.
            mAivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            mTvUserName.setText(wc.getUsername());
            mTvContent.setText(wc.getContent());
            mTvTime.setText(wc.getPublish_time());
            // INVISIBLE rather than GONE keeps the line's space on the first row, so all rows keep
            // the same layout height.
            mVLine.setVisibility(mPosition == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
