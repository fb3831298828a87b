/*
 * A Serializable holder for Sina Weibo's token answer, with a getter and a setter for each field.
 * The strings start empty and expires_in starts at zero, so an unset field is empty rather than
 * null.
 */
package com.torbelio.android.lib.authorize.weibo.bean;

import java.io.Serializable;

/**
 * Sina Weibo's answer to the code-for-token request: the token, its lifetime and the user's uid.
 */
public class SinaInfo implements Serializable {

    /**
     * Fixed, so that instances serialized under this class still deserialize after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    private String access_token = "";
    private long expires_in;
    private String uid = "";

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
