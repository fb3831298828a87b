/*
 * Carries a list of PoiNearHotel entries with the BaseResponse fields, through getmArrayList and
 * setmArrayList.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.poi.data.PoiNearHotel;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiNearHotelResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 6833058792446220801L;
	private ArrayList<PoiNearHotel> mArrayList;

	/**
	 * Returns the stored list itself, or null until setmArrayList runs.
	 */
	public ArrayList<PoiNearHotel> getmArrayList() {
		return mArrayList;
	}

	public void setmArrayList(ArrayList<PoiNearHotel> mArrayList) {
		this.mArrayList = mArrayList;
	}

	

	
}
