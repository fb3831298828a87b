/*
 * Shows hot and history searches as sections of a ListView, each section a SearchItem in a
 * SearchHotHistoryGridAdapter. History (named 历史搜索) is kept at index 0, and hot searches (热门搜索)
 * are appended. The constructor loads global search history, and setListener asks the listener to
 * refresh hot searches. Clicks reported by the adapter reach SearchHotHistoryListener:
 * tvClearHistory clears history, and any other view sends its String tag as the chosen keyword.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.search.SearchHotHistoryGridAdapter;
import com.torbelio.android.jinnang.bean.search.SearchItem;
import com.torbelio.android.jinnang.utils.QaShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的搜索热门搜索/历史搜索区域
 */
public class SearchHotHistoryGridWidget extends ExLayoutWidget {

    private ListView mListView;
    private SearchHotHistoryListener mListener;
    private SearchHotHistoryGridAdapter mAdapter;
    /**
     * Null whenever the adapter holds no history section, so the next non-empty list re-creates it
     * at index 0.
     */
    private SearchItem mHistoryItem;
    private SearchItem mHotItem;

    public SearchHotHistoryGridWidget(Activity activity) {
        super(activity);
        invalidateHistoryItem(QaShareUtil.getGlobalSearchHistoryData(getActivity()));
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View root = activity.getLayoutInflater().inflate(R.layout.view_search_hothistory, null);
        initContentView(root);
        return root;
    }

    private void initContentView(View contentView) {
        mAdapter = new SearchHotHistoryGridAdapter(getActivity());
        mAdapter.setData(new ArrayList<>());
        mAdapter.setOnSubItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.tvClearHistory == v.getId()) {
                    if (mListener != null)
                        mListener.onClickClearHistoryView();
                } else {
                    if (mListener != null) {
                        // Relies on the adapter tagging each keyword view with its String; clicks
                        // go nowhere until a listener is set.
                        mListener.onClickHotHistoryItem((String) v.getTag());
                    }
                }
            }
        });
        mListView = (ListView) contentView.findViewById(R.id.lvHotHistory);
        mListView.setAdapter(mAdapter);
    }

    public void invalidateHistoryItem(List<String> historyDestinationList) {
        if (CollectionUtil.isEmpty(historyDestinationList)) {
            if (mHistoryItem != null && mAdapter.getData().contains(mHistoryItem)) {
                mAdapter.remove(mHistoryItem);
                mHistoryItem = null;
            }
        } else {
            if (mHistoryItem == null) {
                mHistoryItem = new SearchItem();
                mHistoryItem.setHistory(true);
                mHistoryItem.setName("历史搜索");
                mHistoryItem.setEntry(historyDestinationList);
                //如果有历史热门 则放在第0位
                mAdapter.add(0, mHistoryItem);
            } else {
                // An existing section keeps its position and just takes the new list.
                mHistoryItem.setEntry(historyDestinationList);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void invalidateHotItem(List<String> hotHistoryList) {
        // An empty hot list is ignored and never removes an existing hot section.
        if (CollectionUtil.isEmpty(hotHistoryList)) {
            return;
        }
        if (mHotItem == null) {
            mHotItem = new SearchItem();
            mHotItem.setName("热门搜索");
            mHotItem.setEntry(hotHistoryList);
            mAdapter.add(mHotItem);
        } else {
            // Once the hot section is in the adapter, later lists are dropped: a first call with
            // ["x"] adds it, a second with ["y"] returns here, and "x" stays on screen.
            if (mAdapter.getData().contains(mHotItem)) {
                return;
            }
            mHotItem.setEntry(hotHistoryList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(SearchHotHistoryListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.executeHotSearchRefresh();
        }
    }
}
