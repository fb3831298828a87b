/*
 * Holds a user's uid, name, gender, email, bio and avatar as Serializable string properties with
 * getters and setters, each starting empty.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * A user as a comment shows them.
 */
public class User implements Serializable {

	private String uid = "";
	private String userName = "";
	/**
	 * gender is free text; nothing here restricts it to set values.
	 */
	private String gender = "";
	private String email = "";
	private String bio = "";
	/**
	 * avatar is stored as text only; nothing here loads an image from it.
	 */
	private String avatar = "";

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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
