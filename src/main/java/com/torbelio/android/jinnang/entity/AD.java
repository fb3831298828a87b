/*
 * Holds one ad's fields with a getter and setter per field and no logic; string fields start as
 * empty strings and numeric fields as 0, and the class is Serializable so the object can go
 * through Java serialization whole.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * An ad of the guide app: picture, title, link and how it opens, the app it is of, its order and time span.
 */
public class AD implements Serializable {

	private int id;
	private String ad_img = "";
	private String ad_title = "";
	private String ad_link = "";
	/**
	 * Kept as a plain int; this class does not check it against any set of modes.
	 */
	private int ad_url_open_mode;
	private String app_name = "";
	/**
	 * Stored only; nothing here sorts by it.
	 */
	private int order_number;
	/**
	 * start_time and end_time are stored as given; nothing here compares them to each other or to
	 * the current time.
	 */
	private int start_time;
	private int end_time;
	private int created;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAd_img() {
		return ad_img;
	}

	public void setAd_img(String ad_img) {
		this.ad_img = ad_img;
	}

	public String getAd_title() {
		return ad_title;
	}

	public void setAd_title(String ad_title) {
		this.ad_title = ad_title;
	}

	public String getAd_link() {
		return ad_link;
	}

	public void setAd_link(String ad_link) {
		this.ad_link = ad_link;
	}

	public int getAd_url_open_mode() {
		return ad_url_open_mode;
	}

	public void setAd_url_open_mode(int ad_url_open_mode) {
		this.ad_url_open_mode = ad_url_open_mode;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public int getOrder_number() {
		return order_number;
	}

	public void setOrder_number(int order_number) {
		this.order_number = order_number;
	}

	public int getStart_time() {
		return start_time;
	}

	public void setStart_time(int start_time) {
		this.start_time = start_time;
	}

	public int getEnd_time() {
		return end_time;
	}

	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}

	public int getCreated() {
		return created;
	}

	public void setCreated(int created) {
		this.created = created;
	}
}
