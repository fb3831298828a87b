/*
 * Holds one day's date and its request count. The count is a String, so it is shown as given and
 * never added up or compared as a number here.
 */
package com.example.deviceinfomanager.netlog.logengine;

/**
 * One day of the log: its date and how many requests it holds.
 */
public class NetLogOverViewInfo {

    private String date;
    private String num;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
