/*
 * Carries one message string, fixed at construction in a final field and returned by getMsg.
 */
package com.torbelio.android.auth.event;

/**
 * 验证帐号成功后的事件
 *
 */
public class VerifyAccountDoneEvent {
    private final String msg;

    public VerifyAccountDoneEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
