/*
 * Builds a see-more row by chaining setters that each return this, then reads the values back
 * through getters; the item type is fixed at 1 for every instance.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * The "see more" row at the bottom of a deal module: its text, the item type of the module it
 * closes (which tells the row which page to open), and what that page needs.
 */
public class DealMoreEntity implements IMainDealItem {

    /** The see-more row takes the type id that IMainDealItem leaves free. */
    public static final int TYPE_MODULE_BOTTOM_SEE_MORE = 1;

    private String title = "";
    /**
     * Has no initializer, so it is 0 until parentIType is called, while the string fields start as
     * empty strings.
     */
    private int parentIType;
    private String typeName = "";
    private String type = "";
    private String linkUrl = "";
    /**
     * Stays null until objects is called; calling objects() with no arguments stores an empty
     * array instead.
     */
    private Object[] objects;

    @Override
    public int getItemIType() {
        return TYPE_MODULE_BOTTOM_SEE_MORE;
    }

    public DealMoreEntity title(String title) {
        this.title = title;
        return this;
    }

    public DealMoreEntity parentIType(int parentIType) {
        this.parentIType = parentIType;
        return this;
    }

    public DealMoreEntity typeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public DealMoreEntity type(String type) {
        this.type = type;
        return this;
    }

    public DealMoreEntity linkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public DealMoreEntity objects(Object... objects) {
        // The varargs array is stored as passed, so an array the caller hands in directly is
        // shared, not copied.
        this.objects = objects;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public int getParentIType() {
        return parentIType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Object[] getObjects() {
        return objects;
    }
}
