/*
 * Holds an autocomplete response: the typed keyword and the matching items.
 */
package com.torbelio.android.hotel.bean.search;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelAutoComplete {

	private String					keyword	= "";	// 关键字

	private List<HotelAutoCompleteItem>	entry;										// 列表

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = TextUtil.filterNull(keyword);
	}

	public List<HotelAutoCompleteItem> getEntry() {
		return entry;
	}

	public void setEntry(List<HotelAutoCompleteItem> entry) {
		this.entry = entry;
	}

	/**
	 * Builds a new list on each call. It is empty when entry is null or empty; otherwise it holds
	 * each item's cnname in entry order. Callers may change it without touching entry.
	 */
	public List<String> getEntryStr() {
		List<String> list = new ArrayList<String>();
		if (CollectionUtil.isEmpty(entry)) {
			return list;
		} else {
			for (HotelAutoCompleteItem item : entry) {
				list.add(item.getCnname());
			}
			return list;
		}
	}

}
