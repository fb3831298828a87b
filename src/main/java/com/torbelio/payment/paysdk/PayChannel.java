/*
 * Value pair of a server channel name and an Android pay type, with three shared presets whose pay
 * type is empty.
 */
package com.torbelio.payment.paysdk;

/**
 * A way to pay: its name for the server ("alipay", "weixinpay", "unipay") and, for UnionPay, the
 * phone's own pay type (empty for plain UnionPay).
 */
public class PayChannel {

    /**
     * These presets are shared instances; cloneForPay gives a separate object with the same two
     * values for a single payment.
     */
    public static final PayChannel ALI_PAY = new PayChannel("alipay", "");
    public static final PayChannel WEIXIN_PAY = new PayChannel("weixinpay", "");
    public static final PayChannel UNION_PAY = new PayChannel("unipay", "");

    private final String payChannel;
    private final String androidPayType;

    public PayChannel(String payChannel, String androidPayType) {
        this.payChannel = payChannel;
        // A null pay type is stored as an empty string, so getAndroidPayType never returns null.
        this.androidPayType = androidPayType == null ? "" : androidPayType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getAndroidPayType() {
        return androidPayType;
    }

    public PayChannel cloneForPay() {
        return new PayChannel(payChannel, androidPayType);
    }
}
