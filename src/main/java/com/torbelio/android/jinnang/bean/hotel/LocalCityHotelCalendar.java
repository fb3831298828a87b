/*
 * Keeps a city id and name together with a start and an end Calendar in a Serializable object. The
 * no-argument constructor leaves empty strings and two Calendars set to the moment of
 * construction. The four-argument constructor stores its arguments exactly as given. The string
 * setters pass values through TextUtil.filterNull, while the calendar setters store what they
 * receive.
 */
package com.torbelio.android.jinnang.bean.hotel;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;
import java.util.Calendar;

public class LocalCityHotelCalendar implements Serializable {
    private String cityId = "";
    private String cityName = "";
    /**
     * Each Calendar.getInstance() call returns its own instance, so start and end are separate
     * objects even when neither is set.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();

    public LocalCityHotelCalendar() {
    }
    /**
     * Unlike setCityId and setCityName, this constructor skips filterNull, so the fields can hold
     * null when built this way.
     */
    public LocalCityHotelCalendar(String cityId,String cityName,Calendar startCalendar, Calendar endCalendar){
        this.cityId=cityId;
        this.cityName=cityName;
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = TextUtil.filterNull(cityId);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = TextUtil.filterNull(cityName);
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public void setStartCalendar(Calendar startCalendar) {
        // Stores the caller's Calendar reference, so later changes to that object show up here;
        // setEndCalendar behaves the same way.
        this.startCalendar = startCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        this.endCalendar = endCalendar;
    }
}
