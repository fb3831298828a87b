/*
 * Holds a list of JinNangCategory entries plus the BaseResponse fields, supplied either through
 * the constructor or through setJinNangCategory.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.data.JinNangCategory;

import java.util.ArrayList;

/**
 * 返回Category数据对象
 * 
 */
public class JinNangCategoryResponse extends BaseResponse {

	private ArrayList<JinNangCategory> mArrayList;

	public JinNangCategoryResponse() {
		super();
	}

	public JinNangCategoryResponse(ArrayList<JinNangCategory> arrayList) {
		super();
		this.mArrayList = arrayList;
	}

	/**
	 * Returns the stored list reference, or null if neither the constructor nor the setter
	 * supplied one.
	 */
	public ArrayList<JinNangCategory> getJinNangCategoryList() {
		return mArrayList;
	}

	public void setJinNangCategory(ArrayList<JinNangCategory> arrayList) {
		this.mArrayList = arrayList;
	}

}
