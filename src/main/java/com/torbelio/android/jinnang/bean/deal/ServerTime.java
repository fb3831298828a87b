/*
 * Holds a server time string; setTime passes the value through TextUtil.filterNull before storing
 * it.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

public class ServerTime {
    private static final long serialVersionUID = 1L;

    private String time = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = TextUtil.filterNull(time);
    }

}
