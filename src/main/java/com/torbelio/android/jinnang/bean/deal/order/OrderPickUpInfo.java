/*
 * Holds airport pickup details for an order and turns them into a display module of labelled rows.
 * Setters pass values through TextUtil.filterNull, and getters return fields as stored. isHaveData
 * gates getPropertyDictonary: without a flight number and an arrival hour the conversion yields
 * null, so a caller can skip the block.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.order.submit.module.PropertyToDictonary;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接机信息
 * 
 */
public class OrderPickUpInfo implements Serializable, PropertyToDictonary {
	private static final long	serialVersionUID	= 10003L;
	/** 航班信息 */
	private String				pickup_flight_no;
	/** 到达时刻 */
	private String				pickup_arrival_time_hour;
	/**
	 * Minute half of the arrival time; getPropertyDictonary joins it to the hour with a colon.
	 */
	private String				pickup_arrival_time_minute;
	/** 是否托运行李。1：是 */
	private String				pickup_has_luggage;
	/** 联系人姓名（拼音） */
	private String				pickup_contact_enname;
	/** 当地联系电话 */
	private String				pickup_local_phone;
	/** 酒店名称 */
	private String				pickup_hotel_enname;
	/** 酒店地址 */
	private String				pickup_hotel_address;
	/** 举牌内容 */
	private String				pickup_board_content;

	/**
	 * Starts every field as an empty string, so an unset part never concatenates as the text null
	 * in the arrival-time row.
	 */
	public OrderPickUpInfo() {
		this.pickup_flight_no = "";
		this.pickup_arrival_time_hour = "";
		this.pickup_arrival_time_minute = "";
		this.pickup_has_luggage = "";
		this.pickup_contact_enname = "";
		this.pickup_local_phone = "";
		this.pickup_hotel_enname = "";
		this.pickup_hotel_address = "";
		this.pickup_board_content = "";
	}

	public String getPickup_flight_no() {
		return pickup_flight_no;
	}

	public void setPickup_flight_no(String pickup_flight_no) {
		this.pickup_flight_no = TextUtil.filterNull(pickup_flight_no);
	}

	public String getPickup_arrival_time_hour() {
		return pickup_arrival_time_hour;
	}

	public void setPickup_arrival_time_hour(String pickup_arrival_time_hour) {
		this.pickup_arrival_time_hour = TextUtil.filterNull(pickup_arrival_time_hour);
	}

	public String getPickup_arrival_time_minute() {
		return pickup_arrival_time_minute;
	}

	public void setPickup_arrival_time_minute(String pickup_arrival_time_minute) {
		this.pickup_arrival_time_minute = TextUtil.filterNull(pickup_arrival_time_minute);
	}

	public String getPickup_has_luggage() {
		return pickup_has_luggage;
	}

	public void setPickup_has_luggage(String pickup_has_luggage) {
		this.pickup_has_luggage = TextUtil.filterNull(pickup_has_luggage);
	}

	public String getPickup_contact_enname() {
		return pickup_contact_enname;
	}

	public void setPickup_contact_enname(String pickup_contact_enname) {
		this.pickup_contact_enname = TextUtil.filterNull(pickup_contact_enname);
	}

	public String getPickup_local_phone() {
		return pickup_local_phone;
	}

	public void setPickup_local_phone(String pickup_local_phone) {
		this.pickup_local_phone = TextUtil.filterNull(pickup_local_phone);
	}

	public String getPickup_hotel_enname() {
		return pickup_hotel_enname;
	}

	public void setPickup_hotel_enname(String pickup_hotel_enname) {
		this.pickup_hotel_enname = TextUtil.filterNull(pickup_hotel_enname);
	}

	public String getPickup_hotel_address() {
		return pickup_hotel_address;
	}

	public void setPickup_hotel_address(String pickup_hotel_address) {
		this.pickup_hotel_address = TextUtil.filterNull(pickup_hotel_address);
	}

	public String getPickup_board_content() {
		return pickup_board_content;
	}

	public void setPickup_board_content(String pickup_board_content) {
		this.pickup_board_content = TextUtil.filterNull(pickup_board_content);
	}

	/**
	 * Returns null when isHaveData fails. Otherwise it builds a module titled 接机信息 whose first
	 * three rows are always present: flight number, arrival time as hour:minute, and luggage. The
	 * other five rows appear only when their field passes TextUtil.isNotEmpty, in a fixed order.
	 * Example: hour 9, minute 05, luggage 1, a phone set and nothing else gives four rows, with
	 * the time reading 9:05 and the luggage row reading 是.
	 */
	@Override
	public OrderToPayUserMsgModule getPropertyDictonary() {
		if (!isHaveData()) {
			return null;
		}
		OrderToPayUserMsgModule ret = new OrderToPayUserMsgModule();
		ret.setModuleTitle("接机信息");

		ArrayList<OrderToPayUserMessageItem> list = new ArrayList<OrderToPayUserMessageItem>();
		OrderToPayUserMessageItem item = null;

		item = new OrderToPayUserMessageItem("pickup_flight_no", "航班号", pickup_flight_no);
		list.add(item);

		// Only the hour is required by isHaveData, so hour 14 with an empty minute reads 14:.
		item = new OrderToPayUserMessageItem("pickup_arrival_time", "预计到达时间",
				pickup_arrival_time_hour + ":" + pickup_arrival_time_minute);
		list.add(item);

		// Only the exact string 1 maps to 是; an empty value or anything else, such as 0 or true,
		// shows 否.
		item = new OrderToPayUserMessageItem("pickup_has_luggage", "是否托运行李", "1".equals(pickup_has_luggage) ? "是" : "否");
		list.add(item);

		if (TextUtil.isNotEmpty(pickup_contact_enname)) {
			item = new OrderToPayUserMessageItem("pickup_contact_enname", "联系人姓名", pickup_contact_enname);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(pickup_local_phone)) {
			item = new OrderToPayUserMessageItem("pickup_local_phone", "联系电话", pickup_local_phone);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(pickup_hotel_enname)) {
			item = new OrderToPayUserMessageItem("pickup_hotel_enname", "酒店名称", pickup_hotel_enname);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(pickup_hotel_address)) {
			item = new OrderToPayUserMessageItem("pickup_hotel_address", "酒店地址", pickup_hotel_address);
			list.add(item);
		}

		if (TextUtil.isNotEmpty(pickup_board_content)) {
			item = new OrderToPayUserMessageItem("pickup_board_content", "举牌内容", pickup_board_content);
			list.add(item);
		}

		ret.setUserMsgList(list);
		return ret;
	}

	/**
	 * Requires both flight number and arrival hour to pass TextUtil.isNotEmpty; the minute and
	 * every other field are optional.
	 */
	@Override
	public boolean isHaveData() {
		return TextUtil.isNotEmpty(this.pickup_flight_no) && TextUtil.isNotEmpty(this.pickup_arrival_time_hour);
	}

}
