/*
 * Holds the captcha kind; "" when the answer has no type.
 */
package com.torbelio.android.auth.bean;

/**
 * Which captcha the server asks for: "default" (image code) or "yidun".
 */
public class CaptchaType {

    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
