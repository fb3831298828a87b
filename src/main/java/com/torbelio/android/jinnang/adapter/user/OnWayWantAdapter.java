/*
 * Renders a two-level list of sections and their POIs on top of ExPinnedHeaderAdapter, reading
 * counts and items from each OnWayWantSection. Every holder request gets a new SectionHolder or
 * ChildHolder, and both read the inherited mGroupPos and mChildPos to pick their data. ChildHolder
 * finds its views in initChildView and fills them in invalidateChildView, so init must run first
 * for the same holder. The section id chooses the row's action area: id 0 shows a been-there
 * toggle, and id 1 shows either a comment prompt or the saved comment. Taps on that area or on the
 * edit-comment text go back through callbackItemChildViewClick with the row's current positions.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExPinnedHeaderAdapter;
import com.rentalor.adapter.ExViewChildHolder;
import com.rentalor.adapter.ExViewChildHolderBase;
import com.rentalor.adapter.ExViewGroupHolder;
import com.rentalor.adapter.ExViewGroupHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.OnWayWantPoi;
import com.torbelio.android.jinnang.bean.user.OnWayWantSection;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 想去的地方
 *
 */
public class OnWayWantAdapter extends ExPinnedHeaderAdapter<OnWayWantSection, OnWayWantPoi> {
    /**
     * Delegates to the section's POI count, so a section with no POIs contributes zero child rows.
     */
    @Override
    public int getCountForSection(int sectionPosition) {
        return getSection(sectionPosition).getPoisSize();
    }

    /**
     * Item lookup goes through the section, so itemPosition must be within that section's
     * getPoisSize().
     */
    @Override
    public OnWayWantPoi getItem(int sectionPosition, int itemPosition) {
        return getSection(sectionPosition).getPoi(itemPosition);
    }

    /**
     * Empty only when there are no sections at all; sections that hold zero POIs still make the
     * adapter non-empty.
     */
    @Override
    public boolean isEmpty() {
        return (getSectionCount() == 0);
    }

    @Override
    public ExViewGroupHolder getViewSectionHolder(int sectionPosition) {
        return new SectionHolder();
    }

    @Override
    public ExViewChildHolder getViewChildHolder(int sectionPosition, int itemPosition) {
        return new ChildHolder();
    }

    /**
     * Header row showing only the section name of the group at mGroupPos.
     */
    private class SectionHolder extends ExViewGroupHolderBase {

        private TextView tvName;

        @Override
        public int getGroupViewRid() {
            return R.layout.item_user_onway_want_section;
        }

        @Override
        public void initGroupView(View convertView, boolean isExpand) {
            tvName = (TextView) convertView.findViewById(R.id.tvSectionLable);
        }

        @Override
        public void invalidateGroupView(boolean isExpand) {
            tvName.setText(getSection(mGroupPos).getSectionName());
        }
    }

    /**
     * POI row; its view fields are null until initChildView assigns them.
     */
    private class ChildHolder extends ExViewChildHolderBase {

        private FrescoImageView mAivCover;
        private ImageView       mIvMguideIcon;
        private TextView        mTvName;
        private TextView        mTvNameEn;
        private TextView        mTvDistance;
        private RatingView      mRvRemarkRating;
        private TextView        mTvBeenStr;
        private ImageView       mIvFlagButton;
        private TextView        mTvFlagText;
        private TextView        mTvDealPrice;
        private LinearLayout    mLlFlagDiv;
        private RelativeLayout  mRlCommentContentDiv;
        private TextView        mTvCommentContent;
        private TextView        mTvEditComment;

        /**
         * Cover edge length in pixels, computed once per holder from 100dp and used for both width
         * and height.
         */
        private int size;

        @Override
        public int getChildViewRid() {
            return R.layout.item_user_onway_want_poi;
        }

