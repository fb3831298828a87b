/*
 * Holds one comment on a question as display-ready strings. Every field starts as an empty string,
 * and each string setter passes its argument through TextUtil.filterNull before storing it. The
 * time is the only field not kept as received: its setter turns a number into formatted text, so
 * the getter returns text rather than the raw number.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;

public class AskComment {

	private String comment_id = "";
	private String comment_cont = "";
	private String comment_time = "";
	private String user_name = "";
	private String user_id = "";
	private String user_avatar = "";

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = TextUtil.filterNull(comment_id);
	}

	public String getComment_cont() {
		return comment_cont;
	}

	public void setComment_cont(String comment_cont) {
		this.comment_cont = TextUtil.filterNull(comment_cont);
	}

	public String getUser_name() {
		return user_name;
	}

	public String getComment_time() {
		return comment_time;
	}

	/**
	 * The argument is multiplied by 1000 before formatting, so 1500000000 is passed on as
	 * 1500000000000. The formatted text, not the number, is what getComment_time returns.
	 */
	public void setComment_time(long comment_time) {
		this.comment_time = TextUtil.filterNull(QaTimeUtil.getCommonTimeFormatText(comment_time * 1000).toString());
	}

	public void setUser_name(String user_name) {
		this.user_name = TextUtil.filterNull(user_name);
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = TextUtil.filterNull(user_id);
	}

	/** 头像地址 */
	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = TextUtil.filterNull(user_avatar);
	}

}
