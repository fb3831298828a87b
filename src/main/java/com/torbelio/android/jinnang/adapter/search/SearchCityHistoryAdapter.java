/*
 * An untyped ExAdapter whose getViewHolder returns null, so it supplies no row holder.
 */
package com.torbelio.android.jinnang.adapter.search;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;

public class SearchCityHistoryAdapter extends ExAdapter {

	@Override
	protected ExViewHolder getViewHolder(int paramInt) {
		return null;
	}
}