        @Override
        public void initChildView(View convertView, boolean isLastChild) {
            mAivCover = (FrescoImageView) convertView.findViewById(R.id.aivPic);
            mIvMguideIcon = (ImageView) convertView.findViewById(R.id.ivMguideIcon);
            // Hidden by default; INVISIBLE rather than GONE keeps its space, and
            // invalidateChildView shows it per item.
            mIvMguideIcon.setVisibility(View.INVISIBLE);
            mTvName = (TextView) convertView.findViewById(R.id.tvName);
            mTvNameEn = (TextView) convertView.findViewById(R.id.tvNameEn);
            mTvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);
            mTvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
            mRvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
            mRlCommentContentDiv = (RelativeLayout) convertView.findViewById(R.id.rlCommentContentDiv);
            mTvCommentContent = (TextView) convertView.findViewById(R.id.tvCommentContent);
            mTvEditComment = (TextView) convertView.findViewById(R.id.tvEditComment);
            mLlFlagDiv = (LinearLayout) convertView.findViewById(R.id.llFlagDiv);
            mIvFlagButton = (ImageView) convertView.findViewById(R.id.ivFlagButton);
            mTvFlagText = (TextView) convertView.findViewById(R.id.tvFlagText);

            size = DensityUtil.dip2px(100);
            mLlFlagDiv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener reads mGroupPos and mChildPos when the tap happens, so it
                    // reports whatever row the holder is bound to at that moment, not the row it
                    // had at init.
                    callbackItemChildViewClick(mGroupPos, mChildPos, v);
                }
            });
            mTvEditComment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackItemChildViewClick(mGroupPos, mChildPos, v);
                }
            });
        }

        @Override
        public void invalidateChildView(boolean isLastChild) {
            // Positions come from the inherited fields, so they must already be set for this row
            // before this runs.
            OnWayWantPoi data = getItem(mGroupPos, mChildPos);
            mAivCover.resize(data.getPhoto(), size, size);
            mIvMguideIcon.setVisibility(data.isHas_mguide() ? View.VISIBLE : View.INVISIBLE);
            mTvName.setText(data.getCnname());
            mTvNameEn.setText(data.getEnname());
            mTvDistance.setText(data.getDistance());
            // With no discount the price is set to an empty string, so a price left from the
            // previously shown item is cleared.
            mTvDealPrice.setText(data.getDiscount() == null ? "" : QaTextUtil.getPriceSpaned(data.getDiscount().getPrice()));
            // The cast drops any fractional part, so a ranking of 4.7 shows as 4.
            mRvRemarkRating.setRating((int) data.getRanking());
            mTvBeenStr.setText(data.getBeenstr());
            mTvCommentContent.setText(data.getComment_content());
            mTvCommentContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_onway_board_comment_sign_start, 0, R.drawable.ic_onway_board_comment_sign_end, 0);

            // Section id 0: the flag area is a been-there toggle whose selected state and label
            // follow isBeentoSelected, and the comment block is removed. Ids other than 0 and 1
            // match neither branch and leave these views as they are.
            if (getSection(mGroupPos).getSectionId() == 0) {
                mIvFlagButton.setImageResource(R.drawable.selector_ic_to_been);
                mIvFlagButton.setSelected(data.isBeentoSelected());
                mTvFlagText.setText(data.isBeentoSelected() ? R.string.been_already : R.string.been);
                mRlCommentContentDiv.setVisibility(View.GONE);
                mLlFlagDiv.setVisibility(View.VISIBLE);
            } else if (getSection(mGroupPos).getSectionId() == 1) {
                // Section id 1: with no comment text, the flag area becomes a comment prompt;
                // otherwise the saved comment is shown instead.
                if (TextUtils.isEmpty(data.getComment_content())) {
                    mIvFlagButton.setImageResource(R.drawable.ic_public_commenton_pressed);
                    mTvFlagText.setText(R.string.commenton);
                    mLlFlagDiv.setVisibility(View.VISIBLE);
                    mRlCommentContentDiv.setVisibility(View.GONE);
                } else {
                    // INVISIBLE keeps the flag area's space in the layout while the comment block
                    // is visible.
                    mLlFlagDiv.setVisibility(View.INVISIBLE);
                    mRlCommentContentDiv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
