/*
 * Supplies the data-row holder for a CommentAdapter of PoiCommentItem entries, where each row
 * shows one user's comment. initConvertView finds the views once. It sends taps on the avatar and
 * the useful area to the item-view click callback with the holder's current mPosition. Taps on a
 * photo in the UploadView go to the photo callback with the full URL list and the tapped index.
 * invalidateConvertView then fills the row from the item at mPosition: name, relative time, text,
 * stars, avatar, like state and photo grid.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.like.LikeButton;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CommentAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class PoiCommentAdapter extends CommentAdapter<PoiCommentItem> {

    @Override
    protected ExViewHolder getDataHolder() {
        return new DataHolder();
    }

    /**
     * Holder for one comment row. Its listeners read mPosition when they fire, so they follow the
     * holder when it is rebound.
     */
    class DataHolder extends ExViewHolderBase {

        private View mVLine;
        private FrescoImageView ivHeadIcon;
        private TextView tvUserName;
        private TextView tvTime;
        private TextView tvCommentText;
        private RatingView rvRemarkRating;
        private RelativeLayout ffLike;

        private LikeButton mLikeButton;
        private TextView tvLike;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_poi_comment;
        }

        private UploadView mGvUpload;
        private LinearLayout mLlUsefulDiv;

        @Override
        public void initConvertView(View convertView) {
            mVLine = convertView.findViewById(R.id.vSplitLine);
            ivHeadIcon = (FrescoImageView) convertView.findViewById(R.id.aivUserHead);
            tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            tvCommentText = (TextView) convertView.findViewById(R.id.tvComment);
            rvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            mLlUsefulDiv = (LinearLayout) convertView.findViewById(R.id.llUsefulDiv);
            ffLike = (RelativeLayout) convertView.findViewById(R.id.ffLike);
            mLikeButton = (LikeButton) convertView.findViewById(R.id.qLike);
            tvLike = (TextView) convertView.findViewById(R.id.tvLike);
            // Both explosion-dot colours of the like animation use the same green.
            mLikeButton.setExplodingDotColorsRes(R.color.green_text_bbs, R.color.green_text_bbs);

            ivHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            mLlUsefulDiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            mGvUpload = (UploadView) convertView.findViewById(R.id.gvUpload);
            mGvUpload.setOnItemClickListener(new UploadView.OnItemClickListener() {
                @Override
                public void onPhotoClick(ArrayList<String> list, int position) {
                    callbackOnPhotoItemViewClickListener(list, position);
                }

                @Override
                public void onAddClick() {

                }
            });

        }

        @Override
        public void invalidateConvertView() {
            PoiCommentItem item = getItem(mPosition);
            tvUserName.setText(item.getUsername());
            // create_time is treated as seconds and scaled to milliseconds before formatting. For
            // example, "1500000000" becomes 1500000000000. A value that cannot be parsed becomes
            // 0, which is the epoch.
            tvTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(item.getCreate_time(), 0) * 1000));
            tvCommentText.setText(item.getContent());
            rvRemarkRating.setRating(item.getStar());
            ivHeadIcon.setImageURI(item.getAvatar());
            // Only the first row hides its top separator. INVISIBLE keeps the line's space, so
            // every row keeps the same height.
            mVLine.setVisibility(mPosition == 0 ? View.INVISIBLE : View.VISIBLE);

            // The like button state, the text colour and the pill background switch together
            // between green (marked useful) and translucent black. The count text is set in both
            // branches.
            if (item.isUseful()) {
                mLikeButton.setLiked(true);
                tvLike.setTextColor(tvLike.getResources().getColor(R.color.green_11bf79));
                ffLike.setBackgroundResource(R.drawable.shape_bg_round_solid_green);
                tvLike.setText(item.getUseful_count());
            } else {
                mLikeButton.setLiked(false);
                tvLike.setTextColor(tvLike.getResources().getColor(R.color.black_trans99));
                ffLike.setBackgroundResource(R.drawable.shape_bg_round_ovel_solid_black_trans20);
                tvLike.setText(item.getUseful_count());
            }
            // The useful area is removed from the layout on every bind, whatever the item holds.
            ViewUtil.goneView(mLlUsefulDiv);
            // The photo grid appears only when the item has photos. getPhotosUrl turns them into
            // URLs. The grid gets a width of ten times dip2px(10), which is 300px at density 3,
            // and a cell size of 76dp.
            if (CollectionUtil.isEmpty(item.getPhotos())) {
                ViewUtil.goneView(mGvUpload);
            } else {
                ViewUtil.showView(mGvUpload);
                mGvUpload.initOriginalPhoto(getPhotosUrl(item.getPhotos()), DensityUtil.dip2px(10) * 10, DensityUtil.dip2px(76), false);
            }
        }

    }

}
