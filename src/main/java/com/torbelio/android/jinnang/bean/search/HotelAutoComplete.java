/*
 * Carries the keyword sent back with a hotel autocomplete response, together with its suggestion
 * entries. getEntryStr flattens the entries into their Chinese names for display.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * HotelAutoComplete属性 说明 keyword 带回关键字 entry String[],
 * 格式为[{"cnname":"阜新"}]
 * 
 * 
 */
public class HotelAutoComplete {

	private String keyword = "";
	private List<HotelAutoCompleteItem> entry;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = TextUtil.filterNull(keyword);
	}

	public List<HotelAutoCompleteItem> getEntry() {
		return entry;
	}

	public List<String> getEntryStr() {
		// Builds a new list on each call, holding each entry's cnname in entry order. When
		// CollectionUtil.isEmpty reports no entries, it returns that empty list, so this method
		// does not return null.
		List<String> list = new ArrayList<String>();
		if (CollectionUtil.isEmpty(entry)) {
			return list;
		}
		for (HotelAutoCompleteItem item : entry) {
			list.add(item.getCnname());
		}
		return list;
	}

	public void setEntry(List<HotelAutoCompleteItem> entry) {
		this.entry = entry;
	}

}
