/*
 * A search fragment receives the shared search parameters and a reset flag through this.
 */
package com.torbelio.android.hotel.activity.list;

public interface SearchFragmentParams {
    void setSearchKey(SearchListParamsHelper paramsHelper, boolean isReset);
}
