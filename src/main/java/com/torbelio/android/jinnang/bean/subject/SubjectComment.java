/*
 * Holds one comment: ids, author name, avatar, content, reply target and creation time. Unlike the
 * other six fields, create_time has no default and its setter stores the value raw, so the getter
 * may return null. TextUtil here is the com.ixletro.utils one, not the rentalor one used by other
 * beans.
 */
package com.torbelio.android.jinnang.bean.subject;

import com.ixletro.utils.TextUtil;

public class SubjectComment {

	private String	id				= "";
	private String	uid				= "";
	private String	username		= "";
	private String	avatar			= "";
	private String	content			= "";
	private String	reply_id		= "";
	/**
	 * Has no "" default, so it stays null until setCreate_time is called.
	 */
	private String	create_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = TextUtil.filterNull(uid);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = TextUtil.filterNull(username);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = TextUtil.filterNull(avatar);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = TextUtil.filterNull(content);
	}

	public String getReply_id() {
		return reply_id;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = TextUtil.filterNull(reply_id);
	}

	public String getCreate_time() {
		return create_time;
	}

	/**
	 * Stores the argument as given, without the filtering the other setters apply.
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
