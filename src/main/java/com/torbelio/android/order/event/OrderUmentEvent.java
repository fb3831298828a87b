/*
 * An event bean of an Activity, a key and an info string, all set through setters after
 * construction. The key and info start empty, and the activity starts null.
 */
package com.torbelio.android.order.event;

import android.app.Activity;

/**
 * An analytics event of the order module, posted for the app to record.
 */
public class OrderUmentEvent {

    /**
     * Holding the Activity keeps it referenced for as long as the event is.
     */
    private Activity activity;
    private String key = "";
    private String info = "";

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
