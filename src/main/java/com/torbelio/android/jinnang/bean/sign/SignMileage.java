/*
 * Carries one mileage value as a string, which starts as "" and is passed through
 * TextUtil.filterNull when set.
 */
package com.torbelio.android.jinnang.bean.sign;

import com.rentalor.util.TextUtil;

public class SignMileage {

	private String	mileage	= "";

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = TextUtil.filterNull(mileage);
	}
}
