/*
 * Turns the answer of a yes-or-no request into a QyerResponse. parseCommonResultResponse lets
 * QyerJsonListener parse it with the data kept as a string. It then re-reads that string as a JSON
 * object and asks parseCommonResult for its result flag.
 */
package com.torbelio.android.jinnang.httptask;

import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import org.json.JSONObject;

/**
 * Reads the answer of a request that only succeeds or fails: its data is {"result": true} on
 * success.
 */
public class CommonResultJsonUtil {

	private static final String KEY_RESULT = "result";

	/**
	 * @param data the answer's data
	 */
	public static boolean parseCommonResult(JSONObject data) {
		return data != null && data.optBoolean(KEY_RESULT, false);
	}

	/**
	 * The whole answer: a success only when its status is and its data's result is true; else a
	 * failure with the server's status (0 when the answer can't be read).
	 */
	public static QyerResponse<Object> parseCommonResultResponse(String json) {
		QyerResponse<Object> response;
		try {
			response = QyerJsonListener.parseResponse(json, String.class);
			// A success whose data holds no true result becomes status 0; data that is not a JSON
			// object, a null one included, throws and ends in the catch instead.
			if (response.isSuccess() && !parseCommonResult(new JSONObject(String.valueOf(response.getData())))) {
				response.setStatus(0);
			}
		} catch (Exception e) {
			response = new QyerResponse<>();
			response.setStatus(0);
			response.setMsg("");
		}
		return response;
	}
}
