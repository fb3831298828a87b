/*
 * Pairs two strings, show and call, whose setters store the argument as given and whose getters
 * pass the stored value through TextUtil.filterNull on every read.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class OrderInfoTel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String show = "";
	private String call = "";

	
	
	public String getShow() {
		return TextUtil.filterNull(show);
	}
	
	public void setShow(String show) {
		this.show = show;
	}

	public String getCall() {
		return TextUtil.filterNull(call);
	}
	
	public void setCall(String call) {
		this.call = call;
	}
}
