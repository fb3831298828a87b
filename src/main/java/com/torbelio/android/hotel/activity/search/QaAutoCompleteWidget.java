/*
 * Wraps a ListView, inflated from a popup layout, so that a caller-supplied adapter can display
 * autocomplete items. Taps on item views are resolved to the adapter item at that position and
 * forwarded to a SearchAutoCompleteListener. setData replaces the whole list rather than appending
 * to it.
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.hotel.R;

import java.util.List;

/**
 * @description 用于PopupWindow中的ListView包装实现
 */
public class QaAutoCompleteWidget<T extends ExAdapter> extends ExLayoutWidget {

    private ListView           mListView;
    private T          mAdapter;
    public SearchAutoCompleteListener mListener;

    public QaAutoCompleteWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.qh_popup_poi_search_auto, null);
        initContentView(view);
        return view;
    }

    private void initContentView(View view) {
        mListView = (ListView) view.findViewById(R.id.lvAutocomplete);
    }

    /**
     * mListView is assigned only when the view is created, so this must run after onCreateView. A
     * null adapter is ignored and the previous one stays in place.
     */
    public void setAdapter(T adapter) {
        if (adapter == null) {
            return;
        }
        this.mAdapter = adapter;
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The listener is read at click time, so it may be registered before or after the
                // adapter.
                Object item = mAdapter.getItem(position);
                if (mListener != null) {
                    mListener.onAutoCompleteItemClick(item);
                }
            }
        });
    }

    /**
     * The adapter is cleared before new data is set, so each call replaces the list. The call does
     * nothing until an adapter exists.
     */
    public void setData(List data) {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnAutoCompleteItemClickListener(SearchAutoCompleteListener listener) {
        mListener = listener;
    }

    public interface SearchAutoCompleteListener {

        public void onAutoCompleteItemClick(Object adapterItem);
    }

}
