/*
 * Holds one connection's logging state: a status that starts at CONNECTED, a track id that ties
 * the request and body records together, and a JSON record that can be taken out only once.
 */
package com.torbelio.android.jinnang.manager.http;

import com.alibaba.fastjson.JSONObject;

public class HttpRecordInfo {

	private HttpUrlConnectionStatus status = HttpUrlConnectionStatus.CONNECTED;
	private JSONObject jsonObject;
	private String track_id;

	public HttpRecordInfo(JSONObject jsonObject, String track_id) {
		this.jsonObject = jsonObject;
		this.track_id = track_id;
	}

	public HttpUrlConnectionStatus getStatus() {
		return this.status;
	}

	public JSONObject getJsonObject() {
		JSONObject result = this.jsonObject;
		// Clearing the field makes this a one-shot hand-off, so a second call returns null.
		jsonObject = null;
		return result;
	}

	public void setStatus(HttpUrlConnectionStatus status) {
		this.status = status;
	}

	public String getTrack_id() {
		return track_id;
	}

}
