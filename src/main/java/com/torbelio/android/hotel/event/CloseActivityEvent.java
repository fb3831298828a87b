/*
 * Carries a page type plus an optional primary id. The one-argument constructor leaves primaryId
 * null, and setters let either field change after the event is built.
 */
package com.torbelio.android.hotel.event;

public class CloseActivityEvent {

    public enum PageType {
        ORDER_DETAIL, CITY_DETAIL
    }

    private PageType mType;
    /**
     * Stays null unless the two-argument constructor or setPrimaryId supplies a value.
     */
    private String   primaryId;

    public CloseActivityEvent(PageType type) {
        mType = type;
    }

    public CloseActivityEvent(PageType type, String id) {
        mType = type;
        primaryId = id;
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
}
