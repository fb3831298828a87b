/*
 * Holds the detail of a push as Serializable properties (title, content, big_pic, url, ids and
 * open_type) with getters and setters and no logic.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * The extended message a push opens: its text, picture, link and how it opens.
 */
public class PushExtend implements Serializable {

	private String title = "";
	private String content = "";
	private String big_pic = "";
	private String url = "";
	/**
	 * ids is kept as a single string and never split here.
	 */
	private String ids = "";
	/**
	 * open_type is a plain int starting at 0; this class does not check its value.
	 */
	private int open_type;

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

	public String getBig_pic() {
		return big_pic;
	}

	public void setBig_pic(String big_pic) {
		this.big_pic = big_pic;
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

	public int getOpen_type() {
		return open_type;
	}

	public void setOpen_type(int open_type) {
		this.open_type = open_type;
	}
}
