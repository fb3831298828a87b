/*
 * Holds the conflicting third-party login: its platform type and nickname, both "" when absent.
 */
package com.torbelio.android.auth.bean;

import java.io.Serializable;

/**
 * The third-party login of an account conflict: its platform type and nickname.
 */
public class Oauth implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type     = "";
    private String nickname = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
