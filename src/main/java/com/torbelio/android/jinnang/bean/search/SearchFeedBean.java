/*
 * Lets a HomeFeedItem serve as a search row by adding getItemIType, which always returns 15.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;

public class SearchFeedBean extends HomeFeedItem implements ISearchAllType {

    @Override
    public int getItemIType() {
        return 15;
    }
}
