/*
 * Carries the keyword sent back with a hotel lookup, together with its booking URL and city id.
 * Setters store values as given, so passing null replaces the empty-string defaults.
 */
package com.torbelio.android.jinnang.bean.search;

/**
 * HotelInfoByKeyword属性 说明 keyword 带回关键字 booking_url 格式为 url地址
 * 
 * 
 */
public class HotelInfoByKeyword {

	private String keyword = "";
	private String booking_url = "";
	private String city_id ="";

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id){
		this.city_id = city_id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getBooking_url() {
		return booking_url;
	}

	public void setBooking_url(String booking_url) {
		this.booking_url = booking_url;
	}

}
