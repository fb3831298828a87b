/*
 * Holds guide search results, a total count and a type string, tagged as a search row with code 1.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;

import java.util.ArrayList;
import java.util.List;

/**
 * 锦囊搜索
 * 
 * 
 */
public class SearchGuide implements ISearchAllType {

	private String total = "";
	private String type = "";
	private List<GuideItem> entry;

	public void setType(String type) {
		this.type = type;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = TextUtil.filterNull(total);
	}

	public List<GuideItem> getEntry() {
		// A null entry yields a new empty list on each call; items added to it are not stored.
		return entry == null ? new ArrayList<GuideItem>() : entry;
	}

	public void setEntry(List<GuideItem> entry) {
		this.entry = entry;
	}

	@Override
	public int getItemIType() {
		return 1;
	}

}
