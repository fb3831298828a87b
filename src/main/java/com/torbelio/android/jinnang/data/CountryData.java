/*
 * Holds one country's Chinese and pinyin names together with the guides DataMgr groups under it.
 * Both names default to empty strings.
 */
package com.torbelio.android.jinnang.data;

import java.util.ArrayList;

public class CountryData {

	private String mName = "";
	private String mPyName = "";
	private ArrayList<JinNang> mJns = new ArrayList<JinNang>();


	public CountryData() {}

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setPyName(String name) {
		mPyName = name;
	}

	public String getPyName() {
		return mPyName;
	}

	/**
	 * Returns the live list rather than a copy, so clear() also empties the list that callers
	 * already hold.
	 */
	public ArrayList<JinNang> getCityDatas() {
		return mJns;
	}

	public void addCityData(JinNang jn) {
		mJns.add(jn);
	}
	
	public void clear(){
		mJns.clear();
	}

}
