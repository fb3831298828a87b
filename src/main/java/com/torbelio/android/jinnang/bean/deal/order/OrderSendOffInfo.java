/*
 * Holds airport drop-off details for an order and turns them into labelled display rows. Every
 * field starts as an empty string, and each setter passes its value through TextUtil.filterNull,
 * while getters return fields as stored. isHaveData decides whether getPropertyDictonary builds
 * anything: a missing flight number or departure hour yields null instead of a module.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 送机信息
 * 
 */
public class OrderSendOffInfo implements Serializable, PropertyToDictonary {
	private static final long	serialVersionUID				 = 10005L;
	/** 航班信息 */
	private String				sendoff_flight_no				 = "";
	/** 起飞时刻小时时间 */
	private String				sendoff_departure_time_hour		 = "";
	/** 起飞时刻分钟时间 */
	private String				sendoff_departure_time_minute	 = "";
	/** 计划出发时间小时时间 */
	private String				sendoff_predeparture_time_hour	 = "";
	/** 计划出发时间分钟时间 */
	private String				sendoff_predeparture_time_minute = "";
	/** 联系人姓名（拼音） */
	private String				sendoff_contact_enname			 = "";
	/** 当地联系电话 */
	private String				sendoff_contact_phone			 = "";
	/** 酒店名称 */
	private String				sendoff_hotel_enname			 = "";
	/** 酒店地址 */
	private String				sendoff_hotel_address			 = "";
	/** 举牌内容 */
	private String				sendoff_board_content			 = "";

	/**
	 * Together with the hour, the planned-departure minute forms an optional row in
	 * getPropertyDictonary that needs both halves non-empty.
	 */
	public String getSendoff_predeparture_time_minute() {
		return sendoff_predeparture_time_minute;
	}

	public void setSendoff_predeparture_time_minute(String sendoff_predeparture_time_minute) {
		this.sendoff_predeparture_time_minute = TextUtil.filterNull(sendoff_predeparture_time_minute);
	}

	/**
	 * Each setter stores the filtered value, so the getters below never apply filterNull again.
	 */
	public void setSendoff_flight_no(String sendoff_flight_no) {
		this.sendoff_flight_no = TextUtil.filterNull(sendoff_flight_no);
	}

	public void setSendoff_departure_time_hour(String sendoff_departure_time_hour) {
		this.sendoff_departure_time_hour = TextUtil.filterNull(sendoff_departure_time_hour);
	}

	public void setSendoff_departure_time_minute(String sendoff_departure_time_minute) {
		this.sendoff_departure_time_minute = TextUtil.filterNull(sendoff_departure_time_minute);
	}

	public void setSendoff_predeparture_time_hour(String sendoff_predeparture_time_hour) {
		this.sendoff_predeparture_time_hour = TextUtil.filterNull(sendoff_predeparture_time_hour);
	}

	public void setSendoff_contact_enname(String sendoff_contact_enname) {
		this.sendoff_contact_enname = TextUtil.filterNull(sendoff_contact_enname);
	}

	public void setSendoff_contact_phone(String sendoff_contact_phone) {
		this.sendoff_contact_phone = TextUtil.filterNull(sendoff_contact_phone);
	}

	public void setSendoff_hotel_enname(String sendoff_hotel_enname) {
		this.sendoff_hotel_enname = TextUtil.filterNull(sendoff_hotel_enname);
	}

	public void setSendoff_hotel_address(String sendoff_hotel_address) {
		this.sendoff_hotel_address = TextUtil.filterNull(sendoff_hotel_address);
	}

	public void setSendoff_board_content(String sendoff_board_content) {
		this.sendoff_board_content = TextUtil.filterNull(sendoff_board_content);
	}

	public String getSendoff_flight_no() {
		return sendoff_flight_no;
	}

	public String getSendoff_departure_time_hour() {
		return sendoff_departure_time_hour;
	}

	public String getSendoff_departure_time_minute() {
		return sendoff_departure_time_minute;
	}

	public String getSendoff_predeparture_time_hour() {
		return sendoff_predeparture_time_hour;
	}

	public String getSendoff_contact_enname() {
		return sendoff_contact_enname;
	}

	public String getSendoff_contact_phone() {
		return sendoff_contact_phone;
	}

	public String getSendoff_hotel_enname() {
		return sendoff_hotel_enname;
	}

	public String getSendoff_hotel_address() {
		return sendoff_hotel_address;
	}

	public String getSendoff_board_content() {
		return sendoff_board_content;
	}

	/**
	 * Returns null when isHaveData fails. Otherwise it builds a module titled 送机信息 that always
	 * starts with flight number and departure time. It then adds the planned departure time and
	 * the contact, phone, hotel name, hotel address and board rows only for non-empty fields, in
	 * that order. Example: flight set, departure 23 and 40, planned hour 20 with an empty minute,
	 * and hotel name set gives three rows: flight, 23:40 and hotel name.
	 */
	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		if (!isHaveData()) {
			return null;
		}
		OrderToPayUserMsgModule ret = new OrderToPayUserMsgModule();
		ret.setModuleTitle("送机信息");

		ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
		OrderToPayUserMessageItem item = null;

		item = new OrderToPayUserMessageItem("sendoff_flight_no", "航班号", sendoff_flight_no);
		list.add(item);

		// Hour and minute are joined with a colon; only the hour is required by isHaveData, so
		// hour 7 with an empty minute reads 7:.
		item = new OrderToPayUserMessageItem("sendoff_departure_time_hour", "航班起飞时间",
				sendoff_departure_time_hour + ":" + sendoff_departure_time_minute);
		list.add(item);

		// Unlike the departure row, this row requires both halves: hour 20 with an empty minute
		// drops the row entirely rather than showing 20:.
		if (TextUtil.isNotEmpty(sendoff_predeparture_time_hour) && TextUtil.isNotEmpty(sendoff_predeparture_time_minute)) {
			item = new OrderToPayUserMessageItem("sendoff_predeparture_time", "计划出发时间",
					sendoff_predeparture_time_hour + ":" + sendoff_predeparture_time_minute);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(sendoff_contact_enname)) {
			item = new OrderToPayUserMessageItem("sendoff_contact_enname", "联系人姓名", sendoff_contact_enname);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(sendoff_contact_phone)) {
			item = new OrderToPayUserMessageItem("sendoff_contact_phone", "联系电话", sendoff_contact_phone);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(sendoff_hotel_enname)) {
			item = new OrderToPayUserMessageItem("sendoff_hotel_enname", "酒店名称", sendoff_hotel_enname);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(sendoff_hotel_address)) {
			item = new OrderToPayUserMessageItem("sendoff_hotel_address", "酒店地址", sendoff_hotel_address);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(sendoff_board_content)) {
			item = new OrderToPayUserMessageItem("sendoff_board_content", "举牌内容", sendoff_board_content);
			list.add(item);
		}

		ret.setUserMsgList(list);
		return ret;
	}

	/**
	 * Requires flight number and departure hour to pass TextUtil.isNotEmpty; the departure minute,
	 * planned time and contact fields are all optional.
	 */
	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(sendoff_flight_no) && TextUtil.isNotEmpty(sendoff_departure_time_hour);
	}

}
