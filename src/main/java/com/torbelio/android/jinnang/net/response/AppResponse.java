/*
 * Holds a list of App entries plus the BaseResponse fields, supplied by the constructor or by
 * setApp.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.App;

import java.io.Serializable;
import java.util.ArrayList;

public class AppResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 8228851282455070437L;
	private ArrayList<App> mArrayList;

	public AppResponse() {
		super();
	}

	public AppResponse(ArrayList<App> arrayList) {
		super();
		this.mArrayList = arrayList;
	}

	/**
	 * Returns the stored list reference, or null if none was supplied.
	 */
	public ArrayList<App> getAppList() {
		return mArrayList;
	}

	public void setApp(ArrayList<App> arrayList) {
		this.mArrayList = arrayList;
	}
}
