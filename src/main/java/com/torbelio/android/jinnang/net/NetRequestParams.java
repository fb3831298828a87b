/*
 * Holds the address and form values that NetConnectionHelper's httpGet and httpPost read. getParam
 * returns the map itself, so callers add values straight to it, and the map starts empty rather
 * than null.
 */
package com.torbelio.android.jinnang.net;

import java.util.HashMap;

/**
 * One request of the guide screens: its address and its form values.
 */
public class NetRequestParams {

	private String actionUrl;
	private HashMap<String, String> param = new HashMap<String, String>();

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public HashMap<String, String> getParam() {
		return param;
	}

	public void setParam(HashMap<String, String> param) {
		this.param = param;
	}
}
