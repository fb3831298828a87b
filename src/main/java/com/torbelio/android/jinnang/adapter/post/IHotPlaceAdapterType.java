/*
 * Row type codes for the hot place list, read through getType.
 */
package com.torbelio.android.jinnang.adapter.post;

public interface IHotPlaceAdapterType {

    int TYPE_TITLE = 1;
    int TYPE_SELECTED_ITEM = 2;
    int TYPE_HOT_PLACE = 3;

    int getType();
}
