/*
 * Holds one day's weather as strings: date, description, temperature range, low and high
 * temperatures, and a weather code. Every field starts as "", and each setter passes its value
 * through TextUtil.filterNull. Per the field examples, temp combines the low and high values, but
 * nothing here keeps the three consistent, so each must be set separately.
 */
package com.torbelio.android.jinnang.bean.onway;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 天气情况
 */

public class WeatherToday implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept in the format given by the comment and never parsed into a date here.
     */
    private String date = ""; // YYYY-MM-DD
    private String weather = ""; // 多云转阴
    /**
     * A combined range string; low_temp and high_temp hold the same numbers separately and are not
     * derived from it.
     */
    private String temp = ""; // 12-20
    private String low_temp = ""; // 12
    private String high_temp = ""; // 20
    /**
     * Stored as given; this class does not interpret the code.
     */
    private String code = ""; // 天气代码

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = TextUtil.filterNull(date);
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = TextUtil.filterNull(weather);
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = TextUtil.filterNull(temp);
    }

    public String getLow_temp() {
        return low_temp;
    }

    public void setLow_temp(String low_temp) {
        this.low_temp = TextUtil.filterNull(low_temp);
    }

    public String getHigh_temp() {
        return high_temp;
    }

    public void setHigh_temp(String high_temp) {
        this.high_temp = TextUtil.filterNull(high_temp);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = TextUtil.filterNull(code);
    }
}
