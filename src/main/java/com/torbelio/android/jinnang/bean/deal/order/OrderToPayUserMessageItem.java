/*
 * Holds one entry of three strings: key, key_cn kept beside it, and value. The getters return ""
 * for null whichever constructor or setter filled the item.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class OrderToPayUserMessageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String key_cn;
    private String value;

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey_cn() {
        return key_cn == null ? "" : key_cn;
    }

    public void setKey_cn(String key_cn) {
        this.key_cn = key_cn;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public OrderToPayUserMessageItem() {
    }

    /**
     * Stores the three arguments as they are, null included. For example, new
     * OrderToPayUserMessageItem("k", null, "v") still answers "" from getKey_cn.
     */
    public OrderToPayUserMessageItem(String key, String key_cn, String value) {
        this.key = key;
        this.key_cn = key_cn;
        this.value = value;
    }
}
