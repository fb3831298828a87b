/*
 * Wraps an order's usage date and exposes it as a one-item display module titled 使用信息, or as null
 * when the date is empty.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderUseInfo implements Serializable,PropertyToDictonary{

	private static final long serialVersionUID = 10004L;

	private String use_date = "";//使用日期
	
	public String getUse_date() {
		// Filtering happens on read here, while the setter stores its argument as given.
		return TextUtil.filterNull(use_date);
	}

	public void setUse_date(String use_date) {
		this.use_date = use_date;
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		OrderToPayUserMsgModule module = null;
		if(isHaveData()){
			module = new OrderToPayUserMsgModule();
			module.setModuleTitle("使用信息");
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			
			// This check always passes once isHaveData has passed, because both test the same
			// field.
			if (TextUtil.isNotEmpty(use_date)) {
				OrderToPayUserMessageItem item = new OrderToPayUserMessageItem("use_date", "使用日期", use_date);
				list.add(item);
			}
			
			module.setUserMsgList(list);
		}
		return module;
	}

	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(use_date);
	}
}
