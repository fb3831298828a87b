/*
 * Holds two strings, data and info, which both start empty. Each setter passes its input through
 * TextUtil.filterNull before storing it.
 */
package com.torbelio.android.hotel.bean.common;

import com.rentalor.util.TextUtil;

public class HolidayInfo {

    private String data;
    private String info;

    public HolidayInfo() {
        data = "";
        info = "";
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = TextUtil.filterNull(data);
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = TextUtil.filterNull(info);
    }

}
