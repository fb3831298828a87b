/*
 * Adapts hot hotel city items into rows, but getCount always reports zero, so no row is ever
 * created or bound.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.HotCityItem;

public class HotHotelCityAdapter extends ExAdapter<HotCityItem> {

	@Override
	public int getCount() {
		// The data is fetched and not used, and zero is returned for any data.
		getData();
		return 0;
	}

	@Override
	protected ExViewHolder getViewHolder(int type) {
		return new ViewHolder();
	}
	
	/**
	 * Its layout is named here, but it never finds or fills any views.
	 */
	class ViewHolder extends ExViewHolderBase {

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_hotel_view;
		}

		@Override
		public void initConvertView(View contentView) {

		}

		@Override
		public void invalidateConvertView() {

		}
	}
}
