/*
 * Same contract as SearchFragment, but passes a whole SearchListParamsHelper along with the
 * isLocate flag.
 */
package com.torbelio.android.jinnang.activity.search;

import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;

public interface SearchFragmentParams {

    void setSearchKey(SearchListParamsHelper searchListParamsHelper, boolean isLocate);
}
