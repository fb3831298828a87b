/*
 * Reports one boolean flag, appExist, on top of the status fields inherited from BaseResponse.
 */
package com.torbelio.android.jinnang.net.response;

import java.io.Serializable;

public class AppExistAdvancedResponse extends BaseResponse implements Serializable {
	private static final long serialVersionUID = 8386163350300699827L;
	private boolean appExist;

	/**
	 * False unless setAppExist(true) was called.
	 */
	public boolean isAppExist() {
		return appExist;
	}

	public void setAppExist(boolean appExist) {
		this.appExist = appExist;
	}
}
