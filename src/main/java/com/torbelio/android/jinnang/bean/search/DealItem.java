/*
 * Marks a DealFilterList.ListEntity as a search row with the fixed type code 14, adding no fields
 * of its own.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

/**
 * 
 * 特价
 * 
 * 
 */
public class DealItem extends DealFilterList.ListEntity implements ISearchAllType {

	@Override
	public int getItemIType() {
		return 14;
	}

}
