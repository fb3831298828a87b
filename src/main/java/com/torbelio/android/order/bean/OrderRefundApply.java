/*
 * Holds the message shown after a refund application is submitted, read through
 * TextUtil.filterNull.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

/**
 * 提交退款申请， 申请提交宝成功后的提示语
 * 
 */
public class OrderRefundApply {

	String msg = "";

	public String getMsg() {
		return TextUtil.filterNull(msg);
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
