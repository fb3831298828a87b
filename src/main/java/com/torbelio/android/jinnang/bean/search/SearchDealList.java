/*
 * Extends DealFilterList with a type string and marks the result as a search row with type code 3.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

/**
 * 
 * 搜索特价
 * 
 * 
 */
public class SearchDealList extends DealFilterList implements ISearchAllType {

	private String type = "";

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int getItemIType() {
		return 3;
	}

}
