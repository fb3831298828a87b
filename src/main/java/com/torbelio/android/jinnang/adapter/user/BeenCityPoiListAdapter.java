/*
 * Binds each BeenPoi into a row inflated from item_user_been_poi. ExAdapter requests a
 * BeenListViewHolder for each position. The holder finds its views once in initConvertView and
 * rebinds them from getData().get(mPosition) in invalidateConvertView. The fromPage string given
 * to the constructor decides whether the row's comment button is shown. Taps on that button are
 * forwarded with the row position through callbackOnItemViewClickListener.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.BeenPoi;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class BeenCityPoiListAdapter extends ExAdapter<BeenPoi> {
	/**
	 * 96dp converted to pixels, used as both the width and the height when resizing the cover
	 * image.
	 */
	private int size = DensityUtil.dip2px(96);
	/**
	 * 来自TA页面时隐藏编辑按钮，否则显示“点评”或“编辑”按钮
	 */
	private String fromPage;

	public BeenCityPoiListAdapter(String fromPage) {
		this.fromPage = fromPage;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new BeenListViewHolder();
	}

	private class BeenListViewHolder extends ExViewHolderBase {
		private FrescoImageView mAivCover;
		private ImageView mIvMguideIcon;
		private TextView mTvName;
		private TextView mTvDealPrice;
		private RatingView mRvRemarkRating;
		private TextView mTvBeenStr;
		private TextView mTvCommentContent;
		private TextView mTvEditComment;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_user_been_poi;
		}

		@Override
		public void initConvertView(View convertView) {
			mAivCover = (FrescoImageView) convertView.findViewById(R.id.aivPic);
			mIvMguideIcon = (ImageView) convertView.findViewById(R.id.ivMguideIcon);
			mIvMguideIcon.setVisibility(View.INVISIBLE);
			mTvName = (TextView) convertView.findViewById(R.id.tvName);
			mTvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);
			mRvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
			mTvCommentContent = (TextView) convertView.findViewById(R.id.tvCommentContent);
			mTvEditComment = (TextView) convertView.findViewById(R.id.tvEditComment);
			mTvEditComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mPosition is read when the tap happens, so a holder reused for another row
					// reports the row it currently shows.
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			final BeenPoi data = getData().get(mPosition);
			mAivCover.resize(data.getPhoto(), size, size);
			mIvMguideIcon.setVisibility(data.isHas_mguide() ? View.VISIBLE : View.INVISIBLE);
			// Falls back to the English name when the Chinese name is empty.
			mTvName.setText(TextUtil.isEmpty(data.getCnname()) ? data.getEnname() : data.getCnname());

			// Setting null when there is no discount clears any price text left from a previously
			// bound row.
			mTvDealPrice.setText(data.getDiscount() == null ? null : QaTextUtil.getEmPriceSpaned(data.getDiscount().getPrice(), R.color.qa_text_deal_price, 0.67f));

			if (TextUtil.isEmpty(data.getRanking())) {
				ViewUtil.hideView(mRvRemarkRating);
			} else {
				ViewUtil.showView(mRvRemarkRating);
				// The ranking string is parsed as a float and truncated, so "4.5" gives a rating
				// of 4; a non-numeric string makes parseFloat throw NumberFormatException.
				mRvRemarkRating.setRating((int) Float.parseFloat(data.getRanking()));
			}
			mTvBeenStr.setText(data.getBeenstr());

			mTvCommentContent.setText(data.getMy_reivew());
			// Only the exact string "FROM_TA" takes this branch; null or any other value shows the
			// button.
			if ("FROM_TA".equals(fromPage)) { // 来自TAPage--隐藏编辑按钮

				ViewUtil.hideView(mTvEditComment);

				if (TextUtils.isEmpty(data.getMy_reivew())) {
					mTvCommentContent.setVisibility(View.GONE);
				} else {
					ViewUtil.showView(mTvCommentContent);
				}
			} else { // 来自MePage--显示编辑按钮

				ViewUtil.showView(mTvEditComment);

				// The button label follows the review: "点评" when there is none, with the empty
				// review text gone, and "编辑" when one exists.
				if (TextUtils.isEmpty(data.getMy_reivew())) {
					mTvEditComment.setText("点评");
					mTvCommentContent.setVisibility(View.GONE);
				} else {
					mTvEditComment.setText("编辑");
					ViewUtil.showView(mTvCommentContent);
				}
			}

		}
	}

}
