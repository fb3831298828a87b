/*
 * Holds two counts as strings and caps them for display when they are read.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import com.rentalor.util.TextUtil;

public class BbsMainAskAndPartner {
	String company = "";
	String ask = "";

	public String getCompany() {
		return getFormatNumber(company);
	}

	public String getAsk() {
		return getFormatNumber(ask);
	}

	public void setCompany(String company) {
		this.company = TextUtil.filterNull(company);
	}

	public void setAsk(String ask) {
		this.ask = TextUtil.filterNull(ask);
	}

	/**
	 * Values above 999999, such as "1000000", become "999999+", and smaller ones such as "42" come
	 * back unchanged. Text that Integer.parseInt rejects, including numbers beyond int range like
	 * "3000000000", falls into the catch and is returned through TextUtil.filterNull instead.
	 */
	private String getFormatNumber(String value) {
		String result = value;
		try {
			boolean isBigNumber = Integer.parseInt(value) > 999999;
			if (isBigNumber) {
				result = "999999+";
			}
		} catch (Exception e) {
			result = TextUtil.filterNull(value);
		}
		return result;
	}

}
