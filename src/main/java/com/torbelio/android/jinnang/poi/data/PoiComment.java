/*
 * Holds one comment on a place, filled through its setters; nothing is checked or derived.
 */
package com.torbelio.android.jinnang.poi.data;

import com.torbelio.android.jinnang.entity.User;
import java.io.Serializable;

/**
 * A comment on a place: its stars, text, time and author.
 */
public class PoiComment implements Serializable {

	private int id;
	/**
	 * The text fields start as "", so they read empty, not null, until set; star is kept as text,
	 * while id starts at 0 and user at null.
	 */
	private String star = "";
	private String comment = "";
	private String dateTime = "";
	private User user;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
