/*
 * Holds a single captcha string, which starts as "" and is passed through TextUtil.filterNull when
 * set.
 */
package com.torbelio.android.jinnang.bean.setting;

import com.rentalor.util.TextUtil;

/**
 * 验证码 图片形式
 */
@Deprecated
public class VerificationImageCode {
	private String	captcha	= "";

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = TextUtil.filterNull(captcha);
	}
}
