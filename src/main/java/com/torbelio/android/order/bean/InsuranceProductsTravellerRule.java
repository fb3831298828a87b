/*
 * A serializable rule for one kind of insured person, given by key, with the count needed and an
 * age range; the text fields default to "" and the numbers to 0.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * How many insured people of one kind (key) an insurance needs, and their age range in full years.
 */
public class InsuranceProductsTravellerRule implements Serializable {

    private String key = "";
    private String titleText = "";
    private String description = "";
    private int num;
    /**
     * Both age bounds are whole years, and both are 0 until set.
     */
    private int age_min;
    private int age_max;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAge_min() {
        return age_min;
    }

    public void setAge_min(int age_min) {
        this.age_min = age_min;
    }

    public int getAge_max() {
        return age_max;
    }

    public void setAge_max(int age_max) {
        this.age_max = age_max;
    }
}
