/*
 * Holds one time-range option: a times value and its description. The setters store raw values,
 * and each getter passes the stored value through TextUtil.filterNull on read.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class DealTimes implements Serializable {
	private static final long serialVersionUID = 1926620363858008187L;
	private String times = "";
	private String description = "";

	public String getDescription() {
		return TextUtil.filterNull(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTimes() {
		return TextUtil.filterNull(times);
	}

	public void setTimes(String times) {
		this.times = times;
	}

}
