/*
 * Serializable bean with six string fields describing a deal's category, such as destination,
 * type, series id, name and start date. Each field starts empty.
 */
package com.torbelio.android.order.bean.deal;

import java.io.Serializable;

public class CategoryInfo implements Serializable {

	private String	id			= "";
	private String	lid			= "";			// 目的地
	private String	pid			= "";			// 类型
	private String	sid			= "";			// 第三方系列id
	private String	com_name	= "";
	private String	start_date	= "";			// 日期

	/**
	 * Unlike the other beans here, these setters store their argument unfiltered, so a null passed
	 * in is kept as null.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getLid() {
		return lid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPid() {
		return pid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return sid;
	}

	public void setCom_name(String com_name) {
		this.com_name = com_name;
	}

	public String getCom_name() {
		return com_name;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getStart_date() {
		return start_date;
	}
}
