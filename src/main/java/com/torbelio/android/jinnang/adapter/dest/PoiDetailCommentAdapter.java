/*
 * Fills list rows for point-of-interest comment items. The adapter gives its base a DataHolder per
 * row, and initConvertView inflates the comment row layout once, caching view references and
 * wiring click listeners. invalidateConvertView then refills those views from the item at
 * mPosition each time the row is bound. Avatar clicks and photo taps are passed to the base
 * adapter's callbacks, while a tap on the comment text only folds or unfolds it inside the row.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CommentAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.view.onway.FoldTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class PoiDetailCommentAdapter extends CommentAdapter<PoiCommentItem> {

	@Override
	protected ExViewHolder getDataHolder() {
		// Each call creates a new holder, and each holder owns the views of exactly one row.
		return new DataHolder();
	}

	class DataHolder extends ExViewHolderBase {

		private TextView tvUserName, tvTime;
		private FoldTextView tvCommentText;
		private RatingView rvRemarkRating;
		private FrescoImageView ivHeadIcon;
		private View mVLine;
		/**
		 * Avatar edge length in pixels, converted from 34dp once per holder and used as both width
		 * and height in resize.
		 */
		private int size;

		private UploadView mGvUpload;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_poi_detail_comment;
		}

		@Override
		public void initConvertView(View convertView) {
			size = DensityUtil.dip2px(34);
			mVLine = convertView.findViewById(R.id.vSplitLine);
			ivHeadIcon = (FrescoImageView) convertView.findViewById(R.id.aivUserHead);
			tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
			tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			tvCommentText = (FoldTextView) convertView.findViewById(R.id.tvComment);
			rvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			ivHeadIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// mPosition is read when the click happens, so a recycled row reports the item
					// it is showing now, not the one it was inflated for.
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
            tvCommentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding and collapsing the text stays inside this row and never reaches
                    // the adapter's listeners.
                    tvCommentText.toggle();
                }
            });
			mGvUpload = (UploadView)convertView.findViewById(R.id.gvUpload);
			mGvUpload.setOnItemClickListener(new UploadView.OnItemClickListener() {
				// Add clicks have no effect in this row, because the grid here only shows photos.
				@Override
				public void onAddClick() {

				}

				@Override
				public void onPhotoClick(ArrayList<String> photosUrl, int position) {
					callbackOnPhotoItemViewClickListener(photosUrl, position);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			PoiCommentItem commentItem = getItem(mPosition);
			tvUserName.setText(commentItem.getUsername());
			// create_time is a string holding seconds and is multiplied by 1000 to get
			// milliseconds; for example "1500" becomes 1500000. Text that cannot be parsed falls
			// back to 0.
			tvTime.setText(QaTimeUtil.getCommonTimeFormatText(NumberUtil.parseLong(commentItem.getCreate_time(), 0)*1000));
			tvCommentText.setText(commentItem.getContent());
			rvRemarkRating.setRating(commentItem.getStar());
			ivHeadIcon.resize(commentItem.getAvatar(), size, size);
			// The first row hides its divider with INVISIBLE rather than GONE, so it keeps its
			// space and every row lays out the same way.
			mVLine.setVisibility(mPosition==0?View.INVISIBLE:View.VISIBLE);

			if(CollectionUtil.isEmpty(commentItem.getPhotos())) {
				ViewUtil.goneView(mGvUpload);
			} else {
				ViewUtil.showView(mGvUpload);
				// Photo objects are turned into a URL list by the base adapter's getPhotosUrl
				// before the grid is built, sized by products of the dimen constants.
				mGvUpload.initOriginalPhoto(getPhotosUrl(commentItem.getPhotos()), QaDimenConstant.DP_10_PX * 10, QaDimenConstant.DP_1_PX * 76, false);
			}
		}



	}

}
