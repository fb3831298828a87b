/*
 * Keeps the server time as text and offers it as a long for comparisons.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * The server's clock, in seconds since the epoch.
 */
public class ServerTime implements Serializable {

    private String time = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The time as a number; 0 when it can't be read.
     */
    public long getTimeLong() {
        try {
            // Surrounding spaces are trimmed first. Text such as "abc", or a null time whose trim
            // throws, falls into the catch and gives 0.
            return Long.parseLong(time.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
