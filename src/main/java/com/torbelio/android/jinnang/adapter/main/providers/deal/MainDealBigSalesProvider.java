/*
 * Binds a big-promotion row. When the bean has promo entries, the row shows a wide banner built
 * from the first entry and a horizontal list of the remaining entries; otherwise it hides the
 * whole content block. The Activity passed in is kept so that taps on list items can open each
 * entry's URL. Every convert call gives the holder's RecyclerView a fresh layout manager and
 * BigPromotionAdapter before filling it.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.BigPromotionAdapter;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotion;
import com.torbelio.android.jinnang.bean.main.MarketBigPromotionEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealBigSalesProvider extends BaseItemProvider<MarketBigPromotion, BaseViewHolder> {

	/**
	 * Context used to start the page for a tapped list entry's URL.
	 */
	private Activity mActivity;

	public MainDealBigSalesProvider(Activity activity) {
		mActivity = activity;
	}

	@Override
	public int viewType() {
		return 9;
	}

	@Override
	public int layout() {
		return R.layout.view_market_big_promotion;
	}

	@Override
	public void convert(BaseViewHolder helper, MarketBigPromotion promotions, int position) {
		// A null bean or an empty promo list hides rlContent and stops here. The else branch shows
		// it again, since a recycled holder may have been hidden by an earlier bind.
		if (promotions == null || CollectionUtil.size(promotions.getPromo_page()) == 0) {
			ViewUtil.goneView(helper.getView(R.id.rlContent));
			return;
		} else {
			ViewUtil.showView(helper.getView(R.id.rlContent));
		}

		RecyclerView rvTopcicMalls = helper.getView(R.id.rvBigPromotion);
		// Horizontal and not reversed; replaced, along with the adapter, on every bind.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rvTopcicMalls.getContext(), RecyclerView.HORIZONTAL, false);
		rvTopcicMalls.setLayoutManager(layoutManager);
		BigPromotionAdapter adapter = new BigPromotionAdapter();
		adapter.setOnItemClickListener(new OnItemClickListener<MarketBigPromotionEntity>() {
			@Override
			public void onItemClick(int pos, View view, MarketBigPromotionEntity mallsEntity) {
				ActivityUrlUtil.startActivityByHttpUrl(mActivity, mallsEntity.getUrl());
			}
		});
		rvTopcicMalls.setAdapter(adapter);

		// the first entry is the large banner, the rest fill the horizontal list
		MarketBigPromotionEntity mainMallBean = promotions.getPromo_page().get(0);

		((FrescoImageView) helper.getView(R.id.sdvBgPromotionModel)).setImageURI(mainMallBean.getBg_url());
		((FrescoImageView) helper.getView(R.id.sdvBigPromotion)).setTag(mainMallBean);
		((FrescoImageView) helper.getView(R.id.sdvBigPromotion)).setImageURI(mainMallBean.getImg(), DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20));
		helper.addOnClickListener(R.id.sdvBigPromotion);

		// With four entries, subList(1, 4) hands entries 1 to 3 to the list. With only one entry
		// the list is hidden, so a recycled holder shows no stale items.
		if (CollectionUtil.size(promotions.getPromo_page()) > 1) {
			ViewUtil.showView(rvTopcicMalls);
			adapter.setData(promotions.getPromo_page().subList(1, CollectionUtil.size(promotions.getPromo_page())));
			adapter.notifyDataSetChanged();
		} else
			ViewUtil.goneView(rvTopcicMalls);
	}

}
