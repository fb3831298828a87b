/*
 * Holds where a device is picked up and returned. When either place is set, it exposes both as a
 * two-item display module titled 取还信息.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 描述: 取还设备信息
 */
public class OrderDeviceInfo implements Serializable,
		PropertyToDictonary {
	private static final long serialVersionUID = 11001L;
	/**取设备地点*/
	private String device_get_place = "";
	/**还设备地点*/
	private String device_back_place = "";

	public String getDevice_get_place() {
		return TextUtil.filterNull(device_get_place);
	}

	public void setDevice_get_place(String device_get_place) {
		this.device_get_place = device_get_place;
	}

	public String getDevice_back_place() {
		return TextUtil.filterNull(device_back_place);
	}

	public void setDevice_back_place(String device_back_place) {
		this.device_back_place = device_back_place;
	}
	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		// Returns null only when both places are empty. If just one is set, both items are still
		// added, and the other item carries its raw field value.
		if(!isHaveData()){
			return null;
		}

		OrderToPayUserMsgModule item = new OrderToPayUserMsgModule();
		item.setModuleTitle("取还信息");
		ArrayList<OrderToPayUserMessageItem> list = new ArrayList<>();
		OrderToPayUserMessageItem item1 = new OrderToPayUserMessageItem("device_get_place", "取设备地点", device_get_place);
		OrderToPayUserMessageItem item2 = new OrderToPayUserMessageItem("device_back_place", "还设备地点", device_back_place);
		list.add(item1);
		list.add(item2);
		item.setUserMsgList(list);
		return item;
	}
	@Override
	public boolean isHaveData() {
		// Either field alone counts as data. The contact info, by contrast, depends on the name
		// alone.
		return TextUtil.isNotEmpty(device_get_place) || TextUtil.isNotEmpty(device_back_place);
	}

}
