/*
 * String pieces for building CREATE TABLE statements whose columns are text, carry a "_" prefix,
 * and end without a trailing comma.
 */
package com.torbelio.android.jinnang.db;

public class DBDefines {
    public static final String SQL_DEF_CREATE = "Create table ";
    public static final String SQL_DEF_START = "(_";
    public static final String SQL_DEF_END = ");";
    public static final String DB_TEXT_SPLIT_DEF = " text , ";
    // id前添加的前缀
    public static final String ID_PREFIX = "_";
    // 最后一个字段， 后面不用“，”
    public static final String DB_TEXT_SPLIT_DEF_END = " text";

}
