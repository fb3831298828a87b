/*
 * Base for responses built from JSON text: setDataFromJson parses the string and hands the object
 * to the subclass hook.
 */
package com.torbelio.android.lib.authorize.weibo.bean;

import org.json.JSONObject;

public abstract class SnsBaseResponse {

	/**
	 * Starts true, so a response that was never parsed still reports success.
	 */
	private boolean success = true;

	protected void setSuccess(boolean success){
		this.success = success;
	}
	public boolean isSuccess(){
		return success;
	}

	public void setDataFromJson(String jsonStr) {
		try {
			// Any exception, from parsing or from the subclass hook, marks the response
			// unsuccessful.
			onSetDataFromJson(new JSONObject(jsonStr));
		} catch (Exception e) {
			setSuccess(false);
			e.printStackTrace();
		}
	}
	protected abstract void onSetDataFromJson(JSONObject jsonObject) throws Exception;

}
