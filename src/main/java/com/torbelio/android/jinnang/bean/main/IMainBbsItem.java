/*
 * Lists row type codes 0 through 8 that each item reports through getItemIType. Interface fields
 * are implicitly static and final, so these are constants even without the final keyword.
 */
package com.torbelio.android.jinnang.bean.main;

public interface IMainBbsItem {
    //广场
    public static int ITYPE_HOT_TOPIC = 0;
    public static int ITYPE_TODAY_QYER = 1;
    public static int ITYPE_TODAY_QUESTION = 2;
    public static int ITYPE_TOGETHER = 3;
    public static int ITYPE_THREAD = 4;
    public static int ITYPE_THREAD_TITLE = 5;
    public static int ITYPE_TOPIC_AUTHER = 6;
    public static int ITYPE_BANNER = 7;
    /** 帖子分类 */
    public static int ITYPE_CATEGROY = 8;

    int getItemIType();
}
