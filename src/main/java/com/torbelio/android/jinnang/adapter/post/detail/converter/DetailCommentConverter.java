/*
 * Fills the comment area under a post: comment count, a preview of up to two sub-comments, a
 * total-count line and an add-comment hint with the logged-in user's avatar. `init` finds the
 * views once, sets the fixed comment icon and registers the add-comment, preview and comment
 * clicks on the host holder. `convert` delegates the count and preview to the static `setComment`,
 * which takes its views as arguments and tolerates several of them being null. `isAdHidden` hides
 * both the user row and the preview.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.text.Spannable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DetailCommentConverter extends BaseDetailConverter<UgcDetail, UgcDetailViewHolder> {

    private FrescoImageView mIvUser;
    private TextView mTvAddComment;
    private TextView mTvCommentCount;
    private ConstraintLayout mCommentDiv;
    private TextView        mTvComment1;
    private TextView        mTvComment2;
    private TextView        mTvTotalComments;
    private RelativeLayout  mRlUsers;

    public DetailCommentConverter(UgcDetailViewHolder holder, View itemView) {
        super(holder, itemView);
    }

    @Override
    public void init(UgcDetailViewHolder holder, View itemView) {
        mIvUser = itemView.findViewById(R.id.ivUser);
        mTvAddComment = itemView.findViewById(R.id.tvAddComment);
        mTvCommentCount = itemView.findViewById(R.id.tvCommentCount);
        mCommentDiv = itemView.findViewById(R.id.commentDiv);
        mTvComment1 = itemView.findViewById(R.id.tvComment1);
        mTvComment2 = itemView.findViewById(R.id.tvComment2);
        mTvTotalComments = itemView.findViewById(R.id.tvCommentsTotalCount);

        // Local variable rather than a field: the icon never changes, so it is set once here.
        FrescoImageView mIvComment = itemView.findViewById(R.id.ivComment);
        mIvComment.setImageURI(R.drawable.ic_ugc_detail_comment);

        mRlUsers = itemView.findViewById(R.id.rlUser);
        holder.addOnClickListener(R.id.tvAddComment);
        holder.addOnClickListener(R.id.commentDiv);
        holder.addOnClickListener(R.id.flComment);
    }


    @Override
    public void convert(UgcDetail item, int adapterPosition) {

        if (item == null) {
            return;
        }

        setComment(item, mTvCommentCount, mCommentDiv, mTvComment1, mTvComment2, mTvTotalComments);
        // Falls back to a fixed hint when the post supplies none.
        mTvAddComment.setHint(TextUtil.isEmpty(item.getPreCommentHint()) ? "添加评论..." : item.getPreCommentHint());
        // When logged out the avatar is left unchanged.
        if (QaApplication.getUserManager().isLogin()) {
            mIvUser.setImageURI(QaApplication.getUserManager().getAvatar());
        }

        if (item.isAdHidden()) {
            ViewUtil.goneView(mRlUsers);
        } else {
            ViewUtil.showView(mRlUsers);
        }
    }

    public static void setComment(UgcDetail detail, TextView tvTotalComment, ConstraintLayout commentDiv,
            TextView tvComment1, TextView tvComment2, TextView tvCommentsTotalCount) {

        // 评论数大于等于1，显示总图标及总评论数
        boolean isNumeric = TextUtil.isNumeric(detail.getComments());
        boolean showCommentInvisible = false;
        boolean showComment = true;

        if (isNumeric) {
            // For example, "0" hides the count and suppresses the total line. "2" shows the count
            // but suppresses the total line. "5" shows the count and, when a preview exists, shows
            // "共5条评论".
            int comment = Integer.valueOf(detail.getComments());
            showCommentInvisible = comment < 1;
            showComment = comment >= 3;
        }

        // The count view is hidden with `hideView`, not `goneView` like the other views here, also
        // when `tvTotalComment` is null.
        if (showCommentInvisible  || tvTotalComment == null) {
            ViewUtil.hideView(tvTotalComment);
        } else {
            tvTotalComment.setText(
                    QaTextSpanUtil.getUserFontNum(QaApplication.getContext(), detail.getComments(), 12));
            ViewUtil.showView(tvTotalComment);
        }

        // 显示评论内容相关view
        if (detail.isHasSubComment() && !detail.isAdHidden()) {
            ViewUtil.showView(commentDiv);
            if (tvComment1 != null) {
                Spannable tvComment1Txt = detail.getComment1Txt();
                if (tvComment1Txt != null) {
                    tvComment1.setText(tvComment1Txt);
                    ViewUtil.showView(tvComment1);
                } else {
                    ViewUtil.goneView(tvComment1);
                }
            }
            if (tvComment2 != null) {
                Spannable tvComment2Txt = detail.getComment2Txt();
                if (tvComment2Txt != null) {
                    tvComment2.setText(tvComment2Txt);
                    ViewUtil.showView(tvComment2);
                } else {
                    ViewUtil.goneView(tvComment2);
                }
            }
            // 评论总数
            if (tvCommentsTotalCount != null && showComment) {
                tvCommentsTotalCount.setText("共" + detail.getComments() + "条评论");
                ViewUtil.showView(tvCommentsTotalCount);
            } else {
                ViewUtil.goneView(tvCommentsTotalCount);
            }
        } else {
            ViewUtil.goneView(commentDiv);
        }
    }

    /**
     * Nothing is held that needs releasing on detach.
     */
    @Override
    public void onDetachedFormWindow() {

    }

}
