/*
 * Places a MainDealCityFunThemeWidget's content view in a recycler row and, on each bind, passes
 * the bean's theme list to the widget's invalidate. Layout setup happens once in the holder
 * constructor; convert only pushes data, and skips it when the holder has no widget.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealCityFunThemeWidget;
import com.torbelio.android.jinnang.bean.deal.category.DealCityFunThemeList;

public class MainDealCityFunThemeProvider extends BaseItemProvider<DealCityFunThemeList, MainDealCityFunThemeProvider.MainDealCityFunHolderRv> {
	@Override
	public int viewType() {
		return 18;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_frame_layout;
	}

	@Override
	public void convert(MainDealCityFunHolderRv helper, DealCityFunThemeList cityFunData, int position) {
		if (helper.mCityFunWidget != null) {
			helper.mCityFunWidget.invalidate(cityFunData.getTheme_list());
		}
	}

	/**
	 * The widget must be non-null because its content view is read right away. If that view
	 * already sits in another container, for example one filled by a holder built earlier with the
	 * same widget, it is removed from there first, as a view can have only one parent.
	 */
	public static class MainDealCityFunHolderRv extends BaseViewHolder {
		public MainDealCityFunThemeWidget mCityFunWidget;

		public MainDealCityFunHolderRv(View itemView, MainDealCityFunThemeWidget cityFunWidget) {
			super(itemView);
			this.mCityFunWidget = cityFunWidget;
			if (mCityFunWidget.getContentView().getParent() != null) {
				((ViewGroup) mCityFunWidget.getContentView().getParent()).removeView(mCityFunWidget.getContentView());
			}
			((FrameLayout) getView(R.id.flContainer)).addView(cityFunWidget.getContentView());
		}
	}
}
