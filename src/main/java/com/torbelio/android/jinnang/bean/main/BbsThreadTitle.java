/*
 * Holds a title set through the chaining title() call, which returns this, and reports item kind
 * 5.
 */
package com.torbelio.android.jinnang.bean.main;

public class BbsThreadTitle implements IMainBbsItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public BbsThreadTitle title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getItemIType() {
        return 5;
    }
}
