/*
 * Carries per-module options: candidate batch numbers, device pick-up and return choices as string
 * lists, and a remark hint.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class OrderModuleConfig {

	/** 批次 */
	private ArrayList<String>	batch_no;
	/** 设备领取方式 */
	private ArrayList<String>	device_get_place;
	/** 设备归还方式 */
	private ArrayList<String>	device_back_place;
	/** 备注提示语 */
	private String				ps_tip = "";

	public ArrayList<String> getBatch_no() {
		return batch_no;
	}

	public void setBatch_no(ArrayList<String> batch_no) {
		this.batch_no = batch_no;
	}

	public ArrayList<String> getDevice_get_place() {
		return device_get_place;
	}

	public void setDevice_get_place(ArrayList<String> device_get_place) {
		this.device_get_place = device_get_place;
	}

	public ArrayList<String> getDevice_back_place() {
		return device_back_place;
	}

	public void setDevice_back_place(ArrayList<String> device_back_place) {
		this.device_back_place = device_back_place;
	}

	/**
	 * Filtering happens on read here, so the stored field still holds whatever setPs_tip received,
	 * null included.
	 */
	public String getPs_tip() {
		return TextUtil.filterNull(ps_tip);
	}

	public void setPs_tip(String ps_tip) {
		this.ps_tip = ps_tip;
	}

}
