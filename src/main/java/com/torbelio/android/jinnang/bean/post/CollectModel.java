/*
 * Describes one item to collect: its category from COLLECT_TYPE, a resource id, a title, a cover
 * and a lazily created collect-id buffer.
 */
package com.torbelio.android.jinnang.bean.post;

public class CollectModel {
    private COLLECT_TYPE collect_type = COLLECT_TYPE.UGC;
    private String resourceId;
    private String title;
    private String cover;
    private StringBuffer collectId;

    /**
     * Replaces the UGC default from the field initializer with the given type.
     */
    public CollectModel(COLLECT_TYPE type, String resourceId) {
        this.collect_type = type;
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public COLLECT_TYPE getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(COLLECT_TYPE collect_type) {
        this.collect_type = collect_type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public StringBuffer getCollectId() {
        // Creates the buffer on first access and keeps it, so later calls return the same
        // StringBuffer and text appended by one caller is seen by the next.
        if (collectId == null) collectId = new StringBuffer();
        return collectId;
    }

    public void setCollectId(StringBuffer collectId) {
        this.collectId = collectId;
    }

    /**
     * Each constant carries a numeric code as text, from "1" for UGC to "7" for ASK. Because enum
     * constants are shared, setType changes the code for every user of that constant.
     */
    public enum COLLECT_TYPE {
        UGC("1"),
        POI("2"),
        BBS("3"),
        HOTEL("4"),
        DEAL("5"),
        ARTICLE("6"),
        ASK("7");
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        COLLECT_TYPE(String type) {
            this.type = type;
        }
    }
}
