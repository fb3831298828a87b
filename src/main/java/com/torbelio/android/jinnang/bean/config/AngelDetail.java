/*
 * Holds the settings for an angel-plan entry in the main post list, filled through setters and
 * read through getters. getTitle derives its text from hasmark, and getItemIType gives the fixed
 * type code that the IMainPostItem list uses to pick how to show the entry.
 */
package com.torbelio.android.jinnang.bean.config;

import androidx.annotation.NonNull;

import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class AngelDetail implements IMainPostItem {
    private String url_h5;
    private String url_intro;
    private String url_speed;
    private String total;
    private int user_total;
    private int last_time;
    private String tip;
    private boolean hasmark;
    private String title;

    public String getUrl_h5() {
        return url_h5;
    }

    public void setUrl_h5(String url_h5) {
        this.url_h5 = url_h5;
    }

    public String getUrl_intro() {
        return url_intro;
    }

    public void setUrl_intro(String url_intro) {
        this.url_intro = url_intro;
    }

    public String getUrl_speed() {
        return url_speed;
    }

    public void setUrl_speed(String url_speed) {
        this.url_speed = url_speed;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getUser_total() {
        return user_total;
    }

    public void setUser_total(int user_total) {
        this.user_total = user_total;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * The title comes only from hasmark. It is one of two fixed literals, and it is written back
     * into the field on every call, so any value passed to setTitle is replaced the next time
     * getTitle runs.
     */
    public String getTitle() {
        if (hasmark) {
            title = "分享明信片，致敬天使";
            return title;
        } else {
            title = "助力天使计划";
            return title;
        }
    }

    public boolean isHasmark() {
        return hasmark;
    }

    public void setHasmark(boolean hasmark) {
        this.hasmark = hasmark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Always 40, no matter what the fields hold, so every AngelDetail reports the same item type
     * to the list.
     */
    @Override
    public int getItemIType() {
        return 40;
    }

    /**
     * Shows only hasmark and tip, e.g. "hasmark:true  tip:abc". The URLs, counts and title are
     * left out.
     */
    @NonNull
    @Override
    public String toString() {
        return "hasmark:" + hasmark + "  " + "tip:" + tip;
    }

}
