/*
 * Holds a country's name and calling code, each passed through TextUtil.filterNull on the way in
 * through the setters setN and setC; the fields have no default, so the getters return null until
 * those setters run.
 */
package com.torbelio.android.jinnang.bean.setting;

import com.rentalor.util.TextUtil;

/**
 * 国家区号
 */

@Deprecated
public class CountryCode {

	private String	name;
	private String	code;

	public String getName() {
		return name;
	}

	public void setN(String name) {
		this.name = TextUtil.filterNull(name);
	}

	public String getCode() {
		return code;
	}

	public void setC(String code) {
		this.code = TextUtil.filterNull(code);
	}
}
