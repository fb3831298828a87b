/*
 * Immutable record of one payment step, built once and afterwards only read through its getters.
 * Only the odd step statuses have named constants. The even error statuses from the class comment
 * arrive as bare ints, so a listener matching on them has to compare against the numbers directly.
 */
package com.torbelio.payment.event;

/**
 * Posted on EventBus at each step of a payment. Status: 1 started, 3 handed to the payment side,
 * 5 paid (confirmed by the server), 7 cancelled, and for errors their code: 2 no pay info,
 * 4 payment app missing, 6 payment failed, 8 server check failed.
 */
public class QYPayEvent {

    public static final int STATUS_START = 1;
    public static final int STATUS_PREPARE_TO_PAY = 3;
    public static final int STATUS_SUCCESS = 5;
    public static final int STATUS_CANCEL = 7;

    /**
     * payChannel, code and msg are kept exactly as given, null included; nothing here checks them
     * against the status.
     */
    private final int status;
    private final String payChannel;
    private final String code;
    private final String msg;

    public QYPayEvent(int status, String payChannel, String code, String msg) {
        this.status = status;
        this.payChannel = payChannel;
        this.code = code;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
