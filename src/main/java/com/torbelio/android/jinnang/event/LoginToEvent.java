/*
 * Enum whose INSTANCE constant holds a shared, mutable pending action taken from the other
 * constants. clearEvent resets that action to NONE.
 */
package com.torbelio.android.jinnang.event;

public enum LoginToEvent {
    INSTANCE,
    NONE,
    EVENT_LOGIN_TO_REFRESH,
    /**
     * 登录后收藏
     */
    EVENT_LOGIN_TO_FAV;

    /**
     * Null on each constant until it is set or cleared.
     */
    private LoginToEvent mEventToDo;


    public LoginToEvent getmEventToDo() {
        return mEventToDo;
    }

    public void setmEventToDo(LoginToEvent mEventToDo) {
        this.mEventToDo = mEventToDo;
    }

    public void clearEvent() {
        mEventToDo = NONE;
    }
}
