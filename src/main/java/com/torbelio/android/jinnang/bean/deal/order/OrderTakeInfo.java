/*
 * Holds the pickup details of an order (contact name and phone, hotel name and address, and the
 * text for the pickup sign) and turns them into a titled display module. Every field starts as an
 * empty string and every setter passes its input through TextUtil.filterNull, so the getters and
 * getPropertyDictonary read the stored strings directly. getPropertyDictonary first asks
 * isHaveData whether any of the five fields has text, and returns null when none does.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderTakeInfo implements Serializable,PropertyToDictonary{

	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after the class
	 * changes.
	 */
	private static final long serialVersionUID = 10002L;

	private String take_contact_enname = "";

	private String take_contact_phone = "";//联系人手机
	
	private String take_hotel_address = "";//入住酒店地址

	private String take_board_content = "";//举牌内容
	
	private String take_hotel_enname = "";
	
	public String getTake_hotel_enname() {
		return take_hotel_enname;
	}

	public void setTake_hotel_enname(String take_hotel_enname) {
		this.take_hotel_enname = TextUtil.filterNull(take_hotel_enname);
	}

	public String getTake_contact_enname() {
		return take_contact_enname;
	}

	public void setTake_contact_enname(String take_contact_enname) {
		this.take_contact_enname = TextUtil.filterNull(take_contact_enname);
	}

	public String getTake_contact_phone() {
		return take_contact_phone;
	}

	public void setTake_contact_phone(String take_contact_phone) {
		this.take_contact_phone = TextUtil.filterNull(take_contact_phone);
	}

	public String getTake_hotel_address() {
		return take_hotel_address;
	}

	public void setTake_hotel_address(String take_hotel_address) {
		this.take_hotel_address = TextUtil.filterNull(take_hotel_address);
	}

	public String getTake_board_content() {
		return take_board_content;
	}

	public void setTake_board_content(String take_board_content) {
		this.take_board_content = TextUtil.filterNull(take_board_content);
	}

	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		// Stays null when isHaveData is false, so callers get null rather than a module with an
		// empty list.
		OrderToPayUserMsgModule module = null;
		if(isHaveData()){
			module = new OrderToPayUserMsgModule();
			module.setModuleTitle("接送信息");
			// Items are added in a fixed order: contact name, phone, hotel name, hotel address,
			// sign text. Each item carries the field name as key, a Chinese label and the value.
			// Because isHaveData checks the same five fields, a returned module always has at
			// least one item; for example, with only a phone set it holds a single
			// take_contact_phone item.
			ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
			
			if (TextUtil.isNotEmpty(take_contact_enname)) {
				OrderToPayUserMessageItem name = new OrderToPayUserMessageItem("take_contact_enname", "联系人姓名", take_contact_enname);
				list.add(name);
			}
			
			if (TextUtil.isNotEmpty(take_contact_phone)) {
				OrderToPayUserMessageItem phone = new OrderToPayUserMessageItem("take_contact_phone", "手机号", take_contact_phone);
				list.add(phone);
			}
			
			if (TextUtil.isNotEmpty(take_hotel_enname)) {
				OrderToPayUserMessageItem hotel_enname = new OrderToPayUserMessageItem("take_hotel_enname", "入住酒店名称", take_hotel_enname);
				list.add(hotel_enname);
			}
			
			if (TextUtil.isNotEmpty(take_hotel_address)) {
				OrderToPayUserMessageItem address = new OrderToPayUserMessageItem("take_hotel_address", "酒店地址", take_hotel_address);
				list.add(address);
			}
			
			if (TextUtil.isNotEmpty(take_board_content)) {
				OrderToPayUserMessageItem content = new OrderToPayUserMessageItem("take_board_content", "举牌内容", take_board_content);
				list.add(content);
			}
			module.setUserMsgList(list);
		}
		return module;
	}

	@Override
	public boolean isHaveData() {

		// Returns true as soon as one of the five fields has text; the checks run in a different
		// order from the display order, which does not change the result.
		return TextUtil.isNotEmpty(take_contact_enname)
				|| TextUtil.isNotEmpty(take_contact_phone)
				|| TextUtil.isNotEmpty(take_hotel_address)
				|| TextUtil.isNotEmpty(take_board_content)
				|| TextUtil.isNotEmpty(take_hotel_enname);
	}
}
