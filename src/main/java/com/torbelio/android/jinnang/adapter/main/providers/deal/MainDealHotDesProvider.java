/*
 * Embeds a MainDealHotDesWidget in a recycler row and refreshes it with the hot-destination list
 * each time the row binds. The holder moves the widget's content view into flContainer when
 * constructed; after that, convert only passes getList() to invalidate, provided the widget is
 * set.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealHotDesWidget;
import com.torbelio.android.jinnang.bean.deal.DealHotDestination;

public class MainDealHotDesProvider extends BaseItemProvider<DealHotDestination, MainDealHotDesProvider.MainDealHotDesHolderRv> {
	@Override
	public int viewType() {
		return 2;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_frame_layout;
	}

	@Override
	public void convert(MainDealHotDesHolderRv helper, DealHotDestination dealHotDestination, int position) {
		if (helper.mHotDesWidget != null) {
			helper.mHotDesWidget.invalidate(dealHotDestination.getList());
		}
	}

	/**
	 * The widget argument has to be non-null since its content view is read at once. Detaching the
	 * view from a previous parent before addView keeps Android's one-parent rule, so a newer
	 * holder can host the same widget again.
	 */
	public static class MainDealHotDesHolderRv extends BaseViewHolder {
		public MainDealHotDesWidget mHotDesWidget;

		public MainDealHotDesHolderRv(View itemView, MainDealHotDesWidget hotDesWidget) {
			super(itemView);
			this.mHotDesWidget = hotDesWidget;
			if (mHotDesWidget.getContentView().getParent() != null) {
				((ViewGroup) mHotDesWidget.getContentView().getParent()).removeView(mHotDesWidget.getContentView());
			}
			((FrameLayout) getView(R.id.flContainer)).addView(mHotDesWidget.getContentView());
		}
	}
}
