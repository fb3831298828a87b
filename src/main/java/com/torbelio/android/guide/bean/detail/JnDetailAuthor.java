/*
 * Author record for a guide detail; each string field starts as an empty string and every setter
 * passes its input through TextUtil.filterNull before storing it.
 */
package com.torbelio.android.guide.bean.detail;

import com.ixletro.utils.TextUtil;

/**
 * @ClassName: JnDetailAuthor
 * @Description: 作者
 */
public class JnDetailAuthor {

	/**
	 * Getters return these empty defaults until the matching setter runs.
	 */
	private String id = "";
	private String username = "";
	private String avatar = "";
	private String intro = "";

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
