/*
 * Binds the comment block of a deal detail list: one comment text and an average rating, plus a
 * more-comments link that reports to the page through DealHolderClickActions. The activity passed
 * in is kept as the context for building star images in code.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.MathUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.view.RatingView;
import com.torbelio.order.R;

/**
 * 评论
 */
public class DealCommentViewHolder extends ExLvViewHolder<DealDetail.CommentBean> {

    private TextView mTvComment;
    private RatingView mRatingBar;
    private Context mContext;

    public DealCommentViewHolder(View view, Activity context, DealHolderClickActions holderClickActions) {
        super(view);
        mTvComment = (TextView) view.findViewById(R.id.tvComments);
        mRatingBar = (RatingView) view.findViewById(R.id.ratingView);
        // The callback checks for null on every tap, so a holder built without actions shows the
        // link but ignores taps on it.
        view.findViewById(R.id.tvMoreComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderClickActions != null) {
                    holderClickActions.onCommentClick();
                }
            }
        });
        this.mContext = context;
    }

    @Override
    public void invalidateItemView(int position, DealDetail.CommentBean commentBean) {
        // The average level arrives as a string and is converted with MathUtil.parseInt before
        // being handed to the rating view.
        mTvComment.setText(commentBean.getComment());
        mRatingBar.setRating(MathUtil.parseInt(commentBean.getComment_level_avg(), 10));
    }

    /**
     * Builds one 12 dp square star, red when lit and gray otherwise, cropped to fill its box.
     * Every index except 4 gets a 4 dp right margin, so a star at index 4 ends the row without a
     * trailing gap.
     */
    private ImageView getCommentStar(boolean isLight, int index) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
        if (index != 4) {
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 4);
        }
        imageView.setLayoutParams(layoutParams);

        imageView.setImageResource(isLight ? R.drawable.qyorder_ic_order_review_star_red : R.drawable
                .qyorder_ic_order_review_star_gray);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
