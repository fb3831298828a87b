/*
 * Stores the check result as an int type, 0 until set, and a message that starts empty rather than
 * null.
 */
package com.torbelio.android.jinnang.bean.setting;

/**
 * The answer to checking a phone verification code: type 1 when the code is right, else a message.
 */
public class UserMobile {

    private int type;
    private String msg = "";

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
