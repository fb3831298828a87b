/*
 * Holds counters for a user's profile: subscriptions, favourites, orders in several states,
 * reviews and refunds. Every value is kept as a string and defaults to "". Each setter except
 * setRefunding passes its value through TextUtil.filterNull before storing it. setRefunding stores
 * the argument as given, so refunding holds null when null is passed in. The class has no logic
 * beyond these getters and setters.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

public class UserInfoCount {

    /**
     * subscribe_count : 0 订阅的点路线的数量
     * favor_count : 0 订阅的攻略的数量
     * diz_count : 0 针对点的点路线的数量
     * unpaid : 0 待确认订单num
     * extra_info : 0 待返款订单num
     * apply_refund : 0 是否有申请退款信息
     */

    private String subscribe_count = "";
    private String favor_count     = "";
    private String diz_count       = "";
    private String unpay_count     = "";//订单(除去待支付)的数量
    private String unpaid          = "";
    private String extra_info      = "";
    private String apply_refund    = "";
    private String toreview        = "";//点评
    private String refunding       = "";//退款中订单

    public String getSubscribe_count() {
        // Returns "" until a setter runs; counts are strings, so callers who need a number must
        // parse them and handle "" themselves.
        return subscribe_count;
    }

    public void setSubscribe_count(String subscribe_count) {
        // Every filtered setter follows this same pattern, so a new counter should copy it to
        // behave like the others.
        this.subscribe_count = TextUtil.filterNull(subscribe_count);
    }

    public String getFavor_count() {
        return favor_count;
    }

    public void setFavor_count(String favor_count) {
        this.favor_count = TextUtil.filterNull(favor_count);
    }

    public String getDiz_count() {
        return diz_count;
    }

    public void setDiz_count(String diz_count) {
        this.diz_count = TextUtil.filterNull(diz_count);
    }

    public String getUnpay_count() {
        return unpay_count;
    }

    public void setUnpay_count(String unpay_count) {
        this.unpay_count = TextUtil.filterNull(unpay_count);
    }

    public String getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(String unpaid) {
        this.unpaid = TextUtil.filterNull(unpaid);
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = TextUtil.filterNull(extra_info);
    }

    public String getApply_refund() {
        return apply_refund;
    }

    public void setApply_refund(String apply_refund) {
        this.apply_refund = TextUtil.filterNull(apply_refund);
    }

    public String getToreview() {
        return toreview;
    }

    public void setToreview(String toreview) {
        this.toreview = TextUtil.filterNull(toreview);
    }

    public String getRefunding() {
        return refunding;
    }

    public void setRefunding(String refunding) {
        this.refunding = refunding;
    }
}
