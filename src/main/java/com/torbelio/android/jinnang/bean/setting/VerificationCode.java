/*
 * Holds a verification code record: an id, a code and an integer time. Both strings start as ""
 * and are passed through TextUtil.filterNull when set.
 */
package com.torbelio.android.jinnang.bean.setting;

import com.rentalor.util.TextUtil;

/**
 * 验证码
 */

@Deprecated
public class VerificationCode {

	private String	id		= "";
	private String	code	= "";
	/**
	 * Stored as given, with no conversion or range check; starts at 0.
	 */
	private int		time	= 0;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = TextUtil.filterNull(code);
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
