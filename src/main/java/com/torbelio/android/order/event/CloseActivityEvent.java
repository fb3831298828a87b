/*
 * Event naming which kind of page should close, optionally narrowed to one record by primaryId.
 * The one-argument constructor leaves primaryId null, and the two-argument form sets both fields.
 */
package com.torbelio.android.order.event;

public class CloseActivityEvent {

    public enum PageType {
        ORDER_DETAIL, CITY_DETAIL
    }

    private PageType mType;
    private String primaryId;


    public CloseActivityEvent(PageType type) {
        this.mType = type;
    }

    public CloseActivityEvent(PageType type, String pId) {
        this.mType = type;
        this.primaryId = pId;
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
