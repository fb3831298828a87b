/*
 * Holds the order's free-text remark and turns it into a one-row display module titled 备注信息 when
 * the remark is non-empty.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 备注信息
 * 
 */
public class OrderPsInfo implements Serializable, PropertyToDictonary {
	private static final long	serialVersionUID	= 10003L;
	/** 备注信息 */
	private String				ps_msg;

	public OrderPsInfo() {
		this.ps_msg = "";
	}

	/**
	 * Filtering happens on read; the setter stores its argument as given, and isHaveData checks
	 * the raw field.
	 */
	public String getPs_msg() {
		return TextUtil.filterNull(ps_msg);
	}

	public void setPs_msg(String ps_msg) {
		this.ps_msg = ps_msg;
	}

	/**
	 * Returns null when isHaveData fails; otherwise returns one row keyed ps_msg, labelled 留言备注,
	 * holding the raw remark.
	 */
	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		if (!isHaveData()) {
			return null;
		}
		OrderToPayUserMsgModule ret = new OrderToPayUserMsgModule();
		ret.setModuleTitle("备注信息");
		
		ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
		OrderToPayUserMessageItem item = new OrderToPayUserMessageItem("ps_msg", "留言备注", ps_msg);
		list.add(item);

		ret.setUserMsgList(list);
		return ret;
	}

	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(this.ps_msg);
	}

}
