/*
 * Adds the ISearchAllType code 18 to ModelProductList and nothing else, so a product list can
 * appear as one row among search results.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;

/**
 * def 产品
 */
public class SearchModelProductList extends ModelProductList implements ISearchAllType {

    @Override
    public int getItemIType() {
        return 18;
    }
}
