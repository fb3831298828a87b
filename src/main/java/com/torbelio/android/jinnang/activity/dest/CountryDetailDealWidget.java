/*
 * Shows a country's discounted deals as a card list inside a host screen's view, with a "see all"
 * link and row clicks that open deal pages and log analytics events. onInitView wires the see-all
 * and item listeners once; invalidate must then be called with a CountryDetail to fill or hide the
 * section. The inner adapter's holders bind each HotDeal row, and a tap travels from a row's
 * background view through the adapter's item listener back to the widget.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.HotDeal;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.RaAnalysis;
import com.torbelio.android.lib.util.UmengAgent;

public class CountryDetailDealWidget extends ExViewWidget {

	private LinearListView	mListView;
	private TextView		mTvSeeAll;
	private DataAdapter		mAdapter;
	/**
	 * Set in invalidate and read by the see-all click handler, so that link opens the list for the
	 * last bound country.
	 */
	private String			mCountryId;
	/**
	 * Thumbnail size in pixels, written by each row holder when it inflates and read by every row
	 * at bind time.
	 */
	private int width;
	private int height;

	public CountryDetailDealWidget(Activity activity, View contentView) {
		super(activity, contentView);
	}

	@Override
	protected void onInitView(View contentView, Object... args) {
		mListView = (LinearListView) contentView.findViewById(R.id.llvDeal);
		mTvSeeAll = (TextView) contentView.findViewById(R.id.tvSeeAll);
		mTvSeeAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengAgent.onEvent(getActivity(), "Countryfreewalkerall");
				DealListActivity.startActivityByCountryId(getActivity(), "178", mCountryId);
				RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.Country_Lm_More, mCountryId);
			}
		});
		mAdapter = new DataAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				// The position comes from the holder's row click; the null check skips a position
				// that has no item.
				final HotDeal data = mAdapter.getItem(position);
				if (data != null) {
					UmengAgent.onEvent(getActivity(), "Countryfreewalkerclick");
					DealDetailActivity.startActivity(getActivity(), data.getId());
					RaAnalysis.getInstance().trigger(getClass().getSimpleName(), RaAnalysis.RaDealModel.Country_Lm_List, data.getId());
				}
			}
		});
	}

	/**
	 * Hides the whole section when the country has no new discounts; otherwise it stores the
	 * country id, shows the section and rebinds the list.
	 */
	public void invalidate(CountryDetail result) {
		if (CollectionUtil.isEmpty(result.getNew_discount())) {
			ViewUtil.goneView(getContentView());
		} else {
			mCountryId = result.getId();
			getContentView().setVisibility(View.VISIBLE);
			// The see-all link appears only with five or more deals, so 4 deals hide it and 5 show
			// it; INVISIBLE rather than GONE keeps its space in the layout.
			mTvSeeAll.setVisibility(CollectionUtil.size(result.getNew_discount()) < 5 ? View.INVISIBLE : View.VISIBLE);
			mAdapter.setData(result.getNew_discount());
			mListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		}
	}

	private class DataAdapter extends ExAdapter<HotDeal> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {

			private FrescoImageView	mIvPic;
			private TextView		mTvTitle;
			private TextView		mTvPriceNum;
			private TextView		mTvOriginPriceNum;
			private View			vSplit;
			private View			bg_item;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_dest_hotdeal;
			}

			@Override
			public void initConvertView(View convertView) {
				mIvPic = (FrescoImageView) convertView.findViewById(R.id.aiv_photo);
				mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
				mTvPriceNum = (TextView) convertView.findViewById(R.id.tv_price);
				mTvPriceNum.getPaint().setFakeBoldText(true);
				mTvOriginPriceNum = (TextView) convertView.findViewById(R.id.tv_deal);
				vSplit = convertView.findViewById(R.id.vSplitVerti);
				bg_item = convertView.findViewById(R.id.rl_item);
				bg_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// mPosition is the holder's current bound position, so a recycled row
						// reports the deal it now shows.
						callbackOnItemViewClickListener(mPosition, v);
					}
				});
				// Converts 100 by 76 dp to pixels on each inflated row; invalidateConvertView
				// loads the photo at this size.
				width = DensityUtil.dip2px(100);
				height = DensityUtil.dip2px(76);
			}

			@Override
			public void invalidateConvertView() {
				final HotDeal data = getItem(mPosition);
				mIvPic.resize(data.getPhoto(),width,height);
				mTvTitle.setText(data.getTitle());
				mTvOriginPriceNum.setText(data.getPriceoff());
				mTvPriceNum.setText(data.getPriceSpannable());
				// Hides the divider above the first row while keeping its space, so all rows keep
				// the same height.
				vSplit.setVisibility(mPosition == 0 ? View.INVISIBLE : View.VISIBLE);
				// The last row gets the bottom card background and the others the middle one; with
				// 3 deals, only position 2 gets the bottom style.
				if(mPosition == CollectionUtil.size(getData()) - 1){
					bg_item.setBackgroundResource(R.drawable.selector_bg_card_item_btm);
				} else {
					bg_item.setBackgroundResource(R.drawable.selector_bg_card_item_mid);
				}
			}
		}
	}
}
