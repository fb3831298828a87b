/*
 * Lists PoiEntry items. Each ViewHolder finds the views of item_dest_poilist once in
 * initConvertView and refills them from the item at mPosition in invalidateConvertView. A distance
 * is shown only when three things hold together: the mIsOnWay flag from the constructor, the
 * entry's map status, and the app's on-way mode. Taps on the row and on the want-to area both go
 * to the item view click callback with the row position, so the listener tells them apart by the
 * view it receives.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PoiListAdapter extends ExAdapter<PoiEntry> {

	/**
	 * Fixed at construction. The no-argument constructor sets it to false, so distances never
	 * show.
	 */
	private boolean mIsOnWay;

	public PoiListAdapter(){
		mIsOnWay = false;
	}
	
	public PoiListAdapter(boolean isOnroad){
		this.mIsOnWay = isOnroad;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	private class ViewHolder extends ExViewHolderBase {

		private FrescoImageView mIvPhoto;
		private TextView		mTvPoiDistance;
		private TextView		mTvName;
		private TextView		mTvNameEn;
		private TextView		mTvBeenStr;
		private RatingView		mRvMark;
		private ImageView		mIvMguide;
		private LinearLayout	mLlWantto;
		private TextView		mTvMoney;
		private TextView		mTvWantto;
		private ImageView		mIvPlanto;
		private RelativeLayout	mRlRoot;
		/**
		 * Target edge in pixels for the square photo, 100 dp converted once per holder.
		 */
		private int size;
		
		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_poilist;
		}

		@Override
		public void initConvertView(View convertView) {
			size = DensityUtil.dip2px(100);
			mIvPhoto = (FrescoImageView) convertView.findViewById(R.id.ivPhoto);
			mTvPoiDistance = (TextView) convertView.findViewById(R.id.tvPoiDistance);
			mTvName = (TextView) convertView.findViewById(R.id.tvName);
			mTvNameEn = (TextView) convertView.findViewById(R.id.tvNameEn);
			mTvBeenStr = (TextView) convertView.findViewById(R.id.tvBeenStr);
			mRvMark = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
			mIvMguide = (ImageView) convertView.findViewById(R.id.ivIsMguide);
			mIvPlanto = (ImageView) convertView.findViewById(R.id.ivWanto);
			mTvWantto = (TextView) convertView.findViewById(R.id.tvWantto);
			mTvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			mRlRoot = (RelativeLayout) convertView.findViewById(R.id.rlRoot);
			mLlWantto = (LinearLayout) convertView.findViewById(R.id.llWantto);
			// mPosition is read when the tap happens, so a reused holder reports the row it
			// currently shows.
			mLlWantto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			mRlRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			final PoiEntry poiItem = getItem(mPosition);
			mIvPhoto.resize(poiItem.getPhoto(),size,size);
			mTvName.setText(poiItem.getFirstname());
			mTvNameEn.setText(poiItem.getSecondname());
			mTvBeenStr.setText(poiItem.getBeenstr());
			// Every branch below writes its view, including empty text or GONE, so a reused row
			// never keeps values from a previous item.
			if (mIsOnWay && poiItem.getMapstatus() && QaApplication.getOnWayManager().getMode() != OnWayManager.OnWayMode.SIMPLE) {
				mTvPoiDistance.setText(poiItem.getDistance());
			} else {
				mTvPoiDistance.setText("");
			}
			if (poiItem.isHas_mguide()) {
				mIvMguide.setVisibility(View.VISIBLE);
			} else {
				mIvMguide.setVisibility(View.GONE);
			}
			
			// Only the first discount's price is shown. With no discounts the money text is
			// cleared.
			if (CollectionUtil.isEmpty(poiItem.getDiscounts())) {
				mTvMoney.setText("");
			} else {
				mTvMoney.setText(QaTextUtil.getPriceSpaned(poiItem.getDiscounts().get(0).getPrice()));
			}
			// An empty grade hides the rating view.
			if(TextUtil.isEmpty(poiItem.getGrade())){
				ViewUtil.hideView(mRvMark);
			}else{
				ViewUtil.showView(mRvMark);
				// The grade is parsed as a float and truncated, so "4.5" gives 4 stars. A
				// non-numeric grade hides the rating.
				try {
					mRvMark.setRating((int)Float.parseFloat(poiItem.getGrade()));
				} catch (NumberFormatException e) {
					ViewUtil.hideView(mRvMark);
				}
			}
			// Only the exact string "1" marks the item as collected. Null or any other value shows
			// the plain collect state.
			if ("1".equals(poiItem.getPlanto())) {
				mIvPlanto.setSelected(true);
				mTvWantto.setText(R.string.collect_already);
			} else {
				mIvPlanto.setSelected(false);
				mTvWantto.setText(R.string.collect);
			}
		}
	}

}
