/*
 * Wraps one VerifyVersion object alongside the BaseResponse fields, through a plain getter and
 * setter.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.entity.VerifyVersion;

import java.io.Serializable;

public class VerifyVersionResponse extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1189567535967360700L;
	/**
	 * Null until setVerifyVersion runs; the getter returns the stored reference, not a copy.
	 */
	private VerifyVersion verifyVersion;

	/**
	 * @return the verifyVersion
	 */
	public VerifyVersion getVerifyVersion() {
		return verifyVersion;
	}

	/**
	 * @param verifyVersion
	 *            the verifyVersion to set
	 */
	public void setVerifyVersion(VerifyVersion verifyVersion) {
		this.verifyVersion = verifyVersion;
	}
}
