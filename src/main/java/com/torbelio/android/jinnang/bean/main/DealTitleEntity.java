/*
 * Describes a title row for deal items: text, a see-more flag, top and bottom padding, a
 * parentIType value and arbitrary extra objects. Each is set through a chained method that assigns
 * one field and returns this. The row's own item kind is always 0.
 */
package com.torbelio.android.jinnang.bean.main;

public class DealTitleEntity implements IMainDealItem {

    private int     parentIType;
    /**
     * objects(...) stores the varargs array itself: calling it with no arguments stores an empty
     * array, while never calling it leaves null.
     */
    private Object[] objects;
    private String  title;
    private boolean showSeeMore;
    /**
     * Both paddings default to 0; this class applies no unit or range to them.
     */
    private int     topPadding    = 0;
    private int     bottomPadding = 0;

    public Object[] getObjects() {
        return objects;
    }

    public DealTitleEntity objects(Object... objects) {
        this.objects = objects;
        return this;
    }

    public int getParentIType() {
        return parentIType;
    }

    public DealTitleEntity parentIType(int parentIType) {
        this.parentIType = parentIType;
        return this;
    }

    public DealTitleEntity showSeeMore(boolean showSeeMore) {
        this.showSeeMore = showSeeMore;
        return this;
    }

    public boolean isShowSeeMore() {
        return showSeeMore;
    }

    public String getTitle() {
        return title;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public DealTitleEntity bottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public DealTitleEntity topPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public DealTitleEntity title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getItemIType() {
        return 0;
    }

}
