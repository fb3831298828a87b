/*
 * Holds the refund page's data: whether the user may refund, the total price, the refund amount,
 * supplier and hotline details, working hours, reason, description, feedback and a list of
 * per-item money details. Every String getter wraps its field in TextUtil.filterNull on read,
 * while the boolean, the int refund and the detail list come back exactly as stored.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.util.ArrayList;

/**
 * 退款页中退款信息
 * 
 */
public class OrderRefund {

	/**
	 * False by default, so an instance whose flag is never set reads as not authorized.
	 */
	private boolean auth = false;// 用户权限
	private String total_price = "";// 总价
	/**
	 * Kept as an int while total_price is a String, so the two amounts are not in the same form,
	 * and any comparison between them needs a conversion first.
	 */
	private int refund = 0;// 退款多少钱
	private String supplier_name = "";// 供应商名称
	private String guest_hotline = "";// 客服热线电话
	private String complaints_hotline = "";// 投诉电话
	private String work_hours = "";// 客服工作时间"周一至周五 9:30-19:30 周六日与节日10:00-18:30"
	private String refund_reason = "";// 退款理由
	private String refund_desc = "";// 退款详细说明
	private String feedback = "";
	private ArrayList<OrderRefundMoneyDetail> detail;// 退款明细

	public boolean isAuth() {
		return auth;
	}

	public void setAuth(boolean auth) {
		this.auth = auth;
	}

	public String getTotal_price() {
		// Filtering happens here on read, so the field keeps whatever setTotal_price was given.
		return TextUtil.filterNull(total_price);
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public int getRefund() {
		return refund;
	}

	public void setRefund(int refund) {
		this.refund = refund;
	}

	public String getSupplier_name() {
		return TextUtil.filterNull(supplier_name);
	}

	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}

	public String getGuest_hotline() {
		return TextUtil.filterNull(guest_hotline);
	}

	public void setGuest_hotline(String guest_hotline) {
		this.guest_hotline = guest_hotline;
	}

	public String getComplaints_hotline() {
		return TextUtil.filterNull(complaints_hotline);
	}

	public void setComplaints_hotline(String complaints_hotline) {
		this.complaints_hotline = complaints_hotline;
	}

	public String getWork_hours() {
		return TextUtil.filterNull(work_hours);
	}

	public void setWork_hours(String work_hours) {
		this.work_hours = work_hours;
	}

	public String getRefund_reason() {
		return TextUtil.filterNull(refund_reason);
	}

	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}

	public String getFeedback() {
		return TextUtil.filterNull(feedback);
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public String getRefund_desc() {
		return TextUtil.filterNull(refund_desc);
	}

	public void setRefund_desc(String refund_desc) {
		this.refund_desc = refund_desc;
	}

	public ArrayList<OrderRefundMoneyDetail> getDetail() {
		// Returns the stored list reference itself, which is null until setDetail is called.
		return detail;
	}

	public void setDetail(ArrayList<OrderRefundMoneyDetail> detail) {
		this.detail = detail;
	}
}
