/*
 * Adapter item wrapping the currently selected hot place. Its type 2 separates it from title
 * items, which report type 1.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.adapter.post.IHotPlaceAdapterType;

public class TogetherHotPlaceSelected implements IHotPlaceAdapterType {

    private TogetherHotPlace selectedItem;

    @Override
    public int getType() {
        return 2;
    }

    public TogetherHotPlace getSelectedItem() {
        return selectedItem;
    }

    /**
     * Returns this so creation and setting can be chained.
     */
    public TogetherHotPlaceSelected setSelectedItem(TogetherHotPlace selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }
}
