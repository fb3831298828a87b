/*
 * Feeds the together list of a city detail page, with common title rows built for type 20 and
 * together entries, each routed by the type number its IMainPostItem reports. When a holder
 * attaches, a fixed set of types is widened to full span, while any other type keeps its normal
 * cell.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.DestCommonTitleProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityTogetherProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class CityDetailTogetherAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {
	private Activity mActivity;

	public CityDetailTogetherAdapter(Activity activity) {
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
		providers.add(new DestCommonTitleProvider(mActivity, 20));
		providers.add(new CityTogetherProvider(mActivity));
		return providers;
	}

	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		// Type 20 matches the number given to DestCommonTitleProvider, so every title row spans
		// the full width; 273, 819 and 546 are widened as in the guide adapter.
		int viewType = holder.getItemViewType();
		if (viewType == 273
				|| viewType == 819
				|| viewType == 546
				|| viewType == 20) {
			setFullSpan(holder);
		}
	}
}
