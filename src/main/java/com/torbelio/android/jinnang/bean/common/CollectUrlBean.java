/*
 * Holds the details of a saved favourite, all as strings. Every field starts as an empty string
 * rather than null, so a getter returns "" for any field that was never set.
 */
package com.torbelio.android.jinnang.bean.common;

import java.io.Serializable;

/**
 * A saved favourite (the answer of adding one): its id, type and, for a hotel, its city and dates.
 */
public class CollectUrlBean implements Serializable {

	/**
	 * Setters store whatever they receive, so a null passed in replaces the "" default and the
	 * getter then returns null.
	 */
	private String id = "";
	private String type = "";
	private String city_id = "";
	private String city_cnname = "";
	private String city_enname = "";
	/**
	 * Check-in and check-out stay unparsed strings; nothing here checks their format or that
	 * checkout comes after checkin.
	 */
	private String checkin = "";
	private String checkout = "";


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public String getCheckin() {
		return checkin;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public String getCheckout() {
		return checkout;
	}

	public void setCheckout(String checkout) {
		this.checkout = checkout;
	}
}
