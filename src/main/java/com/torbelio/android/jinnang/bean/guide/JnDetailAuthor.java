/*
 * Holds one guide author's id, username, avatar and intro as strings. Each field starts as an
 * empty string, and each setter passes its value through TextUtil.filterNull before storing it.
 */
package com.torbelio.android.jinnang.bean.guide;

import com.rentalor.util.TextUtil;

/**
 * （详情）攻略作者model
 */
public class JnDetailAuthor {

	private String	id			= "";
	private String	username	= "";
	private String	avatar		= "";
	private String	intro		= "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = TextUtil.filterNull(username);
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = TextUtil.filterNull(intro);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = TextUtil.filterNull(avatar);
	}

}
