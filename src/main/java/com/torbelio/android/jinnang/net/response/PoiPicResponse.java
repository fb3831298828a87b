/*
 * Carries a list of PoiPic entries and a separate totalNamber value, plus the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.poi.data.PoiPic;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiPicResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1826393119997564274L;
	/**
	 * Held as a String, not a number, and set apart from the list, so it need not equal the size
	 * of the list.
	 */
	private String totalNamber;
	private ArrayList<PoiPic> mArrayList;
	
	public ArrayList<PoiPic> getmArrayList() {
		return mArrayList;
	}
	public void setmArrayList(ArrayList<PoiPic> mArrayList) {
		this.mArrayList = mArrayList;
	}
	public String getTotalNamber() {
		return totalNamber;
	}
	public void setTotalNamber(String totalNamber) {
		this.totalNamber = totalNamber;
	}
	
}
