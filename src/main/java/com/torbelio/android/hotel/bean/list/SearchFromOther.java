/*
 * A search-list row with a title and a hotel total, whose item type is chosen by the caller.
 */
package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.ISearchAllType;

public class SearchFromOther implements ISearchAllType {

	private String titleContent;
	private String hotelTotalNum;
	private int type;

	@Override
	public int getItemIType() {
		// Returns the constructor's type unchanged; hotelTotalNum stays null until
		// setHotelTotalNum is called.
		return type;
	}

	public SearchFromOther(String titleContent, int type) {
		this.titleContent = titleContent;
		this.type = type;
	}

	public String getTitleContent() {
		return titleContent;
	}

	public String getHotelTotalNum() {
		return hotelTotalNum;
	}

	public void setHotelTotalNum(String hotelTotalNum) {
		this.hotelTotalNum = hotelTotalNum;
	}
}
