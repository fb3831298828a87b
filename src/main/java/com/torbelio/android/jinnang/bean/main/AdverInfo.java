/*
 * Adds a click monitor url to the inherited ad. It has no default and stays null until set.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * An ad or banner slide of the deal pages: the hotel module's AdverInfo with the click monitor url
 * that the app reports.
 */
public class AdverInfo extends com.torbelio.android.hotel.bean.channel.AdverInfo {

    private String click_monitor_url;

    public String getClick_monitor_url() {
        return click_monitor_url;
    }

    public void setClick_monitor_url(String click_monitor_url) {
        this.click_monitor_url = click_monitor_url;
    }
}
