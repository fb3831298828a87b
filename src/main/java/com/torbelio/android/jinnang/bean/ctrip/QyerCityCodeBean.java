/*
 * Pairs a city name with its city code, both strings. Each getter returns "" rather than null when
 * its field was never filled.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class QyerCityCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cityname;
    /**
     * Kept as a string, so codes with leading zeros or letters stay unchanged.
     */
    private String citycode;

    public String getCityname() {
        return cityname == null ? "" : cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode == null ? "" : citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
