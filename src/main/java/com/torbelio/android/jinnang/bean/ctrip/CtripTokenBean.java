/*
 * Holds an access token, its lifetime and a refresh token. The string getters return "" when a
 * token is missing.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An access token of the Ctrip open service; Expires_In is its lifetime in seconds. */
public class CtripTokenBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field names keep their capitalised form, and the getter and setter names follow it.
     */
    private String Access_Token;
    /**
     * Reads 0 when absent. An expiry instant in milliseconds would be the current time plus
     * Expires_In * 1000; for example, 7200 seconds gives 7,200,000 ms.
     */
    private long Expires_In;
    private String Refresh_Token;

    public String getAccess_Token() {
        return Access_Token == null ? "" : Access_Token;
    }

    public void setAccess_Token(String Access_Token) {
        this.Access_Token = Access_Token;
    }

    public long getExpires_In() {
        return Expires_In;
    }

    public void setExpires_In(long Expires_In) {
        this.Expires_In = Expires_In;
    }

    public String getRefresh_Token() {
        return Refresh_Token == null ? "" : Refresh_Token;
    }

    public void setRefresh_Token(String Refresh_Token) {
        this.Refresh_Token = Refresh_Token;
    }
}
