/*
 * Describes a payment method with a message and a payable flag, all kept as strings that start
 * empty.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

public class OrderPayInfo {

	/** 支付方式说明 */
	private String	des	 = "";
	/** 支付方式 */
	private String	method	 = "";
	/** 提示信息 */
	private String	msg = "";
	/** 是否可支付 */
	private String	is_payable = "";

	/**
	 * Each setter passes its argument through TextUtil.filterNull before storing, while the
	 * getters return the field unchanged.
	 */
	public void setDes(String des) {
		this.des = TextUtil.filterNull(des);
	}

	public void setMethod(String method) {
		this.method = TextUtil.filterNull(method);
	}

	public void setMsg(String msg) {
		this.msg = TextUtil.filterNull(msg);
	}

	public void setIs_payable(String is_payable) {
		this.is_payable = TextUtil.filterNull(is_payable);
	}

	public String getDes() {
		return des;
	}

	public String getMethod() {
		return method;
	}

	public String getMsg() {
		return msg;
	}

	public String getIs_payable() {
		return is_payable;
	}

}
