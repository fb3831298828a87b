/*
 * Holds the text fields of one topic page, each defaulting to an empty string. isUnknowType looks
 * only at type, through TextUtil.isEmpty, so the default empty type counts as unknown until a
 * value is set.
 */
package com.torbelio.android.jinnang.bean.common;

import com.rentalor.util.TextUtil;
import java.io.Serializable;

/**
 * A topic page: its title, picture and link, and the app page type of its link (none when the app has no page for it).
 */
public class SubjectBean implements Serializable {

	private String title = "";
	private String photo = "";
	private String url = "";
	/**
	 * Empty by default. The title, photo and url fields play no part in isUnknowType.
	 */
	private String type = "";

	/** Whether the app has no page of its own for the link (it opens as a web page). */
	public boolean isUnknowType() {
		return TextUtil.isEmpty(type);
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
