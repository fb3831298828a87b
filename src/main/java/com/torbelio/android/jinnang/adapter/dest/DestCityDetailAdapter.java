/*
 * Lays out a city detail's two deal lists as one list with up to two title rows: local deals two
 * per row, then hot deals one per row. addAll(CityDetail) replaces the lists and computes where
 * each title sits. getCount and getItemViewType turn those title positions into row counts and
 * types. getView creates or reuses one of three holders, which read the shared lists and title
 * positions to fill each row. Clicks go to callbackOnItemViewClickListener, carrying the index
 * within the relevant deal list, or a type constant for "see all".
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.bean.dest.HotDeal;

import java.util.ArrayList;
import java.util.List;

public class DestCityDetailAdapter extends ExAdapter<Object> {

	/**
	 * Also the value getItemViewType returns when a position falls in none of its ranges.
	 */
	private final int										TYPE_TITLE	= 0;

	public final static int									TYPE_LOCAL	= 1;

	public final static int									TYPE_DEAL	= 2;

	/** 本地折扣列表 */
	private List<HotDeal>									mlocalDeallist;

	/** 热门折扣列表 */
	private List<HotDeal>									mHotDeallist;
	/** local折扣栏位*/
	private int												mHotLocalPositon;

	/** 热门折扣栏位*/
	private int												mHotDealPositon;

	public DestCityDetailAdapter() {
		mlocalDeallist = new ArrayList<HotDeal>();
		mHotDeallist = new ArrayList<HotDeal>();
		// Integer.MAX_VALUE marks a title as absent: no position can equal it, and no position is
		// greater than it.
		mHotLocalPositon = Integer.MAX_VALUE;
		mHotDealPositon = Integer.MAX_VALUE;
	}

	/**
	 * 获取折扣对象
	 * @param positon
	 * @return
	 */
	public HotDeal getDeal(int positon) {
		HotDeal deal = null;
		// The index is into the hot deal list, not a list position. An out-of-range index is
		// swallowed, so null is returned.
		try {
			deal = mHotDeallist.get(positon);
		} catch (Exception e) {}
		return deal;
	}

	/**
	 * 获取本地折扣对象
	 * @param positon
	 * @return
	 */
	public HotDeal getLocalDeal(int positon) {
		HotDeal deal = null;
		try {
			deal = mlocalDeallist.get(positon);
		} catch (Exception e) {}
		return deal;
	}

	/**
	 * 加载数据 
	 * @param cd
	 */
	public void addAll(CityDetail cd) {
		// A null list from the CityDetail keeps the list already held rather than clearing it.
		if (cd.getNew_discount() != null) {
			mHotDeallist = cd.getNew_discount();
		}
		if (cd.getLocal_discount() != null) {
			mlocalDeallist = cd.getLocal_discount();
		}
		initPostion();
	}

	/**
	 * Worked example: with 5 local and 3 hot deals, the local title is at 0 and the local rows at
	 * 1 to 3, since (5+1)/2 = 3. The hot title is at 4 and the hot deals at 5 to 7, which matches
	 * the count of 8 from getCount.
	 */
	private void initPostion() {
		// When both lists are empty the positions are left as they were; getCount then returns 0,
		// so they are not consulted.
		if (!CollectionUtil.isEmpty(mlocalDeallist) || !CollectionUtil.isEmpty(mHotDeallist)) {
			mHotLocalPositon = Integer.MAX_VALUE;
			mHotDealPositon = Integer.MAX_VALUE;
			// local不为空，首位为标题栏
			if (!CollectionUtil.isEmpty(mlocalDeallist)) {
				mHotLocalPositon = 0;
				// 折扣列表不为空
				if (!CollectionUtil.isEmpty(mHotDeallist)) {
					// 除了插入标题所占的项，其余按两项一行加入本地折扣item
					mHotDealPositon = (mlocalDeallist.size() + 1) / 2 + 1;
				}
			}
			// local为空，热门折扣标题位为0
			if (CollectionUtil.isEmpty(mlocalDeallist) && !CollectionUtil.isEmpty(mHotDeallist)) {
				mHotDealPositon = 0;
			}
			// This goes to the inherited list overload with an empty list, not back into
			// addAll(CityDetail). Row content comes only from the two deal lists, which getCount
			// and the holders read directly.
			addAll(new ArrayList<Object>());
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getCount() {
		if (mlocalDeallist.isEmpty() && mHotDeallist.isEmpty()) {
			return 0;
		} else {
			// localdeal两项实际只占一行
			int localdealCount = (mlocalDeallist.size() + 1) / 2;
			// 总项数
			int hotCount = 0;
			// 正常布局，另加两个标题栏位
			hotCount = mHotDeallist.size() + localdealCount + 2;
			// local折扣为空只剩热门折扣项
			if (mlocalDeallist.isEmpty() && !mHotDeallist.isEmpty()) {
				// Only hot deals: one title plus one row per deal, e.g. 3 deals give 4 rows.
				hotCount = mHotDeallist.size() + 1;
			}
			// 热门折扣为空只剩local折扣项
			if (!mlocalDeallist.isEmpty() && mHotDeallist.isEmpty()) {
				// Only local deals: one title plus the paired rows, e.g. 5 deals give 3 + 1 = 4
				// rows.
				hotCount = localdealCount + 1;
			}

			return hotCount;
		}
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		// With only hot deals the local title is MAX_VALUE, so no position falls in the local
		// range. With only local deals the hot title is MAX_VALUE, so every position after the
		// local title is a local row.
		if (position == mHotLocalPositon || position == mHotDealPositon) {// local折扣和热门折扣的标题栏位
			viewType = TYPE_TITLE;
		} else if (position > mHotLocalPositon && position < mHotDealPositon) {// 两个标题栏位中间为local折扣
			viewType = TYPE_LOCAL;
		} else if (position > mHotDealPositon) {// 第二个标题以后（不包括第二个）为热门折扣
			viewType = TYPE_DEAL;
		}

		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = getViewHolder(position);
			// The layout comes from the holder chosen by the position's type, and the holder is
			// kept in the tag for reuse.
			convertView = LayoutInflater.from(parent.getContext()).inflate(viewHolder.getConvertViewRid(), null);
			viewHolder.initConvertView(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Casting the tag by type assumes the reused view was created for the same type.
			// Reporting three view types lets the list hand back views of matching type.
			int type = getItemViewType(position);
			switch (type) {
				case TYPE_TITLE:
					viewHolder = ((TitleViewHolder) convertView.getTag());
					break;
				case TYPE_LOCAL:
					viewHolder = ((LocalDealViewHolder) convertView.getTag());
					break;
				case TYPE_DEAL:
					viewHolder = ((HotDealListViewHolder) convertView.getTag());
					break;
				default:
					break;
			}
		}
		if (viewHolder != null) {
			// The holders' no-argument invalidateConvertView reads mPosition to decide what to
			// show.
			viewHolder.invalidateConvertView(position);
		}
		return convertView;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		ExViewHolderBase exHolder = null;
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_TITLE:
				exHolder = new TitleViewHolder();
				break;
			case TYPE_LOCAL:
				exHolder = new LocalDealViewHolder();
				break;
			case TYPE_DEAL:
				exHolder = new HotDealListViewHolder();
				break;
			default:
				break;
		}
		return exHolder;
	}

	/**
	 * 标题栏目
	 */
	private class TitleViewHolder extends ExViewHolderBase {

		private TextView	tvTitle;
		private TextView	tvSeeAll;

		public TitleViewHolder() {}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_detail_tab_title;
		}

		@Override
		public void initConvertView(View convertView) {
			tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			tvSeeAll = (TextView) convertView.findViewById(R.id.tvSeeAll);
			tvSeeAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes a type constant instead of an index, so the listener can tell the
					// local "see all" from the hot one.
					callbackOnItemViewClickListener((mPosition == mHotLocalPositon) ? TYPE_LOCAL : TYPE_DEAL, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// local折扣标题
			if (mPosition == mHotLocalPositon) {
				tvTitle.setText(R.string.localdeal);
				// "See all" appears only with at least 4 local deals (two full rows) or at least 5
				// hot deals.
				if (!CollectionUtil.isEmpty(mlocalDeallist) && mlocalDeallist.size() >= 4) {
					ViewUtil.showView(tvSeeAll);
				} else {
					ViewUtil.hideView(tvSeeAll);
				}
			} else // 热门折扣標題
			if (mPosition == mHotDealPositon) {
				tvTitle.setText(R.string.newdeal);
				if (!CollectionUtil.isEmpty(mHotDeallist) && mHotDeallist.size() >= 5) {
					ViewUtil.showView(tvSeeAll);
				} else {
					ViewUtil.hideView(tvSeeAll);
				}
			}
		}
	}

	/**
	 * 本地折扣item，一行两项
	 */

	private class LocalDealViewHolder extends ExViewHolderBase {

		private RelativeLayout	mRlLeftPanle, mRlRightPanle;
		private LinearLayout	llBg;
		private AsyncImageView	mIvPic, mIvPic2;
		private TextView		mTvTitle, mTvTitle2, mTvPriceNum, mTvPriceNum2, mTvOriginPriceNum, mTvOriginPriceNum2;
		private LinearLayout	llSeeAll;
		int						realLeftPosition, realRightPosition;
		private View			vSplitVerti;											// 分割线

		private int				width;											// 宽度
		private int				height;

		public LocalDealViewHolder() {}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_dest_deal;
		}

		@Override
		public void initConvertView(View convertView) {
			mRlLeftPanle = (RelativeLayout) convertView.findViewById(R.id.rlLeftPanle);
			mRlRightPanle = (RelativeLayout) convertView.findViewById(R.id.rlRightPanle);
			mIvPic = (AsyncImageView) convertView.findViewById(R.id.mIvPic);
			mIvPic2 = (AsyncImageView) convertView.findViewById(R.id.mIvPic2);
			mTvTitle = (TextView) convertView.findViewById(R.id.mTvTitle);
			mTvTitle2 = (TextView) convertView.findViewById(R.id.mTvTitle2);
			mTvPriceNum = (TextView) convertView.findViewById(R.id.mTvPriceNum);
			mTvPriceNum2 = (TextView) convertView.findViewById(R.id.mTvPriceNum2);
			mTvOriginPriceNum = (TextView) convertView.findViewById(R.id.mTvOriginPriceNum);
			mTvOriginPriceNum2 = (TextView) convertView.findViewById(R.id.mTvOriginPriceNum2);
			llBg = (LinearLayout) convertView.findViewById(R.id.llBg);
			vSplitVerti = convertView.findViewById(R.id.vSplitVerti);

			// Each image is half of the screen width less 48 dp, and its height is two thirds of
			// that. For example, with a 1080 px screen and 48 dp as 144 px, width is 468 and
			// height is 312.
			width = (int) ((DeviceUtil.getScreenWidth() - DensityUtil.dip2px(48)) * 0.5);
			height = (int) (width * 0.6666667F) ;
			// Both images are given this one params object, so they share the same size and
			// margins.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
			params.topMargin = DensityUtil.dip2px(8);
			params.rightMargin = DensityUtil.dip2px(8);
			params.leftMargin = DensityUtil.dip2px(8);

			mIvPic2.setLayoutParams(params);
			mIvPic.setLayoutParams(params);
			mRlLeftPanle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// realLeftPosition and realRightPosition are reset on every bind, so a reused
					// row reports the deals it currently shows.
					callbackOnItemViewClickListener(realLeftPosition, v);
				}
			});
			mRlRightPanle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(realRightPosition, v);
				}
			});

		}

		@Override
		public void invalidateConvertView() {
			// Maps a row to a pair of list indexes. With the local title at 0, row 3 gives left 4
			// and right 5.
			realLeftPosition = (mPosition - (mHotLocalPositon + 1)) * 2;
			realRightPosition = realLeftPosition + 1;
			// 最后一行底部只有一个横线，其他布局会出现两个
			if ((mlocalDeallist.size() - realLeftPosition) <= 2) {
				llBg.setBackgroundResource(R.drawable.bg_card_item_btm);
			} else {
				llBg.setBackgroundResource(R.drawable.bg_card_item_mid);
			}

			// 本地折扣左边栏位
			if (realLeftPosition >= 0 && realLeftPosition <= (mlocalDeallist.size() - 1)) {
				HotDeal dealItemLeft = mlocalDeallist.get(realLeftPosition);
				mIvPic.setAsyncCacheScaleImage(dealItemLeft.getPhoto(), width * height,
						R.drawable.layer_bg_cover_def_90);
				mTvTitle.setText(dealItemLeft.getTitle());
				mTvOriginPriceNum.setText(dealItemLeft.getPriceoff());
				mTvPriceNum.setText(dealItemLeft.getPriceSpannable());
			}

			// 本地折扣右边栏位
			if (realRightPosition >= 0 && realRightPosition <= (mlocalDeallist.size() - 1)) {
				HotDeal dealItemRight = mlocalDeallist.get(realRightPosition);
				mIvPic2.setAsyncCacheScaleImage(dealItemRight.getPhoto(), width * height,
						R.drawable.layer_bg_cover_def_90);
				mTvTitle2.setText(dealItemRight.getTitle());
				mTvOriginPriceNum2.setText(dealItemRight.getPriceoff());
				mTvPriceNum2.setText(dealItemRight.getPriceSpannable());
				ViewUtil.showView(mRlRightPanle);
				ViewUtil.showView(vSplitVerti);
			} else {

				ViewUtil.hideView(mRlRightPanle);
				ViewUtil.hideView(vSplitVerti);
			}

		}
	}

	/**
	 * 热门折扣item
	 */

	private class HotDealListViewHolder extends ExViewHolderBase {

		private AsyncImageView	mIvPic;
		private TextView		mTvTitle, mTvPriceNum, mTvOriginPriceNum;
		private View			vSplit;
		private View			bg_item;

		int						realPosition;

		public HotDealListViewHolder() {}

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
					callbackOnItemViewClickListener(realPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// Subtracts the hot title and the row after it. With the title at 4, position 5 gives
			// index 0.
			realPosition = mPosition - (mHotDealPositon + 1);
			HotDeal dealItemRight = mHotDeallist.get(realPosition);
			mIvPic.setAsyncCacheScaleImage(dealItemRight.getPhoto(), DensityUtil.dip2px(7600),
					R.drawable.layer_bg_cover_def_90);
			mTvTitle.setText(dealItemRight.getTitle());
			mTvOriginPriceNum.setText(dealItemRight.getPriceoff());
			mTvPriceNum.setText(dealItemRight.getPriceSpannable());

			// Only the final hot deal gets the bottom card background; all earlier ones get the
			// middle one.
			if (realPosition == (mHotDeallist.size() - 1)) {
				bg_item.setBackgroundResource(R.drawable.bg_card_item_btm);
			} else {
				bg_item.setBackgroundResource(R.drawable.bg_card_item_mid);
			}

		}
	}
}
