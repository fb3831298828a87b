/*
 * Holds one int type set at construction; getType returns it unchanged.
 */
package com.torbelio.android.auth.event;

/**
 * 完成手机验证
 */
public class VerifySmsDoneEvent {
    int type;

    public int getType() {
        return type;
    }

    public VerifySmsDoneEvent(int type) {
        this.type = type;
    }
}
