/*
 * Holds the passport init and check answers. Each string starts as "" so a missing field reads as
 * empty, not null.
 */
package com.torbelio.android.auth.bean;

import java.io.Serializable;

/**
 * The answer of the passport init and check calls: guid (login), signature (register) and the
 * token a verified account sends with its new password.
 */
public class AuthInit implements Serializable {

    private static final long serialVersionUID = 1L;

    private String guid      = "";
    private String signature = "";
    private String token     = "";

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
