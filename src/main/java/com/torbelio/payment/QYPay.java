/*
 * Starts each payment with a new QYPaymentService kept in a static field. Platform answers that
 * arrive later through onActivityResult and onWxPayResp therefore reach the payment started last.
 * Before any payment both forwarders do nothing, and a null WeChat answer is dropped.
 */
package com.torbelio.payment;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.torbelio.payment.callback.QYPayCallBack;
import com.torbelio.payment.paysdk.PayChannel;
import com.torbelio.payment.service.QYPaymentService;

/**
 * Entry of the payment library; the steps of a payment come as QYPayEvents (and to the callback).
 */
public class QYPay {

    private static QYPaymentService sPaymentService;

    /**
     * Pays a bill of an order through the given channel.
     */
    public static void payWithPayID(Activity activity, String oauthToken, String userId, String orderId, String billId,
                                    PayChannel payChannel, QYPayCallBack callBack) {
        // Replaces any earlier service, so an answer that still belongs to an older payment is
        // handed to the newest one.
        sPaymentService = new QYPaymentService();
        sPaymentService.pay(activity, oauthToken, userId, orderId, billId, payChannel, callBack);
    }

    /**
     * Hands UnionPay's answer, which comes to the paying activity, to the current payment.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sPaymentService != null) {
            sPaymentService.onUnionPayResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands WeChat's answer, which comes to the app's WeChat pay screen, to the current payment.
     */
    public static void onWxPayResp(BaseResp resp) {
        if (sPaymentService != null && resp != null) {
            sPaymentService.hanldeWxPayCallBack(resp);
        }
    }
}
