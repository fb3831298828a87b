/*
 * Holds one entry of a grouped question list; its text fields all default to empty strings.
 */
package com.torbelio.android.jinnang.bean.common;

import java.io.Serializable;

/**
 * A frequently asked question (type 1) or the header of its group (type 0): its group, text and the page it opens.
 */
public class CommonQuestion implements Serializable {

	/**
	 * Defaults to 0, so an entry whose type is never set reads as a group header.
	 */
	private int type;
	private String group = "";
	private String content = "";
	private String url = "";


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
