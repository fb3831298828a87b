/*
 * Adapts the hotel result list to the search screen's keyword-only interface by wrapping each
 * keyword in new search parameters.
 */
package com.torbelio.android.jinnang.activity.search.result;

import com.torbelio.android.jinnang.activity.search.SearchFragment;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;

/**
 * The hotel search result list as the result fragment of a search screen (BaseSearchActivity),
 * which hands it the keyword alone.
 */
public class HotelRvFragment extends HotelRvResultFragment implements SearchFragment {

    public void setRequestCity(boolean requestCity) {
        setRequestCity(requestCity, 0);
    }

    @Override
    public void setSearchKey(String keyword, boolean isRefresh) {
        // A new helper is built on every call, so only the keyword is set and nothing carries over
        // from an earlier search.
        SearchListParamsHelper paramsHelper = new SearchListParamsHelper();
        paramsHelper.setKeyword(keyword);
        setSearchKey(paramsHelper, isRefresh);
    }
}
