/*
 * Carries the home screen comment entry: title, link, icon, page title, target and a login
 * requirement. Each is kept as a string that starts empty and is set through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class HomeCommentEntry implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title = "";
	private String url = "";
	private String icon_url = "";
	private String need_login="";
	private String page_title="";
	private String target="";

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public void setUrl(String url) {
		this.url = TextUtil.filterNull(url);
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = TextUtil.filterNull(icon_url);
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getIcon_url() {
		return icon_url;
	}
	
	/**
	 * Turns the stored string into a flag: only the exact text "1" gives true, so "0", "true", "
	 * 1" or an empty value all give false.
	 */
	public boolean getNeed_login() {
		return "1".equals(need_login);
	}
	
	public void setNeed_login(String need_login) {
		this.need_login = TextUtil.filterNull(need_login);
	}

	public String getPage_title() {
		return page_title;
	}

	public void setPage_title(String page_title) {
		this.page_title = TextUtil.filterNull(page_title);
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = TextUtil.filterNull(target);
	}
}
