/*
 * Holds one count as text. getCount gives an empty string instead of null, so callers can display
 * it without a null check.
 */
package com.torbelio.android.jinnang.bean.seckill;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class SecKillCheerCount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String count;

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
