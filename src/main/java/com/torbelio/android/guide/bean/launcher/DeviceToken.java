/*
 * Bean carrying the one token string returned for a device; the token is null until set.
 */
package com.torbelio.android.guide.bean.launcher;

/**
 * The token the guide server gives a registered device.
 */
public class DeviceToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
