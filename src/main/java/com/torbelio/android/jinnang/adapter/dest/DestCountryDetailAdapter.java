/*
 * Builds a destination list of up to two sections: a hot-city title followed by rows of two cities
 * each, then a new-deal title followed by one row per deal. addAll(CountryDetail) loads the two
 * lists and initPostion fixes the title positions. getCount, getItemViewType and getView then map
 * every adapter position to a title, a city pair or a deal from those positions and the list sizes
 * alone. Three holders render the three row types and report clicks through the inherited
 * item-click callback.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.bean.dest.HotDeal;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DestCountryDetailAdapter extends ExAdapter<Object> {

	public static final int TYPE_TITLE = 0;
	public static final int TYPE_CITY = 1;
	public static final int TYPE_DEAL = 2;

	private List<HotCity> mHotCitylist = new ArrayList<HotCity>();
	private List<HotDeal> mHotDeallist = new ArrayList<HotDeal>();

	// 记录title的位置，用于动态构造title和其下面的内容
	private int mHotCityPositon = Integer.MAX_VALUE;
	/**
	 * MAX_VALUE means "no such section". Position comparisons then never match it, and every
	 * position after the other title falls into the other section.
	 */
	private int mHotDealPositon = Integer.MAX_VALUE;

	/**
	 * Returns null for any failure, including an index outside the list.
	 */
	public HotCity getHotCity(int positon) {
		try {
			return mHotCitylist.get(positon);
		} catch (Exception e) {
			return null;
		}
	}

	public HotDeal getDeal(int positon) {
		try {
			return mHotDeallist.get(positon);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * More than 6 cities appends the first 6 onto the current list. Otherwise the incoming list
	 * replaces it by reference. Deals are replaced only when non-null.
	 */
	public void addAll(CountryDetail result) {

		if(result.getHot_city() != null && result.getHot_city().size() > 6) {
			// 只显示6个hotCity
			for(int i = 0; i < 6; i++) {
				mHotCitylist.add(result.getHot_city().get(i));
			}
		}else if (result.getHot_city() != null) {
			mHotCitylist = result.getHot_city();
		}
		
		if (result.getNew_discount() != null) {
			mHotDeallist = result.getNew_discount();
		}

		initPostion();
	}

	/**
	 * 初始化二个title以及其下item的标志位置
	 */
	private void initPostion() {
		if (CollectionUtil.isEmpty(mHotDeallist) && CollectionUtil.isEmpty(mHotCitylist)) {
			return;
		}

		if (!CollectionUtil.isEmpty(mHotCitylist)) {
			mHotCityPositon = 0;
			// 城市新单至少如果有一个就有 新单title
			if (!CollectionUtil.isEmpty(mHotDeallist)) {
				// Cities take two per row, so the deal title follows (size + 1) / 2 rows after the
				// city title. For example, 5 cities give 3 rows and put the deal title at 4.
				mHotDealPositon = (mHotCitylist.size() + 1) / 2 + 1;
			}
		}

		//只有新单
		if (CollectionUtil.isEmpty(mHotCitylist) && !CollectionUtil.isEmpty(mHotDeallist)) {
			mHotDealPositon = 0;
		}

		// The argument is an ArrayList, so this calls the inherited list overload, not
		// addAll(CountryDetail), and does not recurse.
		addAll(new ArrayList<Object>());
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getCount() {
		if (mHotDeallist.isEmpty() && mHotCitylist.isEmpty()) {
			return 0;
		}
		// item个数+title的个数
		int count = (mHotCitylist.size() + 1) / 2 + mHotDeallist.size() + 2;

		if (mHotCitylist.isEmpty() && !mHotDeallist.isEmpty()) {
			// Deals only: one title plus one row per deal.
			count = mHotDeallist.size() + 1;
		} else if (!mHotCitylist.isEmpty() && mHotDeallist.isEmpty()) {
			count = (mHotCitylist.size() + 1) / 2 + 1;
		}

		return count;
	}

	@Override
	public int getItemViewType(int position) {

		if (position == mHotDealPositon || position == mHotCityPositon) {
			return TYPE_TITLE;
		}

		// When there are no deals, the deal position is MAX_VALUE, so every position after the
		// city title is a city row.
		if (position > mHotCityPositon && position < mHotDealPositon) {
			return TYPE_CITY;
		}

		// When there are no cities, the city position is MAX_VALUE, so the first check above fails
		// and positions after a deal title of 0 land here.
		if (position > mHotDealPositon) {
			return TYPE_DEAL;
		}

		// Positions that match no section fall back to a title row.
		return TYPE_TITLE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = getViewHolder(position);
			convertView = LayoutInflater.from(parent.getContext()).inflate(viewHolder.getConvertViewRid(), null);
			viewHolder.initConvertView(convertView);
			convertView.setTag(viewHolder);
		} else {
			// getViewTypeCount returns 3, so the framework hands back a convertView built for the
			// same type, and the cast matches the holder stored in its tag.
			int type = getItemViewType(position);
			switch (type) {

				case TYPE_TITLE:
					viewHolder = (TitleViewHolder) convertView.getTag();
					break;

				case TYPE_CITY:
					viewHolder = (HotCityViewHolder) convertView.getTag();
					break;

				case TYPE_DEAL:
					viewHolder = (HotDealViewHolder) convertView.getTag();
					break;
			}
		}
		if (null != viewHolder) {
			viewHolder.invalidateConvertView(position);
		}
		return convertView;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		ExViewHolderBase viewHolder = null;
		int type = getItemViewType(position);
		switch (type) {

			case TYPE_TITLE:
				viewHolder = new TitleViewHolder();
				break;

			case TYPE_CITY:
				viewHolder = new HotCityViewHolder();
				break;

			case TYPE_DEAL:
				viewHolder = new HotDealViewHolder();
				break;
		}
		return viewHolder;
	}

	/**
	 * title
	 */
	private class TitleViewHolder extends ExViewHolderBase {
		private TextView tvTitle;
		private TextView tvSeeAll;

		@Override
		public void initConvertView(View convertView) {
			tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			tvSeeAll = (TextView) convertView.findViewById(R.id.tvSeeAll);
			tvSeeAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Reports 1 for the city title and 2 for the deal title instead of a row
					// position.
					callbackOnItemViewClickListener(mPosition == mHotCityPositon ? 1 : 2, v);
				}
			});
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_detail_tab_title;
		}

		@Override
		public void invalidateConvertView() {
			if (mPosition == mHotDealPositon) {//新单
				tvTitle.setText(R.string.newdeal);
				// The "see all" link is shown only with at least 5 deals, or on the city title
				// with at least 4 cities.
				if (CollectionUtil.isEmpty(mHotDeallist) || mHotDeallist.size() < 5) {
					ViewUtil.hideView(tvSeeAll);
				} else {
					ViewUtil.showView(tvSeeAll);
				}

			} else if (mPosition == mHotCityPositon) {//热门城市
				tvTitle.setText(R.string.dest_tab_city_hot);
				if (CollectionUtil.isEmpty(mHotCitylist) || mHotCitylist.size() < 4) {
					ViewUtil.hideView(tvSeeAll);
				} else {
					ViewUtil.showView(tvSeeAll);
				}
			}
		}

	}

	/**
	 * hotcity
	 */
	private class HotCityViewHolder extends ExViewHolderBase {

		private LinearLayout llBg;
		private AsyncImageView ivPhotoLeft;
		private TextView tvCnNameLeft;
		private TextView tvEnNameLeft;
		private FrameLayout flLeft;
		private AsyncImageView ivPhotoRight;
		private TextView tvCnNameRight;
		private TextView tvEnNameRight;
		private FrameLayout flRight;

		private int width;
		private int height;

		int realLeftPosition;
		int realRightPosition;
		private View vSplitVerti;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_detail_hotcity;
		}

		@Override
		public void initConvertView(View convertView) {
			ivPhotoLeft = (AsyncImageView) convertView.findViewById(R.id.ivPhotoLeft);
			ivPhotoRight = (AsyncImageView) convertView.findViewById(R.id.ivPhotoRight);

			tvCnNameLeft = (TextView) convertView.findViewById(R.id.tvCnNameLeft);
			tvCnNameRight = (TextView) convertView.findViewById(R.id.tvCnNameRight);

			tvEnNameLeft = (TextView) convertView.findViewById(R.id.tvEnNameLeft);
			tvEnNameRight = (TextView) convertView.findViewById(R.id.tvEnNameRight);

			flLeft = (FrameLayout) convertView.findViewById(R.id.flLeft);
			flRight = (FrameLayout) convertView.findViewById(R.id.flRight);
			llBg = (LinearLayout) convertView.findViewById(R.id.llBg);
			vSplitVerti = convertView.findViewById(R.id.vSplitVerti);

			// Each photo is half of the screen width minus 48dp, and the height is two thirds of
			// that. On a 1080px screen where 48dp is 144px, that gives 468 by 312.
			width = (int) ((DeviceUtil.getScreenWidth() - DensityUtil.dip2px(48)) * 0.5);
			height = (int) (width * 0.6666667f);
		}

		@Override
		public void invalidateConvertView() {
			// Turns a row into a pair of list indexes. With the city title at 0, row 1 shows
			// cities 0 and 1, and row 3 shows 4 and 5.
			realLeftPosition = (mPosition - (mHotCityPositon + 1)) * 2;
			realRightPosition = realLeftPosition + 1;
			// The row holding the last one or two cities gets the bottom-of-card background.
			if (mHotCitylist.size() - realLeftPosition <= 2) {
				llBg.setBackgroundResource(R.drawable.bg_card_item_btm);
			} else {
				llBg.setBackgroundResource(R.drawable.bg_card_item_mid);
			}
			if (realLeftPosition >= 0 && realLeftPosition <= mHotCitylist.size() - 1) {
				HotCity leftCity = mHotCitylist.get(realLeftPosition);
				ivPhotoLeft.setAsyncCacheScaleImage(leftCity.getPhoto(), width * height, R.drawable.layer_bg_cover_def_90);
				tvCnNameLeft.setText(leftCity.getCnname());
				tvEnNameLeft.setText(leftCity.getEnname());
			}
			if (realRightPosition >= 0 && realRightPosition <= mHotCitylist.size() - 1) {
				HotCity RightCity = mHotCitylist.get(realRightPosition);
				ivPhotoRight.setAsyncCacheScaleImage(RightCity.getPhoto(), width * height, R.drawable.layer_bg_cover_def_90);
				tvCnNameRight.setText(RightCity.getCnname());
				tvEnNameRight.setText(RightCity.getEnname());
				flRight.setVisibility(View.VISIBLE);
				vSplitVerti.setVisibility(View.VISIBLE);
			} else {
				// With an odd city count, the last row has no right city. INVISIBLE keeps its
				// space, so the left card keeps its width.
				flRight.setVisibility(View.INVISIBLE);
				vSplitVerti.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * hotdeal
	 */
	private class HotDealViewHolder extends ExViewHolderBase {
		private AsyncImageView mIvPic;
		private TextView mTvTitle;
		private TextView mTvPriceNum;
		private TextView mTvOriginPriceNum;
		private View bg_item;
		private View vSplit;
		int realPosition;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_hotdeal;
		}

		@Override
		public void initConvertView(View convertView) {
			mIvPic = (AsyncImageView) convertView.findViewById(R.id.aiv_photo);
			mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			mTvPriceNum = (TextView) convertView.findViewById(R.id.tv_price);
			mTvPriceNum.getPaint().setFakeBoldText(true);
			mTvOriginPriceNum = (TextView) convertView.findViewById(R.id.tv_deal);
			vSplit = convertView.findViewById(R.id.vSplitVerti);
			bg_item = convertView.findViewById(R.id.rl_item);

			bg_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Passes the index into the deal list rather than the adapter position, so the
					// listener can call getDeal with it.
					callbackOnItemViewClickListener(realPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// Deals start one row after their title. With the deal title at 4, row 5 is deal 0.
			realPosition = mPosition - (mHotDealPositon + 1);

			HotDeal dealItemRight = mHotDeallist.get(realPosition);
			mIvPic.setAsyncCacheScaleImage(dealItemRight.getPhoto(), DensityUtil.dip2px(190 * 40), R.drawable.layer_bg_cover_def_90);

			mTvTitle.setText(dealItemRight.getTitle());
			mTvOriginPriceNum.setText(dealItemRight.getPriceoff());

			mTvPriceNum.setText(dealItemRight.getPriceSpannable());

			// Only the final deal gets the bottom-of-card background. All others use the middle
			// one.
			if (realPosition == mHotDeallist.size() - 1) {
				bg_item.setBackgroundResource(R.drawable.selector_bg_card_item_btm);
			} else {
				bg_item.setBackgroundResource(R.drawable.selector_bg_card_item_mid);
			}

		}
	}
}
