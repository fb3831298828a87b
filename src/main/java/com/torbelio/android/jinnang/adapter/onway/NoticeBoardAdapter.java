/*
 * Lists notice board posts, each row showing the poster's avatar with cropped corners, name,
 * title, content with whitespace removed, publish time, comment count and an optional photo.
 * getViewHolder returns a fresh DataHolder. Its initConvertView finds the views and forwards
 * avatar taps to the adapter's item-click callback with the row position, and its
 * invalidateConvertView fills the views from the NoticeBoard at mPosition.
 */
package com.torbelio.android.jinnang.adapter.onway;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.onway.NoticeBoard;

/**
 * 通知
 */
public class NoticeBoardAdapter extends ExAdapter<NoticeBoard> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        private TextView mTitleTxt;
        private TextView mContentTxt;
        private TextView mDateTxt;
        private TextView mCommentCount;

        private AsyncImageView mUserAvatar;
        private TextView mUserNameTxt;
        private AsyncImageView mPhoto;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_onway_notice_board;
        }

        @Override
        public void initConvertView(View v) {
            mUserAvatar = (AsyncImageView) v.findViewById(R.id.notice_board_item_user_avatar);
            mUserNameTxt = (TextView) v.findViewById(R.id.notice_board_item_user_name);
            mTitleTxt = (TextView) v.findViewById(R.id.notice_board_item_title);
            mContentTxt = (TextView) v.findViewById(R.id.notice_board_item_txt);
            mDateTxt = (TextView) v.findViewById(R.id.notice_board_item_time);
            mCommentCount = (TextView) v.findViewById(R.id.notice_board_item_comment_count);

            mPhoto = (AsyncImageView) v.findViewById(R.id.notice_board_item_photo);

            mUserAvatar.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
                @Override
                public Bitmap onImageLocalBitmap(String imgUrl, Bitmap localBitmap) {
                    // The avatar is cropped with the helper's argument 4 once loaded; a null
                    // bitmap is returned unchanged.
                    return localBitmap != null ? ImageUtil.getCroppedBitmap(localBitmap, 4) : localBitmap;
                }
            });
            mUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Only the avatar is wired here; taps elsewhere on the row are not forwarded
                    // by this holder.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // getItem is assumed to return a non-null post with non-null content, since both are
            // dereferenced below.
            NoticeBoard data = getItem(mPosition);
            mUserAvatar.setAsyncCacheImage(data.getAvatar(), R.drawable.ic_def_user_small);
            mUserNameTxt.setText(data.getUsername());
            mTitleTxt.setText(data.getTitle());
            mContentTxt.setText(data.getContent().replaceAll("[\\s\\p{Zs}]+", "") ); // 去掉 &nbsp
            mDateTxt.setText(data.getPublish_time());
            mCommentCount.setText(data.getTotal_comments());
            updateContentImage(data.getPhoto());
        }

        private void updateContentImage(String contentImg) {

            // endsWith is called on the literal, so it is true when contentImg is any suffix of
            // "null", such as "null" itself, and such a value hides the photo just as an empty one
            // does.
            if (TextUtil.isEmpty(contentImg) || "null".endsWith(contentImg)) {
                ViewUtil.goneView(mPhoto);
                // Clearing the image keeps a recycled row from holding on to the previous post's
                // photo.
                mPhoto.clearAsyncImage(true);
            } else {
                // The image is requested before the view is shown, so the placeholder drawable
                // covers the gap until it loads.
                mPhoto.setAsyncCacheScaleImageByLp(contentImg, R.drawable.layer_bg_cover_def_60);
                ViewUtil.showView(mPhoto);
            }
        }

    }
}
