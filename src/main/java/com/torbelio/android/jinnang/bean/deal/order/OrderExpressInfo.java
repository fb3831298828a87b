/*
 * Holds the shipping recipient, phone, postcode and address for an order, and builds a four-item
 * display module from them when any field is set. The receiver is filtered by TextUtil.filterNull
 * on read, while phone, postcode and address are filtered on write. The fields therefore differ in
 * when filtering applies.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 描述: 快递信息
 */
public class OrderExpressInfo implements Serializable,
		PropertyToDictonary {

	private static final long serialVersionUID = 10L;

	/**收件人*/
	private String express_receiver = "";
	/**手机号码*/
	private String express_phone = "";
	/**邮编*/
	private String express_mailcode = "";
	/**详细地址*/
	private String express_address = "";

	public String getExpress_receiver() {
		return TextUtil.filterNull(express_receiver);
	}

	public void setExpress_receiver(String express_receiver) {
		this.express_receiver = express_receiver;
	}

	public String getExpress_phone() {
		return express_phone;
	}

	public void setExpress_phone(String express_phone) {
		// Filtering here means the field already holds the filtered value, so the getter returns
		// it directly.
		this.express_phone = TextUtil.filterNull(express_phone);
	}

	public String getExpress_mailcode() {
		return express_mailcode;
	}

	public void setExpress_mailcode(String express_mailcode) {
		this.express_mailcode = TextUtil.filterNull(express_mailcode);
	}

	public String getExpress_address() {
		return express_address;
	}

	public void setExpress_address(String express_address) {
		this.express_address = TextUtil.filterNull(express_address);
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		// Null is returned only when all four fields are empty. One non-empty field, for example
		// just the postcode, still produces all four items.
		if(!isHaveData()){
			return null;
		}

		OrderToPayUserMsgModule item = new OrderToPayUserMsgModule();
		item.setModuleTitle("快递信息");
		ArrayList<OrderToPayUserMessageItem> list = new ArrayList<>();
		OrderToPayUserMessageItem item1 = new OrderToPayUserMessageItem("express_recevier", "收件人", express_receiver);
		OrderToPayUserMessageItem item2 = new OrderToPayUserMessageItem("express_phone", "手机号", express_phone);
		OrderToPayUserMessageItem item3 = new OrderToPayUserMessageItem("express_mailcode", "邮编",
				express_mailcode);
		OrderToPayUserMessageItem item4 = new OrderToPayUserMessageItem("express_address", "详细地址",
				express_address);
		// Items are added in the fixed order receiver, phone, postcode, address, whether or not
		// each one is empty.
		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		item.setUserMsgList(list);
		return item;
	}

	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(express_receiver) || TextUtil.isNotEmpty(express_phone) || TextUtil.isNotEmpty(express_mailcode) || TextUtil.isNotEmpty(express_address);
	}
}
