/*
 * Holds one list of HotelSubItem entries, set and read as a whole.
 */
package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.HotelSubItem;

import java.util.List;

public class HotelAutoCompleteModel {

	private List<HotelSubItem> entry;

	public List<HotelSubItem> getEntry() {
		return entry;
	}

	public void setEntry(List<HotelSubItem> entry) {
		this.entry = entry;
	}
}
