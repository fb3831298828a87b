/*
 * Carries one mileage value as a string, starting as "" and passed through TextUtil.filterNull
 * when set.
 */
package com.torbelio.android.jinnang.bean.sign;

import com.rentalor.util.TextUtil;

public class ExchangeResult {

	private String user_mileage = "";

	public String getUser_mileage() {
		return user_mileage;
	}

	public void setUser_mileage(String user_mileage) {
		this.user_mileage = TextUtil.filterNull(user_mileage);
	}
}
