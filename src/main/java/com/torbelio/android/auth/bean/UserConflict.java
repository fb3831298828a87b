/*
 * Serializable pair of ConflictBean values, one under oauth and one under phone, each set and read
 * through its own plain getter and setter.
 */
package com.torbelio.android.auth.bean;

import java.io.Serializable;

public class UserConflict implements Serializable{
    private ConflictBean oauth;
    private ConflictBean phone;

    public void setOauth(ConflictBean oauth) {
        this.oauth = oauth;
    }

    public ConflictBean getOauth() {
        return oauth;
    }

    public ConflictBean getPhone() {
        return phone;
    }

    public void setPhone(ConflictBean phone) {
        this.phone = phone;
    }

}
