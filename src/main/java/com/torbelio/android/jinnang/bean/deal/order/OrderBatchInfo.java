/*
 * Wraps a single batch number and, through PropertyToDictonary, exposes it as a module with one
 * "班次/场次" row, or null when batch_no is empty.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班次/场次信息
 * 
 */
public class OrderBatchInfo implements Serializable, PropertyToDictonary {

	private static final long	serialVersionUID	= 12000l;

	private String				batch_no			= "";

	public String getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(String batch_no) {
		this.batch_no = batch_no;
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		OrderToPayUserMsgModule orderProperty = null;
		if (isHaveData()) {
			orderProperty = new OrderToPayUserMsgModule();
			// The module title is left empty, unlike the applicant and check-in modules. The inner
			// check repeats isHaveData, so when reached it always adds the row.
			orderProperty.setModuleTitle("");
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			OrderToPayUserMessageItem item = null;

			if (TextUtil.isNotEmpty(batch_no)) {
				item = new OrderToPayUserMessageItem("batch_no", "班次/场次", batch_no);
				list.add(item);
			}
			orderProperty.setUserMsgList(list);
		}
		return orderProperty;
	}

	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(batch_no);
	}
}
