/*
 * Holds two text values for a holiday entry; each setter passes its input through
 * TextUtil.filterNull, and both fields start as empty strings.
 */
package com.torbelio.android.order.bean.common;

import com.ixletro.utils.TextUtil;

public class HolidayInfo {
	
	private String	data	= "";
	private String	info	= "";

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = TextUtil.filterNull(data);
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = TextUtil.filterNull(info);
	}
}
