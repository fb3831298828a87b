/*
 * Hosts a MainDealRushBuyPagerWidget in a recycler row and sends it the bean's goods list each
 * time the row is bound. The holder puts the widget's content view into flContainer at
 * construction; convert only calls invalidate with getGoods_list(), and does nothing when the
 * widget field is null.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealRushBuyPagerWidget;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunGoodsList;

public class MainDealRushBuyPagerProvider extends BaseItemProvider<DealCityFunGoodsList, MainDealRushBuyPagerProvider.MainDealRushBuyPagerHolderRv> {
	@Override
	public int viewType() {
		return 11;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_frame_layout;
	}

	@Override
	public void convert(MainDealRushBuyPagerHolderRv helper, DealCityFunGoodsList pagerData, int position) {
		if (helper.mRushBuyPagerWidget != null) {
			helper.mRushBuyPagerWidget.invalidate(pagerData.getGoods_list());
		}
	}

	/**
	 * The widget must not be null because the constructor reads its content view straight away.
	 * The view is removed from any parent it already has, since addView rejects a child that still
	 * has a parent.
	 */
	public static class MainDealRushBuyPagerHolderRv extends BaseViewHolder {
		public MainDealRushBuyPagerWidget mRushBuyPagerWidget;

		public MainDealRushBuyPagerHolderRv(View itemView, MainDealRushBuyPagerWidget rushBuyPagerWidget) {
			super(itemView);
			this.mRushBuyPagerWidget = rushBuyPagerWidget;
			if (mRushBuyPagerWidget.getContentView().getParent() != null) {
				((ViewGroup) mRushBuyPagerWidget.getContentView().getParent()).removeView(mRushBuyPagerWidget.getContentView());
			}
			((FrameLayout) getView(R.id.flContainer)).addView(rushBuyPagerWidget.getContentView());
		}
	}

}
