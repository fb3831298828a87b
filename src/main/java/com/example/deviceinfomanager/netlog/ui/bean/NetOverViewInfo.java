package com.example.deviceinfomanager.netlog.ui.bean;

/**
 * One labelled row of the overview tab.
 */
public class NetOverViewInfo {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
