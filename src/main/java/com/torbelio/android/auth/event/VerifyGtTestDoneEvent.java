/*
 * Carries one int type given to the constructor and returned by getType.
 */
package com.torbelio.android.auth.event;

public class VerifyGtTestDoneEvent {
    int type;
    public int getType() {
        return type;
    }

    public VerifyGtTestDoneEvent(int type) {
        this.type = type;
    }
}
