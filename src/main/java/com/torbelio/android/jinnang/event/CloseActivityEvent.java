/*
 * Event naming which kind of page should close, with an optional primaryId to pick out a specific
 * instance. PageType lists the two kinds it supports.
 */
package com.torbelio.android.jinnang.event;

public class CloseActivityEvent {

    private PageType mType;
    /**
     * Stays null when the event is built with the type-only constructor.
     */
    private String primaryId;

    public CloseActivityEvent(PageType type) {
        this.mType = type;
    }

    public CloseActivityEvent(PageType type, String primaryId) {
        this.mType = type;
        this.primaryId = primaryId;
    }

    public PageType getmType() {
        return mType;
    }

    public void setmType(PageType mType) {
        this.mType = mType;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public static enum PageType {
        ORDER_DETAIL, CITY_DETAIL
    }

}
