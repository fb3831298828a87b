/*
 * Mutable event carrying a change in a product's quantity or dates: a component key, the cause as
 * one of the TYPE_ constants, a day count and start and end date and minute strings. Every string
 * field starts as an empty string. The date getters pass their value through TextUtil.filterNull,
 * while the minute getters return the field as it is.
 */
package com.torbelio.android.order.event;

import com.ixletro.utils.TextUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 商品价格相关的事件
 */
public class NumChangeEvent {
    /** 默认 */
    public static final int TYPE_DEFAULT = 0;
    /** 数量变动引起的 */
    public static final int TYPE_NUMBER_CHANGE_CAUSE = 1;
    /** 时间改变引起的 */
    public static final int TYPE_DATE_CHANGE_CAUSE = 2;


    /**
     * Source retention means this annotation is dropped at compile time and is not available at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }


    private String compon_key = "";
    /**
     * Stays 0 until set, which equals TYPE_DEFAULT.
     */
    private int eventType;
    private int daysNum = 0;
    private String startdate = "";
    private String startmin = "";
    private String enddate = "";
    private String endmin = "";

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getDaysNum() {
        return daysNum;
    }

    public void setDaysNum(int daysNum) {
        this.daysNum = daysNum;
    }

    public String getCompon_key() {
        return compon_key;
    }

    public void setCompon_key(String compon_key) {
        this.compon_key = compon_key;
    }

    public String getStartdate() {
        return TextUtil.filterNull(startdate);
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStartmin() {
        return startmin;
    }

    public void setStartmin(String startmin) {
        this.startmin = startmin;
    }

    public String getEnddate() {
        return TextUtil.filterNull(enddate);
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getEndmin() {
        return endmin;
    }

    public void setEndmin(String endmin) {
        this.endmin = endmin;
    }
}
