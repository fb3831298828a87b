/*
 * Holds one emoticon as a plain data record of an event type, an icon URI and a content string,
 * each read and written through its own getter and setter. Constructors that take fewer arguments
 * leave the omitted fields at their defaults: 0 for the event type and null for the strings.
 */
package com.sj.keyboard.data;

public class EmoticonEntity {
    /** 表情事件类型 */
    private long mEventType;
    /** 表情Uri */
    private String mIconUri;
    /** 表情内容 */
    private String mContent;

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long eventType) {
        this.mEventType = eventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        this.mIconUri = iconUri;
    }

    /**
     * Stores the number as its decimal string, so 5 becomes "5", and the icon URI stays a String
     * whichever setter is used.
     */
    public void setIconUri(int iconUri) {
    	this.mIconUri =iconUri+"";
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public EmoticonEntity(long eventType, String iconUri, String content) {
        this.mEventType = eventType;
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    public EmoticonEntity(String iconUri, String content) {
        this.mIconUri = iconUri;
        this.mContent = content;
    }
    
    public EmoticonEntity(String content) {
        this.mContent = content;
    }

    public EmoticonEntity() {
    }
}
