/*
 * A search-list row that carries only a title and has a fixed item type.
 */
package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.ISearchAllType;

/**
 * 应对Hotel List 数据为空的情况
 */
public class SearchHotelEmpty implements ISearchAllType {

	private String titleContent;

	public SearchHotelEmpty(String titleContent) {
		this.titleContent = titleContent;
	}

	public String getTitleContent() {
		return titleContent;
	}

	@Override
	public int getItemIType() {
		// Fixed at 29, one below HotelNiceRoom's 30.
		return 29;
	}
}
