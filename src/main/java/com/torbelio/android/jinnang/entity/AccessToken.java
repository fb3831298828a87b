/*
 * Holds a login answer's token, scope, lifetime, uid and user name as plain fields with getters
 * and setters; it is Serializable so the object can go through Java serialization as a whole.
 */
package com.torbelio.android.jinnang.entity;

import java.io.Serializable;

/**
 * The answer of a login: the user's token, its scope and life, and the user.
 */
public class AccessToken implements Serializable {

	private String access_token = "";
	private String scope = "";
	/**
	 * Stored as received; nothing here turns it into an expiry moment or checks whether the token
	 * has run out.
	 */
	private int expires_in;
	private String uid = "";
	private String userName = "";

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public int getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(int expires_in) {
		this.expires_in = expires_in;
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
}
