/*
 * Refresh event tagged with an int that is compared against the REF_* codes. isHomeNotice checks
 * for REF_HOME_NOTICE, which is 4.
 */
package com.torbelio.android.jinnang.event;

public class RfhEvent extends Object {

    public static int REF_HOME_NOTICE = 4; // 首页特价&旅游通知&博文列表
    public static int REF_USER_ZL_ORDER = 3; //用户账户相关
    public static int REF_USER_COLLECT_ZL = 2; //用户账户->行程
    public static int REF_ARTICLE = 1; //博文列表
    public static int REF_USERPARTNER = 0;

    /**
     * The only constructor always overwrites this field. The default -1 matches no REF_* code.
     */
    public int mType = -1;

    public RfhEvent(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public boolean isHomeNotice() {
        return this.getType() == REF_HOME_NOTICE;
    }

}
