/*
 * Holds one travel leg's distance, trip mode, duration and price as display strings. Each field
 * starts as "", and each setter passes its value through TextUtil.filterNull. Nothing is parsed
 * here: as the field examples show, duration and price keep their units inside the text.
 */
package com.torbelio.android.jinnang.bean.onway;

import com.rentalor.util.TextUtil;

/**
 *交通信息对象
 */
public class RouteTrafficInfo {

    private String distance = "";
    private String tripmode = "";
    /**
     * Free text such as the example, not a number of minutes, so it cannot be used in arithmetic
     * without parsing.
     */
    private String duration = ""; // 1天1小时
    private String price = ""; // 10RMB

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = TextUtil.filterNull(distance);
    }

    public String getTripmode() {
        return tripmode;
    }

    public void setTripmode(String tripmode) {
        this.tripmode = TextUtil.filterNull(tripmode);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = TextUtil.filterNull(duration);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }
}
