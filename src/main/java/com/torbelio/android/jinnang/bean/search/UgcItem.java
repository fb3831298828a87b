/*
 * Adds the ISearchAllType code 24 to every PostItem field, so a post can appear as a search result
 * row.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.post.PostItem;

public class UgcItem extends PostItem implements ISearchAllType {

    @Override
    public int getItemIType() {
        return 24;
    }
}
