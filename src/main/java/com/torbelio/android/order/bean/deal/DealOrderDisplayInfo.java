/*
 * A serializable label-and-target pair. It can be built empty and filled field by field, or built
 * in one step with both values.
 */
package com.torbelio.android.order.bean.deal;

import java.io.Serializable;

/**
 * A way to book a deal: its label and the phone number or link it opens.
 */
public class DealOrderDisplayInfo implements Serializable {

    private String displayName = "";
    private String info = "";

    /**
     * Leaves both fields at their empty-string defaults.
     */
    public DealOrderDisplayInfo() {
    }

    /**
     * Stores the arguments as passed, so null arguments stay null.
     */
    public DealOrderDisplayInfo(String displayName, String info) {
        this.displayName = displayName;
        this.info = info;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
