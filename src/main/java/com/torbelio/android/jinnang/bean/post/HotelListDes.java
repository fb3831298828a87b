/*
 * Plain holder for one hotel list entry: city id and names, note, id, title, hotel count and
 * cover, all kept as strings with getters and setters. getHotels turns the count into display
 * text.
 */
package com.torbelio.android.jinnang.bean.post;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

/**
 * Description 酒店榜单描述
 */
public class HotelListDes {

	private String	city_id;
	private String	city_cnname;
	private String	city_enname;
	private String	note;
	private String	id;
	private String	title;
	private String	hotel_count;
	private String	cover;

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_cnname() {
		return city_cnname;
	}

	public void setCity_cnname(String city_cnname) {
		this.city_cnname = city_cnname;
	}

	public String getCity_enname() {
		return city_enname;
	}

	public void setCity_enname(String city_enname) {
		this.city_enname = city_enname;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHotel_count() {
		return hotel_count;
	}

	public void setHotel_count(String hotel_count) {
		this.hotel_count = hotel_count;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getHotels() {
		// An empty count or "0" yields an empty string; any other count is shown as is with the
		// 家酒店 suffix, e.g. "12" gives "12家酒店". The count is never parsed, so "00" would still be
		// shown.
		if (TextUtil.isEmpty(getHotel_count()) || TextUtils.equals(getHotel_count(), "0")) {
			return "";
		} else {
			return String.format("%s家酒店", getHotel_count());
		}
	}
}
