/*
 * Gives the number of list items and the item at an adapter position.
 */
package com.torbelio.android.jinnang.adapter.video.scroll;

import com.torbelio.android.jinnang.adapter.video.items.ListItem;

public interface ItemsProvider {

    int listItemSize();

    ListItem getListItem(int position);

}
