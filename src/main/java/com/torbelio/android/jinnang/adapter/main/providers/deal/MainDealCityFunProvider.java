/*
 * Hosts a prebuilt MainDealCityFunWidget inside a recycler row and refreshes it with the bean's
 * list on each bind. The holder owns the widget: its constructor moves the widget's content view
 * into flContainer, and convert only forwards getList() to invalidate.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealCityFunWidget;
import com.torbelio.android.jinnang.bean.main.MainDealCityFunData;

public class MainDealCityFunProvider extends BaseItemProvider<MainDealCityFunData, MainDealCityFunProvider.MainDealCityFunHolderRv> {
	@Override
	public int viewType() {
		return 15;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_frame_layout;
	}

	@Override
	public void convert(MainDealCityFunHolderRv helper, MainDealCityFunData remindBuyData, int position) {
		if (helper.mCityFunWidget != null) {
			helper.mCityFunWidget.invalidate(remindBuyData.getList());
		}
	}

	/**
	 * Requires a non-null widget, since the constructor reads its content view. An Android view
	 * has a single parent, so the content view is detached from any earlier parent before addView,
	 * which would otherwise throw IllegalStateException.
	 */
	public static class MainDealCityFunHolderRv extends BaseViewHolder {
		public MainDealCityFunWidget mCityFunWidget;

		public MainDealCityFunHolderRv(View itemView, MainDealCityFunWidget cityFunWidget) {
			super(itemView);
			this.mCityFunWidget = cityFunWidget;
			if (mCityFunWidget.getContentView().getParent() != null) {
				((ViewGroup) mCityFunWidget.getContentView().getParent()).removeView(mCityFunWidget.getContentView());
			}
			((FrameLayout) getView(R.id.flContainer)).addView(cityFunWidget.getContentView());
		}
	}
}
