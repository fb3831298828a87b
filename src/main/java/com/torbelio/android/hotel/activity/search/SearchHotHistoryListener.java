/*
 * Callbacks a hot/history search panel uses to load hot searches and report taps.
 */
package com.torbelio.android.hotel.activity.search;

public interface SearchHotHistoryListener {

    public void executeHotSearchRefresh();

    public void onClickHotHistoryItem(String hot_search);

    public void onClickClearHistoryView();
}
