/*
 * A title row for IMainDealItemV2 lists, with text, a see-more flag and top and bottom padding,
 * each set through a chained method that returns this. Its item kind defaults to 2. It can be
 * chosen only through the int constructor, because no setter for it exists.
 */
package com.torbelio.android.jinnang.bean.main;

public class DealTitleEntityV2 implements IMainDealItemV2 {

    private String          title;
    private boolean         showSeeMore;
    private int             topPadding    = 0;
    private int             bottomPadding = 0;
    /**
     * Only the int constructor writes this field, so an instance's kind never changes after
     * construction.
     */
    private int itemType = 2;

    public DealTitleEntityV2() {
    }

    public DealTitleEntityV2(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemIType() {
        return itemType;
    }

    public DealTitleEntityV2 showSeeMore(boolean showSeeMore) {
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

    public DealTitleEntityV2 bottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public DealTitleEntityV2 topPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    /**
     * title stays null until this is called, because neither constructor sets it.
     */
    public DealTitleEntityV2 title(String title) {
        this.title = title;
        return this;
    }

}
