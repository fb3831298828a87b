/*
 * Shows favorited deals and then, when recommendation data is present, a title row followed by
 * recommended deals two per row. Positions map to three view types. Indices below the favorite
 * count are favorites, the index equal to it is the title, and every later index is a
 * recommendation row read from mRecommendData. getViewHolder picks the holder class by that type.
 * Favorite rows report clicks and long clicks through the adapter callbacks, while recommendation
 * panels open DealDetailActivity directly with the stored Activity. setRecommendData only stores
 * the list and does not refresh anything itself.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.order.bean.deal.DealItem;
import com.torbelio.android.order.utils.FrescoUtil;

import java.util.List;

public class FavoriteDealAdapter extends ExAdapter<DealItem> implements QaDimenConstant {

	private final static int ITEM_TYPE_FAVOR_DEAL = 0;
	private final static int ITEM_TYPE_RECOMMEND_TITLE = 1;
	private final static int ITEM_TYPE_RECOMMEND_DEAL = 2;
	/**
	 * Recommended deals, paired two per row after the title row.
	 */
	private List<DealItem> mRecommendData;
	private String mServerTime;
	/**
	 * Needed to launch the deal detail screen from recommendation clicks.
	 */
	private Activity mActivity;

	public FavoriteDealAdapter(Activity context) {
		mActivity = context;
	}

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		// The argument is treated as a position and converted to a view type here. An unmatched
		// type returns null.
		ExViewHolder exViewHolder = null;
		switch (getItemViewType(viewType)) {
			case ITEM_TYPE_FAVOR_DEAL:
				exViewHolder = new FavorDealViewHolder();
				break;
			case ITEM_TYPE_RECOMMEND_TITLE:
				exViewHolder = new RecommendTitleViewHolder();
				break;
			case ITEM_TYPE_RECOMMEND_DEAL:
				exViewHolder = new RecommendDealViewHolder();
				break;
			default:
				break;
		}

		return exViewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, with 3 favorites, positions 0 to 2 are favorites, 3 is the title and 4
		// onward are recommendation rows.
		if (position < CollectionUtil.size(getData())) {
			return ITEM_TYPE_FAVOR_DEAL;
		} else if (position == CollectionUtil.size(getData())) {
			return ITEM_TYPE_RECOMMEND_TITLE;
		} else {
			return ITEM_TYPE_RECOMMEND_DEAL;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Matches the three ITEM_TYPE constants, 0 through 2. A ListView needs every type to be
		// below this count.
		return 3;
	}

	@Override
	public int getCount() {
		// With no recommendations, neither the title row nor any recommendation rows are counted.
		if (CollectionUtil.isEmpty(mRecommendData)) {
			return super.getCount();
		}
		// Favorites, plus recommendation rows rounded up, plus one title row. For example, 3
		// favorites and 5 recommendations give 3 + 3 + 1 = 7.
		return super.getCount() + (CollectionUtil.size(mRecommendData) + 1) / 2 + 1;
	}

	/**
	 * Favorites only, because getCount also includes the title and recommendation rows.
	 */
	public int getFavorCount() {
		return super.getCount();
	}

	public void setRecommendData(List<DealItem> data) {
		mRecommendData = data;
	}

	class FavorDealViewHolder extends ExViewHolderBase {

		private FrescoImageView aiv_dealphoto;
		private TextView tv_dealtitle, tv_location, tv_sold, tv_price, tvTag1, tvTag2;
		private TextView tvProStatus; // 产品状态

		@Override
		public int getConvertViewRid() {
			return R.layout.item_favorite_deal;
		}

		@Override
		public void initConvertView(View view) {
			aiv_dealphoto = (FrescoImageView) view.findViewById(R.id.fiv_dealphoto);
			tv_dealtitle = (TextView) view.findViewById(R.id.tv_dealtitle);
			tvTag1 = (TextView) view.findViewById(R.id.tvTag1);
			tvTag2 = (TextView) view.findViewById(R.id.tvTag2);
			tv_location = (TextView) view.findViewById(R.id.tv_location);
			tv_sold = (TextView) view.findViewById(R.id.tv_sold);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tvProStatus = (TextView) view.findViewById(R.id.tvProStatus);

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					callbackOnItemViewLongClickListener(mPosition, v);
					return true;
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			DealItem dealItem = getItem(mPosition);
			aiv_dealphoto.setImageURI(dealItem.getPic(), DensityUtil.dip2px(100));
			tv_dealtitle.setText(dealItem.getTitle());
			tv_price.setText(PriceReplaceHtml.getPriceSpaned(getItem(mPosition).getPrice()));
			// The first tag is shown only when the tag list is non-empty and its first entry has
			// text. Otherwise the view is removed from layout with gone.
			if (dealItem != null && !CollectionUtil.isEmpty(dealItem.getTags()) && !TextUtil.isEmpty(dealItem.getTags().get(0))) {
				tvTag1.setText(dealItem.getTags().get(0));
				ViewUtil.showView(tvTag1);
			} else {
				ViewUtil.goneView(tvTag1);
			}
			// The second tag needs at least two tags and a non-empty second entry.
			if (dealItem != null && CollectionUtil.size(dealItem.getTags()) >= 2 && !TextUtil.isEmpty(dealItem.getTags().get(1))) {
				tvTag2.setText(dealItem.getTags().get(1));
				ViewUtil.showView(tvTag2);
			} else {
				ViewUtil.goneView(tvTag2);
			}
			// The city name shows only when neither tag is visible, so tags take precedence over
			// location.
			if (dealItem != null && !TextUtil.isEmpty(dealItem.getCity_name()) && tvTag1.getVisibility() != View.VISIBLE && tvTag2.getVisibility() != View.VISIBLE) {
				tv_location.setText(dealItem.getCity_name());
				ViewUtil.showView(tv_location);
			} else {
				ViewUtil.hideView(tv_location);
			}
			// A zero sale count leaves the sold text empty. Otherwise it shows the count inside
			// the sold label.
			if (dealItem.getSale_count() == 0) {
				tv_sold.setText("");
			} else {
				tv_sold.setText("已售" + dealItem.getSale_count() + "件");
			}

			// The status is shown only when it is non-blank after trimming.
			if (TextUtil.isEmptyTrim(dealItem.getStatus())) {
				ViewUtil.hideView(tvProStatus);
			} else {
				ViewUtil.showView(tvProStatus);
				tvProStatus.setText(dealItem.getStatus());
			}
		}
	}

	class RecommendTitleViewHolder extends ExViewHolderBase {

		@Override
		public int getConvertViewRid() {
			return R.layout.view_favor_list_recommend_title;
		}

		@Override
		public void initConvertView(View convertView) {

		}

		@Override
		public void invalidateConvertView() {

		}

	}

	class RecommendDealViewHolder extends ExViewHolderBase {

		private SimpleDraweeView sdvLeftDealImg;
		private QaTextView tvLeftDealTitle;
		private QaTextView tvLeftDealPrice;
		private RelativeLayout rlLeft;

		private RelativeLayout rlRight;
		private SimpleDraweeView sdvRightDealImg;
		private QaTextView tvRightDealTitle;
		private QaTextView tvRightDealPrice;

		/**
		 * One column of the two-column row: screen width minus 30 dp, halved.
		 */
		private int width = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(30)) / 2;

		public RecommendDealViewHolder() {

		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_two_colums_deal_list;
		}

		@Override
		public void initConvertView(View view) {
			rlLeft = (RelativeLayout) view.findViewById(R.id.rlLeftDeal);
			sdvLeftDealImg = (SimpleDraweeView) view.findViewById(R.id.sdvLeftImg);
			tvLeftDealTitle = (QaTextView) view.findViewById(R.id.tvLeftName);
			tvLeftDealPrice = (QaTextView) view.findViewById(R.id.tvLeftPrice);

			rlRight = (RelativeLayout) view.findViewById(R.id.rlRightDeal);
			sdvRightDealImg = (SimpleDraweeView) view.findViewById(R.id.sdvRightImg);
			tvRightDealTitle = (QaTextView) view.findViewById(R.id.tvRightName);
			tvRightDealPrice = (QaTextView) view.findViewById(R.id.tvRightPrice);

			RelativeLayout.LayoutParams leftImgParams = (RelativeLayout.LayoutParams) sdvLeftDealImg.getLayoutParams();
			leftImgParams.width = width;
			// Image height is a fixed fraction of the width. Both image views get their
			// LayoutParams changed in place.
			leftImgParams.height = (int) (width * 0.6969697F);
			RelativeLayout.LayoutParams rightImgParams = (RelativeLayout.LayoutParams) sdvRightDealImg.getLayoutParams();
			rightImgParams.width = width;
			rightImgParams.height = (int) (width * 0.6969697F);
		}

		@Override
		public void invalidateConvertView() {
			// Converts the list position to a recommendation row by subtracting the favorites and
			// the title row. With 3 favorites, position 4 is row 0 and reads recommendations 0 and
			// 1.
			final int position = mPosition - CollectionUtil.size(getData()) - 1;
			final DealItem leftDeal = mRecommendData.get(position * 2);
			FrescoUtil.resizeInAdapter(sdvLeftDealImg, leftDeal.getPic(), width, (int) (width * 0.6969697F));
			tvLeftDealTitle.setText(leftDeal.getTitle());
			tvLeftDealPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(leftDeal.getPrice()));
			rlLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DealDetailActivity.startActivityForDealFilter(mActivity, leftDeal.getId(), leftDeal.getUrl());
				}
			});

			// Shown first so a recycled row is reset. The catch hides it again when the right deal
			// is missing, as on the last row of an odd-length list where List.get throws
			// IndexOutOfBoundsException.
			ViewUtil.showView(rlRight);
			try {
				final DealItem rightDeal = mRecommendData.get(position * 2 + 1);
				FrescoUtil.resizeInAdapter(sdvRightDealImg, rightDeal.getPic(), width, (int) (width * 0.6969697F));
				tvRightDealTitle.setText(rightDeal.getTitle());
				tvRightDealPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(rightDeal.getPrice()));
				rlRight.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DealDetailActivity.startActivityForDealFilter(mActivity, rightDeal.getId(), rightDeal.getUrl());
					}
				});
			} catch (Exception e) {
				ViewUtil.hideView(rlRight);
				// The stack trace is printed only in debug builds.
				if (LogMgr.isDebug()) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Uses mServerTime when it is set, read as seconds and multiplied to milliseconds, and falls
	 * back to the device clock otherwise. A non-numeric value makes parseLong throw
	 * NumberFormatException.
	 */
	protected long getSafeNowTimeStamp() {
		if (TextUtil.isEmpty(mServerTime)) {
			return System.currentTimeMillis();
		}
		return Long.parseLong(mServerTime) * 1000;
	}
}
