/*
 * Carries one integer, mobileDownloadLimit, alongside the BaseResponse fields.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;

public class MobileDownloadLimitResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 365413832262628670L;
	/**
	 * Defaults to 0 when never set; the setter stores any int without a range check.
	 */
	private int mobileDownloadLimit;

	public int getMobileDownloadLimit() {
		return mobileDownloadLimit;
	}

	public void setMobileDownloadLimit(int mobileDownloadLimit) {
		this.mobileDownloadLimit = mobileDownloadLimit;
	}
	

}
