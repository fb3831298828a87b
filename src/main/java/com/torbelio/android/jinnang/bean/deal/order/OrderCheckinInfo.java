/*
 * Holds the check-in guest's first and last name and, through PropertyToDictonary, turns them into
 * a module titled "入住信息" with one "入住人" row, or null when either name is missing.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 入住人信息
 * 
 */
public class OrderCheckinInfo implements Serializable, PropertyToDictonary{

	private static final long	serialVersionUID		= 11000l;

	/** 入住人：入住人名字 */
	private String				checkin_firstname_en	= "";
	/** 入住人：入住人姓 */
	private String				checkin_lastname_en		= "";

	public String getCheckin_firstname_en() {
		return TextUtil.filterNull(checkin_firstname_en);
	}

	public void setCheckin_firstname_en(String checkin_firstname_en) {
		this.checkin_firstname_en = checkin_firstname_en;
	}

	public String getCheckin_lastname_en() {
		return TextUtil.filterNull(checkin_lastname_en);
	}

	public void setCheckin_lastname_en(String checkin_lastname_en) {
		this.checkin_lastname_en = checkin_lastname_en;
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		OrderToPayUserMsgModule orderProperty = null;
		if (isHaveData()) {
			orderProperty = new OrderToPayUserMsgModule();
			orderProperty.setModuleTitle("入住信息");
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			OrderToPayUserMessageItem item = null;
			// The row shows the last name, a space, then the first name: last "X" and first "Y"
			// give "X Y". It is added without a check because isHaveData already required both
			// parts.
			item = new OrderToPayUserMessageItem("check_in", "入住人", checkin_lastname_en + " " + checkin_firstname_en);
			list.add(item);
			orderProperty.setUserMsgList(list);
		}
		return orderProperty;
	}

	@Override
	public boolean isHaveData() {
		// Both names must be non-empty, unlike the applicant's either-or check, so a first or last
		// name alone produces no module.
		return TextUtil.isNotEmpty(checkin_firstname_en) && TextUtil.isNotEmpty(checkin_lastname_en);
	}
}
