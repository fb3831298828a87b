package com.torbelio.android.jinnang.poi.data;

import java.io.Serializable;

/**
 * A photo of a place: its picture (whose sizes are the url with a size suffix) and its author.
 */
public class PoiPic implements Serializable {

	private int id;
	private String picUrl = "";
	private String author_uid = "";
	private String author_name = "";
	private String avatar = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getAuthor_uid() {
		return author_uid;
	}

	public void setAuthor_uid(String author_uid) {
		this.author_uid = author_uid;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/** The 80px picture: the url with its size suffix */
	public String getPic80() {
		return picUrl + "80";
	}

	public String getPic180() {
		return picUrl + "180180";
	}

	public String getPic670() {
		return picUrl + "670";
	}

}
