/*
 * Holds the contact details entered for an order (name, phone, email, WeChat) and turns them into
 * a titled display module through getPropertyDictonary. isHaveData gates that conversion, so the
 * module exists only once a name is set. The phone, email and WeChat getters pass their values
 * through TextUtil.filterNull, but the name getter does not, and the module is built from the raw
 * fields rather than the getters.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 描述: 联系人信息
 */
public class OrderCommonInfo implements Serializable,
		PropertyToDictonary {

	private static final long serialVersionUID = 11014L;
	/** 姓名 */
	private String common_name = "";
	/** 手机号 */
	private String common_phone = "";
	/** 邮箱 */
	private String common_email = "";
	/** 微信号 */
	private String common_wechat = "";

	public String getCommon_name() {
		return common_name;
	}

	public void setCommon_name(String common_name) {
		this.common_name = common_name;
	}

	public String getCommon_phone() {
		return TextUtil.filterNull(common_phone);
	}

	public void setCommon_phone(String common_phone) {
		this.common_phone = common_phone;
	}

	public String getCommon_email() {
		return TextUtil.filterNull(common_email);
	}

	public void setCommon_email(String common_email) {
		this.common_email = common_email;
	}

	public String getCommon_wechat() {
		return TextUtil.filterNull(common_wechat);
	}

	public void setCommon_wechat(String common_wechat) {
		this.common_wechat = common_wechat;
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		// A missing name yields null even when phone or email are filled, so callers must handle a
		// null module.
		if (!isHaveData()) {
			return null;
		}

		OrderToPayUserMsgModule item = new OrderToPayUserMsgModule();
		item.setModuleTitle("联系人信息");
		ArrayList<OrderToPayUserMessageItem> list = new ArrayList<>();
		OrderToPayUserMessageItem item1 = new OrderToPayUserMessageItem("common_name", "姓名", common_name);
		list.add(item1);
		OrderToPayUserMessageItem item2 = new OrderToPayUserMessageItem("common_phone", "手机号", common_phone);
		list.add(item2);
		OrderToPayUserMessageItem item3 = new OrderToPayUserMessageItem("common_email", "邮箱", common_email);
		list.add(item3);
		// WeChat is optional. With name "A" and an empty WeChat the list holds three items; with a
		// WeChat value it holds four.
		if(TextUtil.isNotEmpty(common_wechat)){
			OrderToPayUserMessageItem item4 = new OrderToPayUserMessageItem("common_wechat", "微信号", common_wechat);
			list.add(item4);
		}
		item.setUserMsgList(list);
		return item;
	}

	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(common_name);
	}

}
