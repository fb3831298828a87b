/*
 * Holds one order's refund record: supplier and contact details, work hours, reason, description,
 * feedback, total price, an int refund value and a list of money detail rows. Every String field
 * starts as an empty string, and every String getter passes its value through TextUtil.filterNull
 * before returning it. The boolean, int and list fields are returned exactly as stored. Instances
 * start empty and are filled through the setters.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

public class OrderRefund {
    /**
     * Defaults to false until setAuth is called.
     */
    private boolean  auth            = false;
    private String   supplier_name   = "";
    private String   guest_hotline   = "";
    private String   complaints_hotline  = "";
    private String   work_hours      = "";
    private String   refund_reason      = "";
    private String   refund_desc  = "";
    private String   feedback = "";
    /**
     * Kept as a string and returned filtered, so it is never parsed or checked as a number here.
     */
    private String  total_price    = "";
    /**
     * Defaults to 0 when never set.
     */
    private int      refund;
    /**
     * Has no default, and getDetail returns the field itself, so it is null until setDetail is
     * called and callers must check for that.
     */
    private ArrayList<OrderRefundMoneyDetail> detail;

 /**
  * The no-argument constructor lets an instance be created empty and then filled through its
  * setters.
  */
 public OrderRefund(){

 }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }


    public String getTotal_price() {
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

    /**
     * Filtered like the other getters, so a null that was set comes back empty.
     */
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
        return detail;
    }

    public void setDetail(ArrayList<OrderRefundMoneyDetail> detail) {
        this.detail = detail;
    }

}
