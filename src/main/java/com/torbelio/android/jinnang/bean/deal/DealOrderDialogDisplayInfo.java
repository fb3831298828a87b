/*
 * A label and value pair for an order dialog row; both getters turn null into "".
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class DealOrderDialogDisplayInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String displayName;
    private String info;

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Leaves both fields null, so getDisplayName and getInfo return "" until the setters run.
     */
    public DealOrderDialogDisplayInfo() {
    }

    /**
     * Stores both values as passed, null included; the getters still turn a null into "".
     */
    public DealOrderDialogDisplayInfo(String displayName, String info) {
        this.displayName = displayName;
        this.info = info;
    }
}
