/*
 * List adapter for hotel search suggestions and history; each item's own item type selects one of
 * three providers: title, city or recommendation. It owns the keyword buffer that the
 * recommendation provider reads, so setKeyword changes highlighting on later binds without
 * rebuilding providers.
 */
package com.torbelio.android.hotel.adapter.search;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.ISearchHotelItem;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchRvAdapter extends BaseMultipleRvAdapter<ISearchHotelItem, BaseViewHolder> {

	private        Activity      mActivity;
	private Type type;
	/**
	 * Mutated in place and never reassigned, because the result provider holds this same instance.
	 */
	private StringBuilder mKeyword = new StringBuilder();

	public HotelSearchRvAdapter(Activity mActivity, Type type) {
		this.mActivity = mActivity;
		this.type = type;
		// type is set before finishInitialize() runs; getItemProviders passes it to the result
		// provider.
		finishInitialize();
	}

	public HotelSearchRvAdapter(Activity mActivity, Type type, String keyword) {
		this.mActivity = mActivity;
		this.type = type;
		this.mKeyword.delete(0, mKeyword.length()).append(keyword);
		finishInitialize();
	}

	public void setKeyword(String keyword) {
		this.mKeyword.delete(0, mKeyword.length()).append(keyword);
	}

	@Override
	protected void convert(BaseViewHolder helper, ISearchHotelItem item) {
		super.convert(helper, item);
	}

	@Override
	protected int getItemViewType(ISearchHotelItem item) {
		// Must equal one provider's viewType(): 3 for titles, 2 for cities, 4 for recommendations.
		return item.getItemIType();
	}

	@Override
	protected List<BaseItemProvider> getItemProviders() {
		List<BaseItemProvider> providers = new ArrayList<>();
		providers.add(new HotelTitleProvider());
		providers.add(new HotelCityProvider());
		providers.add(new HotelSearchResultProvider(this, type, mKeyword));
		return providers;
	}

	@Override
	protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
		return super.onCreateDefViewHolder(parent, viewType);
	}

	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		int viewType = holder.getItemViewType();
		// Only these three view types span the full row; other holders keep their default span.
		switch (viewType) {
			case 273:
			case 819:
			case 546:
				//让item占满整行
				setFullSpan(holder);
				break;
		}

	}

	public enum Type {
		AUTO,
		HISTORY
	}
}
