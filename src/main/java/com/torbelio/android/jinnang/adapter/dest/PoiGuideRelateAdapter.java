/*
 * Shows a list of places as rows with a photo, a name, a category tag, a visit count, a distance,
 * a grade, a rank, a plan toggle and the first deal on offer. getViewHolder gives each row a
 * ViewHolder. The holder finds its views and sets click listeners once in initConvertView. It then
 * refills everything from getItem(mPosition) in invalidateConvertView. Taps and long taps go back
 * through the adapter's item callbacks with the row position, so the caller decides what each one
 * does.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.NewPoiList;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

public class PoiGuideRelateAdapter extends ExAdapter<NewPoiList.EntryEntity> {

	/**
	 * Target photo size in pixels, shared by every row. Each holder sets it again in
	 * initConvertView from the same fixed dp values, so all rows use one size.
	 */
	private int	width;

	private int	height;

	@Override
	protected ExViewHolder getViewHolder(int itemType) {
		return new ViewHolder();
	}

	private class ViewHolder extends ExViewHolderBase {

		/**
		 * Views of one row, bound to that row's item by position.
		 */
		private FrescoImageView	mIvPhoto;
		private ImageView		mIvPlanto;
		private TextView		mTvName;
		private TextView		mTvCatename;
		private TextView		mTvBeenStr;
		private RatingView		mRvMark;
		private TextView		mTvRecommend;
		private TextView		mTvGrade;
		private TextView		mTvRank;
		private TextView		mTvPoiDistance;

		private LinearLayout	llDealDiv1;
		private View			vDivider0;
		private View			vDividerH;
		private TextView		div1DealTitle;
		private TextView		div1DealPrice;

		@Override
		public void initConvertView(View convertView) {
			mIvPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
			mTvPoiDistance = (TextView) convertView.findViewById(R.id.tvPoiDistance);
			mTvName = (TextView) convertView.findViewById(R.id.tvName);
			mTvCatename = (TextView) convertView.findViewById(R.id.tvCatename);
			mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
			mRvMark = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			mTvRecommend = (TextView) convertView.findViewById(R.id.tvRecommend);
			mIvPlanto = (ImageView) convertView.findViewById(R.id.ivWanto);
			mTvGrade = (TextView) convertView.findViewById(R.id.tvGrade);
			mTvRank = (TextView) convertView.findViewById(R.id.tvRank);

			llDealDiv1 = (LinearLayout) convertView.findViewById(R.id.llDealDiv1);
			vDivider0 = convertView.findViewById(R.id.vDivider0);
			vDividerH = convertView.findViewById(R.id.vDividerH);
			// The deal title and price are found by child index, so the first two TextViews must
			// stay at index 1 and 2 of llDealDiv1 in the layout.
			div1DealTitle = (TextView) llDealDiv1.getChildAt(1);
			div1DealPrice = (TextView) llDealDiv1.getChildAt(2);

			width = DensityUtil.dip2px(103f);
			height = DensityUtil.dip2px(88);

			// The plan toggle and the whole row send the same callback with the current mPosition.
			// The clicked view is passed along so the listener can tell which of the two was
			// tapped.
			mIvPlanto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			// Returning true consumes the long press, so a plain click is not fired after it.
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					callbackOnItemViewLongClickListener(mPosition, v);
					return true;
				}
			});

		}

		@Override
		public void invalidateConvertView() {
			NewPoiList.EntryEntity poiListItem = getItem(mPosition);
			mIvPhoto.resize(poiListItem.getPhoto(), width, height);
			// Uses the Chinese name when it is non-empty and falls back to the English name
			// otherwise.
			mTvName.setText(TextUtil.isNotEmpty(poiListItem.getChinesename()) ? poiListItem.getChinesename() : poiListItem.getEnglishname());
			mTvCatename.setText(poiListItem.getTag_name());
			mTvBeenStr.setText(poiListItem.getBeenstr());
			mTvPoiDistance.setText(poiListItem.getDistance());
			mTvGrade.setText(poiListItem.getGrade());

			// The rank and its divider are shown or hidden together, so no stray divider is left
			// when the rank is blank or only whitespace.
			if (TextUtil.isEmptyTrim(poiListItem.getRank())) {
				ViewUtil.hideView(mTvRank);
				ViewUtil.hideView(vDividerH);
			} else {
				mTvRank.setText(poiListItem.getRank());
				ViewUtil.showView(mTvRank);
				ViewUtil.showView(vDividerH);
			}
			// The recommend line is hidden for every item.
			ViewUtil.hideView(mTvRecommend);

			if (TextUtil.isEmpty(poiListItem.getGrade())) {
				ViewUtil.hideView(mRvMark);
			} else {
				ViewUtil.showView(mRvMark);
				// The grade string is parsed with a fallback of zero and truncated to a whole star
				// count. For example "4.5" gives 4, and text that can't be parsed gives 0.
				mRvMark.setRating((int) NumberUtil.parseFloat(poiListItem.getGrade(), 0L));
			}

			// The plan flag has three states: -1 removes the toggle, 1 shows it selected, and any
			// other value shows it unselected.
			if (poiListItem.getPlanto() == -1) {
				ViewUtil.goneView(mIvPlanto);
			} else if (poiListItem.getPlanto() == 1) {
				mIvPlanto.setSelected(true);
				ViewUtil.showView(mIvPlanto);
			} else {
				mIvPlanto.setSelected(false);
				ViewUtil.showView(mIvPlanto);
			}

			ArrayList<NewPoiList.EntryEntity.DiscountsEntity> discounts = poiListItem.getDiscounts();
			// Only the first discount is shown. With a null or empty list, the deal block and its
			// divider are both removed.
			if (CollectionUtil.isEmpty(discounts)) {
				ViewUtil.goneView(llDealDiv1);
				ViewUtil.goneView(vDivider0);
			} else {
				ViewUtil.showView(llDealDiv1);
				ViewUtil.showView(vDivider0);
				div1DealTitle.setText(discounts.get(0).getTitle());
				div1DealPrice.setText(QaTextUtil.getPriceSpaned(discounts.get(0).getPrice(), R.color.ql_deal_price_red));
			}
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_new_dest_poilist;
		}
	}

}
