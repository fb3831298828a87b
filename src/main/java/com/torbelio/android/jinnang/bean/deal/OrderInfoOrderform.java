/*
 * Holds one order's record entirely as string fields, each with a getter and a setter. Every
 * setter passes its argument through TextUtil.filterNull before storing it, and every getter
 * returns the stored field unchanged, so any cleaning happens once, on the way in. No method
 * parses, validates or links one field to another, so amounts, times and statuses arrive and leave
 * as text. Because the class is Serializable, a filled instance can be written to a stream or
 * handed between components as one object.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class OrderInfoOrderform implements Serializable {

    /**
     * Java compares this value when it reads back a serialized instance; if it is changed, data
     * written under the old value fails to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field starts as an empty string, so a getter returns "" rather than null for any field
     * whose setter has not been called.
     */
    private String uid = "";
    private String refund_error = "";
    private String phone = "";
    private String sign_type = "";
    private String firstpay = "";// 首次支付的金额（单位：元）
    private String notify_type = "";
    private String unit_price = "";// 产品价格（单位：元）
    private String id = "";// 订单id
    private String buyer_email = "";
    private String total_fee = "";
    private String name = "";
    private String refund_verify_reason = "";
    /**
     * This field and the other status fields (trade_status, confirmstatus) stay raw text: no
     * method maps them to fixed values, so callers must match exact strings and handle the empty
     * default.
     */
    private String refund_status = "";
    private String track_deviceid = "";
    private String refund_reason = "";
    /**
     * No date format is enforced or parsed here; the text is kept exactly as filterNull hands it
     * back.
     */
    private String datetime = "";
    private String rooms = "";
    private String buyer_id = "";
    private String refund_return_time = "";
    private String trade_no = "";// 外部交易号
    private String sid = "";// 供应商id
    private String notify_time = "";
    private String payment = "";// 已支付的金额（单位：元）
    private String refund_time = "";
    private String pid = "";// 产品id
    private String return_type = "";
    private String msg = "";
    private String cid = "";
    private String trade_status = "";
    private String confirmstatus = "";
    private String guid = "";
    /**
     * This class neither computes nor checks this value or sign_type; it only stores and returns
     * the text.
     */
    private String sign = "";
    private String lid = "";// 联系人id
    /**
     * A count kept as text: for num "2" and price "150", the caller must parse both to get 2 × 150
     * = 300, and Integer.parseInt on the empty default throws NumberFormatException.
     */
    private String num = "";// 产品选购数量
    /**
     * Set and read independently of unit_price; nothing in this class keeps the two equal.
     */
    private String price = "";// 产品价格（单位：元）
    private String email = "";
    private String return_time = "";
    private String seller_id = "";
    private String seller_email = "";
    private String notify_id = "";
    private String relid = "";
    private String channel = "";// 渠道
    private String payment_type = "";// 支付方式

    public String getUid() {
        return uid;
    }

    /**
     * Filtering at set time is what lets getUid return the field without any check. The same
     * filter-on-set pattern holds in every setter of this class, unlike the supplier, tel and page
     * classes in this package, which filter on get instead.
     */
    public void setUid(String uid) {
        this.uid = TextUtil.filterNull(uid);
    }

    public String getRefund_error() {
        return refund_error;
    }

    public void setRefund_error(String refund_error) {
        this.refund_error = TextUtil.filterNull(refund_error);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = TextUtil.filterNull(phone);
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = TextUtil.filterNull(sign_type);
    }

    public String getFirstpay() {
        return firstpay;
    }

    public void setFirstpay(String firstpay) {
        this.firstpay = TextUtil.filterNull(firstpay);
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = TextUtil.filterNull(notify_type);
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = TextUtil.filterNull(unit_price);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getBuyer_email() {
        return buyer_email;
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = TextUtil.filterNull(buyer_email);
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = TextUtil.filterNull(total_fee);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = TextUtil.filterNull(name);
    }

    public String getRefund_verify_reason() {
        return refund_verify_reason;
    }

    public void setRefund_verify_reason(String refund_verify_reason) {
        this.refund_verify_reason = TextUtil.filterNull(refund_verify_reason);
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = TextUtil.filterNull(refund_status);
    }

    public String getTrack_deviceid() {
        return track_deviceid;
    }

    public void setTrack_deviceid(String track_deviceid) {
        this.track_deviceid = TextUtil.filterNull(track_deviceid);
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = TextUtil.filterNull(refund_reason);
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = TextUtil.filterNull(datetime);
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = TextUtil.filterNull(rooms);
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = TextUtil.filterNull(buyer_id);
    }

    public String getRefund_return_time() {
        return refund_return_time;
    }

    public void setRefund_return_time(String refund_return_time) {
        this.refund_return_time = TextUtil.filterNull(refund_return_time);
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = TextUtil.filterNull(trade_no);
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = TextUtil.filterNull(sid);
    }

    public String getNotify_time() {
        return notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = TextUtil.filterNull(notify_time);
    }

    public String getPayment() {
        // Returned as stored text such as "99.00"; callers that need a number parse it themselves,
        // and Double.parseDouble on the empty default throws NumberFormatException.
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = TextUtil.filterNull(payment);
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = TextUtil.filterNull(refund_time);
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = TextUtil.filterNull(pid);
    }

    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = TextUtil.filterNull(return_type);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = TextUtil.filterNull(msg);
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = TextUtil.filterNull(cid);
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = TextUtil.filterNull(trade_status);
    }

    public String getConfirmstatus() {
        return confirmstatus;
    }

    public void setConfirmstatus(String confirmstatus) {
        this.confirmstatus = TextUtil.filterNull(confirmstatus);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = TextUtil.filterNull(guid);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = TextUtil.filterNull(sign);
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = TextUtil.filterNull(lid);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = TextUtil.filterNull(num);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = TextUtil.filterNull(email);
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = TextUtil.filterNull(return_time);
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = TextUtil.filterNull(seller_id);
    }

    public String getSeller_email() {
        return seller_email;
    }

    public void setSeller_email(String seller_email) {
        this.seller_email = TextUtil.filterNull(seller_email);
    }

    public String getNotify_id() {
        return notify_id;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = TextUtil.filterNull(notify_id);
    }

    public String getRelid() {
        return relid;
    }

    public void setRelid(String relid) {
        this.relid = TextUtil.filterNull(relid);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = TextUtil.filterNull(channel);
    }

    public String getPayment_type() {
        return payment_type;
    }

    /**
     * Last setter in the class; a field added later keeps the getters consistent with the rest
     * only if its setter filters the same way.
     */
    public void setPayment_type(String payment_type) {
        this.payment_type = TextUtil.filterNull(payment_type);
    }

}
