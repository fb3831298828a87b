/*
 * Adapts a partner search result to the shared post item. The inherited title holds the date
 * range, which setDefaultTimeTitle rebuilds whenever the city text or either date changes. A title
 * passed to setTitle is moved into the content instead. Views, replies, author and publish time
 * are forwarded to inherited slots rather than stored here.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.jinnang.bean.bbs.CommonPostItem;

public class SearchPartner extends CommonPostItem {

	private String id = "";
	private String citys_str = "";
	private String start_time = "";
	private String end_time = "";
	private String uid = "";
	private String avatar = "";
	private String appview_url = "";

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getCitys_str() {
		return citys_str;
	}

	public void setCitys_str(String citys_str) {
		this.citys_str = TextUtil.filterNull(citys_str);
		setDefaultTimeTitle();
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		// NumberUtil.parseLong is given a default of 0, so unparsable, zero or negative input
		// leaves the previous date text (initially empty) in place. A positive value is multiplied
		// by 1000, formatted with TimeUtil.getSimpleDataText, and then used to rebuild the title.
		long time = NumberUtil.parseLong(start_time, 0);
		if (time > 0) {
			this.start_time = TimeUtil.getSimpleDataText(time * 1000);
			setDefaultTimeTitle();
		}
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		long time = NumberUtil.parseLong(end_time, 0);
		if (time > 0) {
			this.end_time = TimeUtil.getSimpleDataText(time * 1000);
			setDefaultTimeTitle();
		}
	}

	public void setPublish_time(long publish_time) {
		setTimeStamp(publish_time * 1000);
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = TextUtil.filterNull(uid);
	}

	public void setUsername(String username) {
		setAuthor(username);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = TextUtil.filterNull(avatar);
	}

	public void setReplys(String replys) {
		setRightCount(replys);
	}

	public void setViews(String views) {
		setLeftCount(views);
	}

	public String getAppview_url() {
		return appview_url;
	}

	public void setAppview_url(String appview_url) {
		this.appview_url = appview_url;
	}

	@Override
	public void setTitle(String title) {
		setContent(title);
	}

	/**
	 * Builds the title as start, " - ", end, so before both dates are set it can read like "X - ".
	 * The city text goes to the right-hand title only when it is not "不限".
	 */
	private void setDefaultTimeTitle() {
		if ("不限".equals(citys_str)) {
			super.setTitle(start_time + " - " + end_time);
		} else {
			super.setTitle(start_time + " - " + end_time);
			super.setTitleRight(citys_str);
		}
	}

}
