/*
 * Shows a MainDealFlipperWidget inside the frame-layout row and feeds it the bean's mall feeds
 * whenever the row is bound. The holder constructor attaches the widget's content view to
 * flContainer once; convert then calls invalidate with getMallFeeds(), and does nothing if the
 * widget field is null.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealFlipperWidget;
import com.torbelio.android.jinnang.bean.main.MainDealFlipperData;

public class MainDealFlippersProvider extends BaseItemProvider<MainDealFlipperData, MainDealFlippersProvider.MainDealFlippersHolderRv> {
	@Override
	public int viewType() {
		return 14;
	}

	@Override
	public int layout() {
		return R.layout.item_main_deal_frame_layout;
	}

	@Override
	public void convert(MainDealFlippersHolderRv helper, MainDealFlipperData flipperData, int position) {
		if (helper.mFlipperWidget != null) {
			helper.mFlipperWidget.invalidate(flipperData.getMallFeeds());
		}
	}

	/**
	 * Needs a non-null widget because getContentView is called immediately. The content view is
	 * pulled out of any current parent first, because ViewGroup.addView throws
	 * IllegalStateException for a child that already has one.
	 */
	public static class MainDealFlippersHolderRv extends BaseViewHolder {
		public MainDealFlipperWidget mFlipperWidget;

		public MainDealFlippersHolderRv(View itemView, MainDealFlipperWidget flipperWidget) {
			super(itemView);
			this.mFlipperWidget = flipperWidget;
			if (mFlipperWidget.getContentView().getParent() != null) {
				((ViewGroup) mFlipperWidget.getContentView().getParent()).removeView(mFlipperWidget.getContentView());
			}
			((FrameLayout) getView(R.id.flContainer)).addView(flipperWidget.getContentView());
		}
	}
}
