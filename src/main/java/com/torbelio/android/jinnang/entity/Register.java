/*
 * Holds the uid, username and email of a registration answer; uid is an int here, while
 * AccessToken, Comment and User in this package keep uid as text.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * The answer of a registration: the new user.
 */
public class Register implements Serializable {

	private int uid;
	private String username = "";
	private String email = "";

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
