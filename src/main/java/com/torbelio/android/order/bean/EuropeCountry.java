/*
 * A plain serializable holder of a country's id, code and names, plus two UI flags, selected and
 * clickable; strings default to "" and both flags to false until set.
 */
package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * A country of a European rail pass; its selection state in the picker.
 */
public class EuropeCountry implements Serializable {

    private String id = "";
    private String code = "";
    private String name = "";
    private String name_cn = "";
    private boolean selected;
    private boolean clickable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
