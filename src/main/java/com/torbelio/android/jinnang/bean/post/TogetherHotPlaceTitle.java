/*
 * Adapter title item for the hot place list, reporting type 1. The title starts as "".
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.IHotPlaceAdapterType;

public class TogetherHotPlaceTitle implements IHotPlaceAdapterType {

    private String title = "";

    @Override
    public int getType() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining.
     */
    public TogetherHotPlaceTitle setTitle(String title) {
        this.title = title;
        return this;
    }
}
