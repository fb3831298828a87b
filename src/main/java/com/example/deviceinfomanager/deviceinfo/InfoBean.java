/*
 * Holds one label/value pair that is set once in the constructor and then only read through the
 * two getters.
 */
package com.example.deviceinfomanager.deviceinfo;

/**
 * One device fact: a label and its value.
 */
public class InfoBean {

    private String mKey;
    private String mValue;

    public InfoBean(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getmKey() {
        return mKey;
    }

    public String getmValue() {
        return mValue;
    }
}
