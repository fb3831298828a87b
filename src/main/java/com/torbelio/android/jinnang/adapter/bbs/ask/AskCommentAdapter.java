/*
 * Binds a list of AskComment records into rows built from item_bbs_ask_comment_list. getViewHolder
 * gives the base adapter a ViewHolder, which looks up its views once in initConvertView and
 * refills them from getItem(mPosition) in invalidateConvertView. Only the reply icon is made
 * clickable, and its clicks are reported through callbackOnItemViewClickListener with the row
 * position and the icon view.
 */
package com.torbelio.android.jinnang.adapter.bbs.ask;

import android.view.View;
import android.widget.ImageView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ask.AskComment;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class AskCommentAdapter extends ExAdapter<AskComment> implements QaDimenConstant {
    /**
     * Avatar edge in pixels for 40dp, computed once per adapter and shared by every row, so each
     * avatar is requested as the same square.
     */
    private int size = DensityUtil.dip2px(40);

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private FrescoImageView mUserAvatar;
        private QaTextView      mTvUser;
        private QaTextView      mTvCommentTime;

        private QaTextView mTvComment;
        private ImageView mReply;

        @Override
        public void initConvertView(View parent) {
            mUserAvatar = (FrescoImageView) parent.findViewById(R.id.aivUserAvatar);
            mTvUser = (QaTextView) parent.findViewById(R.id.tvUser);
            mTvCommentTime = (QaTextView) parent.findViewById(R.id.tvCommentTime);
            mTvComment = (QaTextView) parent.findViewById(R.id.tvComment);

            mReply=(ImageView)parent.findViewById(R.id.ivReply);
            mReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the click happens, not when the listener is attached,
                    // so a reused row reports whatever position it holds at that moment.
                    callbackOnItemViewClickListener(mPosition,v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            AskComment bean = getItem(mPosition);
            mUserAvatar.resize(bean.getUser_avatar(), size, size);
            // A user name "abc" is shown as "abc:".
            mTvUser.setText(bean.getUser_name() + ":");
            mTvCommentTime.setText(bean.getComment_time());
            mTvComment.setText(bean.getComment_cont());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_bbs_ask_comment_list;
        }

    }

}
