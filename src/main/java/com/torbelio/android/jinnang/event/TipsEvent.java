/*
 * Event saying whether a tip of a given type, such as TIPS_NO_BIU, should be shown. Defaults are
 * type -1 and hidden.
 */
package com.torbelio.android.jinnang.event;

public class TipsEvent {

    public static int TIPS_NO_BIU = 1;

    public int mType = -1;
    public boolean isShow = false;

    public TipsEvent() {
    }

    public TipsEvent(int type) {
        this.mType = type;
    }

    public TipsEvent(int type, boolean isShow) {
        this.mType = type;
        this.isShow = isShow;
    }

    public boolean isShowTips() {
        return isShow;
    }

}
