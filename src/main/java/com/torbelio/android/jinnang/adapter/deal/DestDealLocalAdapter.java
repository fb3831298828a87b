/*
 * Lays out DestDealItems two per row. getCount reports half the deal count rounded up, and each
 * row binds deal position*2 to the left panel and position*2+1 to the right. The constructor
 * computes the image width once for all holders, and images are two thirds as tall as they are
 * wide. Panel clicks report the underlying deal index, not the row index. getDealCount supplies
 * the real item count that the odd-count check needs.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DestDealItem;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 目的地全部Deal两个一排
 */
public class DestDealLocalAdapter extends ExAdapter<DestDealItem> {

	/**
	 * Image width in pixels: half the screen width minus the qa_side_small dimension.
	 */
	private int width;
	/**
	 * Pixel area of one image that is width wide and two thirds of width tall.
	 */
	private int maxNumOfPixels;

	public DestDealLocalAdapter(Context context) {
		// Image width
		width = DeviceUtil.getScreenWidth() / 2 - Integer.valueOf((int) context.getResources().getDimension(R.dimen.qa_side_small));
		// Image max pixels
		maxNumOfPixels = width * width * 2 / 3;
	}

	@Override
	public int getCount() {
		// Counts rows, not deals, and (n+1)/2 rounds up. For example, 5 deals give 3 rows, and the
		// last row has only a left deal.
		return (super.getCount() + 1) / 2;
	}

	/**
	 * Raw deal count, needed because getCount is overridden to return rows.
	 */
	public int getDealCount() {
		return super.getCount();
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		// The holder stores this position, but binding uses the position passed to
		// invalidateConvertView.
		return new DealItemHolder(position);
	}

	class DealItemHolder implements ExViewHolder {

		protected int mPosition;

		ImageView ivFlag;

		ImageView ivFlagSecond;

		TextView tvOriginPrice;

		FrescoImageView ivPic;

		TextView tvPrice;

		TextView tvTitle;

		RelativeLayout rlLeftPanle;

		ImageView ivFlag2;
		ImageView ivFlagSecond2;

		TextView tvOriginPrice2;

		FrescoImageView ivPic2;

		RelativeLayout rlRightPanle;

		TextView tvPrice2;

		TextView tvTitle2;

		public DealItemHolder(int position) {
			mPosition = position;
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_all;
		}

		@Override
		public void initConvertView(View convertView) {
			// Image
			ivPic = (FrescoImageView) convertView.findViewById(R.id.mIvPic);
			// A single LayoutParams object is sized to width by 2/3 width and shared by the main
			// image, both shadow views and the second image. Changing it resizes all of them.
			RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
			imgLP.width = width;
			imgLP.height = width * 2 / 3;

			convertView.findViewById(R.id.mIvLeftShaow).setLayoutParams(imgLP);
			convertView.findViewById(R.id.mIvRightShaow).setLayoutParams(imgLP);

			tvPrice = (TextView) convertView.findViewById(R.id.mTvPriceNum);
			tvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
			ivFlag = (ImageView) convertView.findViewById(R.id.mIvFlag);
			ivFlagSecond = (ImageView) convertView.findViewById(R.id.mIvFlagSecond);
			tvOriginPrice = (TextView) convertView.findViewById(R.id.mTvOriginPriceNum);

			ivPic2 = (FrescoImageView) convertView.findViewById(R.id.mIvPic2);
			ivPic2.setLayoutParams(imgLP);

			tvPrice2 = (TextView) convertView.findViewById(R.id.mTvPriceNum2);
			tvTitle2 = (TextView) convertView.findViewById(R.id.mTvTitle2);
			ivFlag2 = (ImageView) convertView.findViewById(R.id.mIvFlag2);
			ivFlagSecond2 = (ImageView) convertView.findViewById(R.id.mIvFlag2Second);
			tvOriginPrice2 = (TextView) convertView.findViewById(R.id.mTvOriginPriceNum2);

			rlLeftPanle = (RelativeLayout) convertView.findViewById(R.id.mRlLeftPanle);
			rlRightPanle = (RelativeLayout) convertView.findViewById(R.id.mRlRightPanle);
		}

		@Override
		public void invalidateConvertView(int position) {
			int arrayIndex;
			// Maps the row to its left deal index. For example, row 2 shows deals 4 and 5.
			arrayIndex = position * 2;
			DestDealItem dealItem = DestDealLocalAdapter.this.getItem(arrayIndex);

			// Listeners are set on every bind, so in a recycled view the reported index follows
			// the row currently shown.
			rlLeftPanle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(position * 2, rlLeftPanle);
				}
			});

			rlRightPanle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(position * 2 + 1, rlRightPanle);
				}
			});

			// Both flag icons are always hidden in this adapter.
			ViewUtil.hideView(ivFlag);
			ViewUtil.hideView(ivFlagSecond);
			tvTitle.setText(dealItem.getTitle());
			tvPrice.setText(TextUtils.isEmpty(dealItem.getPrice()) ? "" : QaTextUtil.getPriceSpaned(dealItem.getPrice()));
			tvPrice.getPaint().setFakeBoldText(true);// 设置加粗
			if (TextUtils.isEmpty(dealItem.getPriceoff()) || "0".equals(dealItem.getPriceoff())) {
				tvOriginPrice.setVisibility(View.INVISIBLE);
			} else {
				tvOriginPrice.setVisibility(View.VISIBLE);
				tvOriginPrice.setText(QaTextUtil.replaceHtmlDealText(dealItem.getPriceoff()));
			}
			// The photo URL is stored as the view tag before loading.
			ivPic.setTag(dealItem.getPhoto());
			ivPic.resize(dealItem.getPhoto(), width, width * 2 / 3);

			// Right panel, index position*2+1. With an odd count the last row has no right deal
			// and the panel is made invisible. Any exception while fetching or binding the right
			// item also hides it.
			try {
				arrayIndex += 1;
				// With 5 deals, row 2 gives arrayIndex 5, which equals the count, so the right
				// side stays empty.
				if (arrayIndex == getDealCount() && getDealCount() % 2 != 0) {
					rlRightPanle.setVisibility(View.INVISIBLE);
				} else {
					dealItem = DestDealLocalAdapter.this.getItem(arrayIndex);
					ViewUtil.hideView(ivFlag2);
					ViewUtil.hideView(ivFlagSecond2);
					tvTitle2.setText(dealItem.getTitle());
					tvPrice2.setText(TextUtils.isEmpty(dealItem.getPrice()) ? "" : QaTextUtil.getPriceSpaned(dealItem.getPrice()));
					tvPrice2.getPaint().setFakeBoldText(true);// 设置加粗
					if (TextUtils.isEmpty(dealItem.getPriceoff()) || "0".equals(dealItem.getPriceoff())) {
						tvOriginPrice2.setVisibility(View.INVISIBLE);
					} else {
						tvOriginPrice2.setVisibility(View.VISIBLE);
						tvOriginPrice2.setText(QaTextUtil.replaceHtmlDealText(dealItem.getPriceoff()));
					}
					ivPic2.setTag(dealItem.getPhoto());
					ivPic2.resize(dealItem.getPhoto(), width, width * 2 / 3);
					// Visibility is restored explicitly because a recycled view may have been
					// hidden as a short last row.
					rlRightPanle.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				rlRightPanle.setVisibility(View.INVISIBLE);
			}

		}
	}

}
