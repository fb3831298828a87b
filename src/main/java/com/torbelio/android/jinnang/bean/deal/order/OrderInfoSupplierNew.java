/*
 * Serializable supplier record with id, name, phone and time strings. Every getter passes its
 * field through TextUtil.filterNull and every setter stores the value as given, so filtering
 * applies only on read.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 *
 * 描述:提供商信息
 */
public class OrderInfoSupplierNew implements Serializable{
	private static final long serialVersionUID = 1L;
	/**供应商ID*/
    private String sid = "";
	/**供应商*/
    private String name = "";
	/**电话*/
    private String tel = "";
	/**送达时间 接受时间*/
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
