/*
 * Holds a supplier's id, name, service phone and service hours as strings. The pattern here is
 * reversed from the order form: setters store the argument as given, and each getter passes the
 * field through TextUtil.filterNull every time it is read.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class OrderInfoSupplier implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 供应商id */
	private String sid = "";
	/** 供应商名称 */
	private String name = "";
	/** 服务电话 */
	private String tel = "";
	/** 服务时间 */
	private String time = "";

	
	
	public String getName() {
		return TextUtil.filterNull(name);
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return TextUtil.filterNull(tel);
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public String getTime() {
		return TextUtil.filterNull(time);
	}
	
	public void setTime(String time) {
		this.time = time;
	}

	public String getSid() {
		return TextUtil.filterNull(sid);
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
