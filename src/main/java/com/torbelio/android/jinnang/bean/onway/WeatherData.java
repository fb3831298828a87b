/*
 * Pairs today's weather with a list of WeatherFuture days. Both fields are null until set, so a
 * caller has to check today and future before reading them.
 */
package com.torbelio.android.jinnang.bean.onway;

import java.util.List;
import java.io.Serializable;

/**
 * A city's weather: today and the days to come.
 */
public class WeatherData implements Serializable {

    private static final long serialVersionUID = 1L;

    private WeatherToday today;
    private List<WeatherFuture> future;

    public WeatherToday getToday() {
        return today;
    }

    public void setToday(WeatherToday today) {
        this.today = today;
    }

    public List<WeatherFuture> getFuture() {
        return future;
    }

    public void setFuture(List<WeatherFuture> future) {
        this.future = future;
    }
}
