/*
 * Binds a city guide feed of IMainPostItem entries to a multi-provider RecyclerView adapter,
 * picking the provider for each entry by the type number the entry reports. The constructor builds
 * one instance of each section widget and then calls finishInitialize. onCreateDefViewHolder hands
 * those widgets to the holders of the map, deal, hotel package, biu tab and icon list types, so
 * all holders of one of those types share a single widget per adapter. Other holders come from the
 * base adapter, and onViewAttachedToWindow widens a fixed set of types to a full row.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.dest.CityPostGroupWidget;
import com.torbelio.android.jinnang.activity.dest.DestBiuTabWidget;
import com.torbelio.android.jinnang.activity.dest.DestDealModelWidget;
import com.torbelio.android.jinnang.activity.dest.DestDetailGuideWidget;
import com.torbelio.android.jinnang.activity.dest.DestHotelPackageWidget;
import com.torbelio.android.jinnang.activity.main.dest.MainDestIconListWidget;
import com.torbelio.android.jinnang.adapter.dest.providers.CommonDividerProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestBiuTabProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestCommonTitleProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestDealModelProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestDetailGuideProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.DestHotelPackageProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityBoardProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityHpProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityIconListProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityOpenEnterProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityPostGroupProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityTopPoiProviderV2;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityTopPoiProviderV3;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestAskProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestAdvertisementProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestIconListProvider;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotelSelectionProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomeTogetherProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.PostAdProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostBottomProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class CityDetailGuideAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {
	private CityPostGroupWidget		mPostGroupWidget;
	private DestDetailGuideWidget	mMapWidget;
	private DestDealModelWidget		mDealWidget;
	private DestHotelPackageWidget	mHotelPackageWidget;
	/**
	 * Public, unlike the other widgets, so code holding the adapter can reach the biu tab widget
	 * that every type 48 holder is given.
	 */
	public DestBiuTabWidget			mBiuTabWidget;

	private MainDestIconListWidget	mDestIconListWidget;
	private Activity				mActivity;

	/**
	 * The activity is stored first because the widgets are built from it and getItemProviders
	 * passes it on; the widgets exist before any holder is created, so onCreateDefViewHolder can
	 * always hand them out.
	 */
	public CityDetailGuideAdapter(Activity activity) {
		this.mActivity = activity;
		if (mPostGroupWidget == null) {
			mPostGroupWidget = new CityPostGroupWidget(activity);
		}

		if (mMapWidget == null) {
			mMapWidget = new DestDetailGuideWidget(mActivity);
		}

		if (mDealWidget == null) {
			mDealWidget = new DestDealModelWidget(mActivity);
		}

		if (mHotelPackageWidget == null) {
			mHotelPackageWidget = new DestHotelPackageWidget(mActivity);
		}

		if (mBiuTabWidget == null) {
			mBiuTabWidget = new DestBiuTabWidget(mActivity);
		}

		if (mDestIconListWidget == null) {
			mDestIconListWidget = new MainDestIconListWidget(mActivity);
		}

		// must init
		finishInitialize();
	}

	@Override
	protected int getItemViewType(IMainPostItem entity) {
		// Each entry names its own view type, which selects both its provider and any special
		// holder built in onCreateDefViewHolder.
		return entity.getItemIType();
	}

	@Override
	protected List<BaseItemProvider> getItemProviders() {
		// A fresh list is built on each call, and the numbers given to some providers are passed
		// through as written; one provider class can be registered twice with different numbers,
		// as PostAdProvider is with 3 and 4.
		List<BaseItemProvider> providers = new ArrayList<>();

		// 图标列表
		providers.add(new CityIconListProvider());
		providers.add(new MainDestIconListProvider());
		// 热门话题
		providers.add(new CityPostGroupProvider(mActivity));
		// Map
		providers.add(new DestDetailGuideProvider());
		// 广告
		providers.add(new MainDestAdvertisementProvider(mActivity, 13));
		// 标题
		providers.add(new DestCommonTitleProvider(mActivity, 20));
		providers.add(new DestDealModelProvider());
		// qa
		providers.add(new DestAskProvider(mActivity));
		// divider
		providers.add(new CommonDividerProvider(32));
		providers.add(new MainHotelSelectionProvider(34));
		// 笔记
		providers.add(new HomePostProvider(mActivity, 1));
		// same together
		providers.add(new HomeTogetherProvider(mActivity));
		// 广告
		providers.add(new PostAdProvider(mActivity, 3));
		providers.add(new PostAdProvider(mActivity, 4));
		providers.add(new PostBottomProvider());
		// top poi
		providers.add(new CityTopPoiProviderV2(mActivity));
		providers.add(new CityTopPoiProviderV3(mActivity));
		// 酒店套餐
		providers.add(new DestHotelPackageProvider());
		// biu
		providers.add(new DestBiuTabProvider());

		providers.add(new CityOpenEnterProvider());

		providers.add(new CityBoardProvider());

		providers.add(new CityHpProvider(mActivity));

		return providers;
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		// The types handled here skip the base holder: the layout id still comes from the
		// multi-type delegate, but the holder is the provider's own class, built with a widget
		// from the constructor or with the activity; for example, a type 25 entry inflates its
		// layout and gets mMapWidget.
		if (viewType == 25) {// map
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new DestDetailGuideProvider.ItemViewHolder(inflateItemView(layoutId, parent), mMapWidget);
		}

		if (viewType == 31) {
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new DestDealModelProvider.ItemViewHolder(inflateItemView(layoutId, parent), mDealWidget);
		}

		// Types 42 and 45 receive the activity instead of a shared widget, so each of their
		// holders builds its own state.
		if (viewType == 42) {// 景点下的城市poi v2
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new CityTopPoiProviderV2.ViewHolder(inflateItemView(layoutId, parent), mActivity);
		}
		if (viewType == 45) {
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new CityTopPoiProviderV3.ViewHolder(inflateItemView(layoutId, parent), mActivity);
		}
		if (viewType == 47) {
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new DestHotelPackageProvider.ItemViewHolder(inflateItemView(layoutId, parent),
					mHotelPackageWidget);
		}
		if (viewType == 48) {
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new DestBiuTabProvider.ItemViewHolder(inflateItemView(layoutId, parent), mBiuTabWidget);
		}

		if (viewType == 50) {
			final int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
			return new MainDestIconListProvider.MainDestIconListHolderRv(inflateItemView(layoutId, parent),
					mDestIconListWidget);
		}

		// Any type not matched above, including every provider without a custom holder, gets the
		// base adapter's holder.
		return super.onCreateDefViewHolder(parent, viewType);
	}

	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		int viewType = holder.getItemViewType();
		// Only the listed types are widened to full span when their holder attaches; a holder of
		// any other type keeps its normal cell, so a new full-width section needs its number added
		// here.
		if (viewType == 273
				|| viewType == 819
				|| viewType == 546
				|| viewType == 13
				|| viewType == 27
				|| viewType == 25
				|| viewType == 30
				|| viewType == 20
				|| viewType == 14
				|| viewType == 32
				|| viewType == 31
				|| viewType == 29
				|| viewType == 50
				|| viewType == 33
				|| viewType == 34
				|| viewType == 42
				|| viewType == 45
				|| viewType == 47
				|| viewType == 48
				|| viewType == 49
				|| viewType == 51) {
			setFullSpan(holder);
		}
	}


}
