/*
 * Holds an upload token from the server: the token string, its expiry time as text, and an array
 * of keys. fastjson sets each field through the setters, and callers read them back as they were
 * stored.
 */
package com.torbelio.android.jinnang.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PostToken as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PostToken implements Serializable {

    protected String expire_at;
    /**
     * An array, so one token can carry several keys; getKey returns this same array, so changes a
     * caller makes to it show up here.
     */
    protected String[] key;
    protected String token;

    public String getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public String[] getKey() {
        return key;
    }

    public void setKey(String[] key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
