/*
 * Adapts a question record to the shared post item. The id, user id and link are stored in this
 * class, while the time and the two counts go into inherited CommonPostItem slots, so list code
 * reads them the same way as for other post types.
 */
package com.torbelio.android.jinnang.bean.bbs.ask;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.bbs.CommonPostItem;

public class AskInfo extends CommonPostItem {

	private String id = "";
	private String user_id = "";
	private long add_time;
	private String ask_num = "";
	private String answer_num = "";
	private String appview_url = "";

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = TextUtil.filterNull(user_id);
	}

	/**
	 * Nothing is stored in add_time. The value goes only to the inherited timestamp, scaled by
	 * 1000, so 1500000000 becomes 1500000000000.
	 */
	public void setAdd_time(long add_time) {
		setTimeStamp(add_time * 1000);
	}

	/**
	 * The ask and answer counts are the inherited left and right counts, so reading or writing one
	 * here is the same as reading or writing those slots.
	 */
	public String getAsk_num() {
		return getLeftCount();
	}

	public void setAsk_num(String ask_num) {
		setLeftCount(ask_num);
	}

	public String getAnswer_num() {
		return getRightCount();
	}

	public void setAnswer_num(String answer_num) {
		setRightCount(answer_num);
	}

	/** 问答详情页跳转链接 */
	public String getAppview_url() {
		return appview_url;
	}

	public void setAppview_url(String appview_url) {
		this.appview_url = TextUtil.filterNull(appview_url);
	}

}
