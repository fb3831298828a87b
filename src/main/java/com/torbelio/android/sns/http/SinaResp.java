/*
 * Base of Weibo API responses: parse turns the text into a JSONObject and hands it to the
 * subclass, recording whether that whole step worked.
 */
package com.torbelio.android.sns.http;

import org.json.JSONObject;

/**
 * A response of the Weibo API: subclasses read their data from the JSON object; an error response
 * carries error_code and error.
 */
public abstract class SinaResp {

	private int errorCode;
	private String errorInfo = "";
	private boolean parseJsonSuccess;

	/**
	 * Parses the response text; text that is no JSON object leaves the response unparsed.
	 */
	public void parse(String json) {
		try {
			// Set true before the subclass runs, so that an exception thrown there or by malformed
			// text flips it back to false.
			setParseJsonSuccess(true);
			onSetDataFromJsonObj(new JSONObject(json));
		} catch (Exception e) {
			setParseJsonSuccess(false);
		}
	}

	public abstract void onSetDataFromJsonObj(JSONObject jsonObj) throws Exception;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		// Null becomes "", so getErrorInfo never returns null.
		this.errorInfo = errorInfo == null ? "" : errorInfo;
	}

	public boolean isParseJsonSuccess() {
		return parseJsonSuccess;
	}

	public void setParseJsonSuccess(boolean parseJsonSuccess) {
		this.parseJsonSuccess = parseJsonSuccess;
	}
}
