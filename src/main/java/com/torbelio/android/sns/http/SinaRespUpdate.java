/*
 * Parses a Sina photo-upload JSON reply: a non-null created_at marks success, otherwise error_code
 * and error are copied into the base response fields.
 */
package com.torbelio.android.sns.http;

import org.json.JSONObject;

/**
 * 上传照片成功返回
 */
public class SinaRespUpdate extends SinaResp {

	// 照片上傳成功時間
	private String	createAt	= "";

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt == null ? "" : createAt;
	}

	/**
	 * Success means only a non-empty creation time, and the setter turns null into empty.
	 */
	public boolean isSuccess() {
		return createAt.length() == 0 ? false : true;
	}

	@Override
	public void onSetDataFromJsonObj(JSONObject jsonObj) throws Exception {

		if (!jsonObj.isNull("created_at")) {
			setCreateAt(jsonObj.getString("created_at"));
		} else if (!jsonObj.isNull("error_code")) {
			setErrorCode(jsonObj.getInt("error_code"));
			setErrorInfo(jsonObj.getString("error"));
		}

		setParseJsonSuccess(true);
	}

}
