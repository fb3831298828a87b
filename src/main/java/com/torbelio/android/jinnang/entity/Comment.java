/*
 * Holds one comment's id, author fields, time and text as Serializable properties with getters and
 * setters, and no logic.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * A comment on a guide: who wrote it, when, and its text.
 */
public class Comment implements Serializable {

	/**
	 * A numeric id, unlike uid, which is kept as text.
	 */
	private int id;
	private String uid = "";
	private String userName = "";
	private String avatar = "";
	/**
	 * Kept as the text that was set; nothing here parses it into a date.
	 */
	private String addTime = "";
	private String content = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
