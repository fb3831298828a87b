/*
 * Holds one banner's text, picture, link, open type and ids as Serializable properties with
 * getters and setters, and no logic.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * An operation banner of the guide list: its text, picture, link and how it opens.
 */
public class Operation implements Serializable {

	private String title = "";
	private String content = "";
	/**
	 * A plain int; this class does not check which values are allowed.
	 */
	private int openType;
	private String pic = "";
	private String url = "";
	/**
	 * ids is one string; nothing here splits it into separate ids.
	 */
	private String ids = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getOpenType() {
		return openType;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
}
