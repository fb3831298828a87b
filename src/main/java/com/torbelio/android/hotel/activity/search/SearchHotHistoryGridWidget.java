/*
 * Shows search history and hot searches as sections of a single list. The history section, when
 * present, is kept at index 0 and the hot section is appended after it. Taps inside a section go
 * to a SearchHotHistoryListener: the clear-history view calls onClickClearHistoryView, and any
 * other sub-view passes its tag as the keyword. Registering a listener immediately asks it to load
 * hot searches.
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.search.SearchHotHistoryGridAdapter;
import com.torbelio.android.hotel.bean.search.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 搜索热门&历史展示
 */
public class SearchHotHistoryGridWidget extends ExLayoutWidget {

    private SearchHotHistoryGridAdapter mAdapter;
    private SearchItem            mHistoryItem;
    private SearchItem            mHotItem;
    private ListView                    mListView;
    private SearchHotHistoryListener    mListener;

    public SearchHotHistoryGridWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... data) {
        View mRoot = activity.getLayoutInflater().inflate(R.layout.qh_view_search_hothistory, null);
        initContentView(mRoot);
        return mRoot;
    }

    private void initContentView(View root) {
        mAdapter = new SearchHotHistoryGridAdapter(getActivity());
        // Starting with an empty list lets the later add and remove calls work on existing data.
        mAdapter.setData(new ArrayList<SearchItem>());
        mAdapter.setOnSubItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (R.id.tvClearHistory == v.getId()) {
                    if (mListener != null) {
                        mListener.onClickClearHistoryView();
                    }
                } else {
                    if (mListener != null) {
                        // Sub-item views are expected to carry their keyword as a String tag; any
                        // other tag type throws a ClassCastException.
                        mListener.onClickHotHistoryItem((String) v.getTag());
                    }
                }
            }
        });
        mListView = (ListView) root.findViewById(R.id.lvHotHistory);
        mListView.setAdapter(mAdapter);

    }

    public void invalidateHistoryItem(List<String> items) {
        if (CollectionUtil.isEmpty(items)) {
            // 没有历史item数据时将历史item从item集合中删除
            if (mHistoryItem != null) {
                // The history section is removed, and its reference dropped, only if the adapter
                // still holds it.
                if (mAdapter.getData().contains(mHistoryItem)) {
                    mAdapter.remove(mHistoryItem);
                    mHistoryItem = null;
                }
            }
        } else {
            // 有数据时更新已有数据或替换最新数据
            if (mHistoryItem == null) {
                mHistoryItem = new SearchItem();
                mHistoryItem.setHistory(true);
                mHistoryItem.setName("历史搜索");
                mHistoryItem.setEntry(items);
                // Index 0 keeps history above hot searches whichever is added first.
                mAdapter.add(0, mHistoryItem);
            } else {
                mHistoryItem.setEntry(items);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void invalidateHotItem(List<String> data) {
        // An empty hot list leaves any existing hot section unchanged.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        if (mHotItem == null) {
            mHotItem = new SearchItem();
            mHotItem.setName("热门搜索");
            mHotItem.setEntry(data);
            mAdapter.add(mHotItem);
        } else {
            // Once the hot section is in the adapter, later lists are ignored and no refresh is
            // done, so the first non-empty list stays on screen.
            if (mAdapter.getData().contains(mHotItem)) {
                return;
            }
            mHotItem.setEntry(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(SearchHotHistoryListener listener) {
        mListener = listener;
        // Hot searches are requested as soon as a listener is set; passing null only removes the
        // listener.
        if (mListener != null) {
            mListener.executeHotSearchRefresh();
        }
    }

}
