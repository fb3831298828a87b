/*
 * Carries one boolean passed to the constructor and read back through isShowSoft.
 */
package com.torbelio.android.auth.event;

public class SoftInputEvent {
    boolean isShow;

    public boolean isShowSoft() {
        return isShow;
    }

    public SoftInputEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
