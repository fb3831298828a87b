/*
 * Holds one future day's weather: the date and cnday strings, an int code, and low and high
 * temperatures kept as Strings that start as "". code is 0 until set, and this class does not map
 * it to any text or icon.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.io.Serializable;

/**
 * The weather of a day to come.
 */
public class WeatherFuture implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date = "";
    private String cnday = "";
    private int code;
    /**
     * The temperatures stay Strings, so sorting or comparing them needs parsing first.
     */
    private String low_temp = "";
    private String high_temp = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCnday() {
        return cnday;
    }

    public void setCnday(String cnday) {
        this.cnday = cnday;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLow_temp() {
        return low_temp;
    }

    public void setLow_temp(String low_temp) {
        this.low_temp = low_temp;
    }

    public String getHigh_temp() {
        return high_temp;
    }

    public void setHigh_temp(String high_temp) {
        this.high_temp = high_temp;
    }
}
