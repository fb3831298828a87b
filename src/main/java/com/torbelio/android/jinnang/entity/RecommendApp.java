/*
 * Holds four strings (title, desc, thumb and link), each starting empty, as Serializable
 * properties with getters and setters; nothing here loads the thumb or opens the link.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * A recommended app: its name, description, icon and link.
 */
public class RecommendApp implements Serializable {

	private String title = "";
	private String desc = "";
	private String thumb = "";
	private String link = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
