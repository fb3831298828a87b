/*
 * Shows a rush-buy row with a title, a time text and a DesLocalCountDownWidget started from the
 * bean's start time. The holder mounts the widget into flCountDownContainer when it is built.
 * convert sets the texts at once and starts the countdown 200 ms later through a runnable posted
 * on the item view.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalCountDownWidget;
import com.torbelio.android.jinnang.bean.main.DealTempDiscount;

public class MainDealRushBuyCountDownProvider extends BaseItemProvider<DealTempDiscount, MainDealRushBuyCountDownProvider.MainDealRushBuyCountDownHolderRv> {

	@Override
	public int viewType() {
		return 10;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_rush_buy_count_down;
	}

	@Override
	public void convert(final MainDealRushBuyCountDownHolderRv helper, final DealTempDiscount discount, int position) {
		helper.setText(R.id.tvTitle, discount.getTag_name());
		helper.setText(R.id.tvDiscountTime, discount.getShow_text());
		// helper and discount are final so the anonymous runnable can capture them. Each bind
		// posts its own runnable, and each runnable starts the countdown with the start time of
		// the bean it was posted for.
		helper.itemView.postDelayed(new Runnable() {
			@Override
			public void run() {
				helper.getCountDownWidget().startCountDown(discount.getStart_time());
			}
		}, 200);
	}

	public static class MainDealRushBuyCountDownHolderRv extends BaseViewHolder {
		private DesLocalCountDownWidget mCountDownWidget;

		public MainDealRushBuyCountDownHolderRv(View itemView, DesLocalCountDownWidget countDownWidget) {
			super(itemView);
			// A null widget leaves the container empty and the field null. Otherwise the content
			// view is detached from any earlier parent before it is added, since a view can belong
			// to only one parent.
			if (countDownWidget != null) {
				this.mCountDownWidget = countDownWidget;
				if (mCountDownWidget.getContentView().getParent() != null) {
					((ViewGroup) mCountDownWidget.getContentView().getParent()).removeView(mCountDownWidget.getContentView());
				}
				((FrameLayout) getView(R.id.flCountDownContainer)).addView(countDownWidget.getContentView());
			}
		}

		public DesLocalCountDownWidget getCountDownWidget() {
			return mCountDownWidget;
		}
	}
}
