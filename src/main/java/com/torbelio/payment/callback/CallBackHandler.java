/*
 * Keeps one static callback, replaced by each setCallBack call. For every payment step it calls
 * that callback if one is set, then posts a matching QYPayEvent on the default EventBus.
 * Subscribers therefore hear every step even with no callback. Start, prepare and success events
 * carry empty code and message.
 */
package com.torbelio.payment.callback;

import com.torbelio.payment.event.QYPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports each step of the current payment to its callback and as a QYPayEvent on EventBus.
 */
public class CallBackHandler {

    private static QYPayCallBack sCallBack;

    public static void setCallBack(QYPayCallBack callBack) {
        sCallBack = callBack;
    }

    public static void onStart(String payChannel) {
        if (sCallBack != null) {
            sCallBack.onStart(payChannel);
        }
        post(new QYPayEvent(QYPayEvent.STATUS_START, payChannel, "", ""));
    }

    public static void onPrepareToPay(String payChannel) {
        if (sCallBack != null) {
            sCallBack.onPrepareToPay(payChannel);
        }
        post(new QYPayEvent(QYPayEvent.STATUS_PREPARE_TO_PAY, payChannel, "", ""));
    }

    public static void onSuccess(String payChannel) {
        if (sCallBack != null) {
            sCallBack.onSuccess(payChannel);
        }
        post(new QYPayEvent(QYPayEvent.STATUS_SUCCESS, payChannel, "", ""));
    }

    public static void onCancel(String payChannel, String code, String msg) {
        if (sCallBack != null) {
            sCallBack.onCancel(payChannel, code, msg);
        }
        post(new QYPayEvent(QYPayEvent.STATUS_CANCEL, payChannel, code, msg));
    }

    /**
     * @param errorType the status of the event: 2, 4, 6 or 8
     */
    public static void onError(String payChannel, int errorType, String code, String msg) {
        if (sCallBack != null) {
            sCallBack.onError(payChannel, errorType, code, msg);
        }
        // The error type passed in becomes the event status unchanged.
        post(new QYPayEvent(errorType, payChannel, code, msg));
    }

    private static void post(QYPayEvent event) {
        EventBus.getDefault().post(event);
    }
}
