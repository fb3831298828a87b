/*
 * Feeds the top POI list of a city detail page, routing each IMainPostItem to a provider by the
 * type number the entry reports. Three providers are registered: a detail item, a list item and a
 * see-more row built with type 43, with no custom holders or span handling.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.base.BaseSeeMoreProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityTopPoiDetailProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityTopPoiProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class CityDetailPoiAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {
	private Activity mActivity;

	public CityDetailPoiAdapter(Activity activity) {
		// Set before finishInitialize runs, since getItemProviders hands mActivity to two
		// providers.
		this.mActivity = activity;
		finishInitialize();
	}

	@Override
	protected int getItemViewType(IMainPostItem entity) {
		return entity.getItemIType();
	}

	@Override
	protected List<BaseItemProvider> getItemProviders() {

		List<BaseItemProvider> providers = new ArrayList<>();
		providers.add(new CityTopPoiDetailProvider(mActivity));
		providers.add(new CityTopPoiProvider(mActivity));
		providers.add(new BaseSeeMoreProvider(43));
		return providers;
	}

}
