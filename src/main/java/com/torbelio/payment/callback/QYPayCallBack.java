/*
 * One method per step that CallBackHandler reports, each with the channel name; cancel and error
 * add a code and message, and error also its type.
 */
package com.torbelio.payment.callback;

/**
 * The steps of a payment, for the caller of QYPay (see QYPayEvent for the codes).
 */
public interface QYPayCallBack {

    void onStart(String payChannel);

    void onPrepareToPay(String payChannel);

    void onSuccess(String payChannel);

    void onCancel(String payChannel, String code, String msg);

    void onError(String payChannel, int errorType, String code, String msg);
}
