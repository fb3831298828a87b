/*
 * Holds three plain String fields, each null until its setter runs, which every response class
 * shown here inherits.
 */
package com.torbelio.android.jinnang.net.response;

public class BaseResponse {

	/**
	 * The setters store any String as given, null included.
	 */
	private String mStrStates;
	private String mStrInfo;
	private String mStrJsonDate;

	public String getmStrStates() {
		return mStrStates;
	}

	public void setmStrStates(String mStrStates) {
		this.mStrStates = mStrStates;
	}

	public String getmStrInfo() {
		return mStrInfo;
	}

	public void setmStrInfo(String mStrInfo) {
		this.mStrInfo = mStrInfo;
	}

	public String getmStrJsonDate() {
		return mStrJsonDate;
	}

	public void setmStrJsonDate(String mStrJsonDate) {
		this.mStrJsonDate = mStrJsonDate;
	}
	
}
