/*
 * Callbacks from hot/history widgets to their host: refresh hot searches, pick a keyword, or clear
 * history.
 */
package com.torbelio.android.jinnang.activity.search;

public interface SearchHotHistoryListener {

    void executeHotSearchRefresh();

    void onClickHotHistoryItem(String hotHistoryKeywords);

    void onClickClearHistoryView();
}
