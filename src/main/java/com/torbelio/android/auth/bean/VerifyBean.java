/*
 * Extends User with the mobile an SMS went to, "" when absent; the user fields are filled after a
 * successful verify.
 */
package com.torbelio.android.auth.bean;

/**
 * The answer of the login verify steps: the user once signed in, or the mobile the SMS went to.
 */
public class VerifyBean extends User {

    private static final long serialVersionUID = 1L;

    private String mobile = "";

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
