/*
 * Static helpers that let the list screens fill and count an adapter without knowing whether it is
 * an ExRvAdapter or an ExLvAdapter.
 */
package com.ixletro.ui.extension;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a page of rows into an Ex adapter of a list screen.
 */
final class ExListPages {

    private ExListPages() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void put(Object adapter, List<?> page, boolean firstPage) {
        // Copies the page so the adapter never holds the caller's list; a null page becomes an
        // empty list, which clears the rows when it is the first page.
        List rows = page == null ? new ArrayList() : new ArrayList(page);
        // An adapter that is neither Ex type is left unchanged.
        if (adapter instanceof ExRvAdapter) {
            ExRvAdapter rv = (ExRvAdapter) adapter;
            if (firstPage) rv.setData(rows); else rv.addAll(rows);
            rv.notifyDataSetChanged();
        } else if (adapter instanceof ExLvAdapter) {
            ExLvAdapter lv = (ExLvAdapter) adapter;
            if (firstPage) lv.setData(rows); else lv.addAll(rows);
            lv.notifyDataSetChanged();
        }
    }

    static int count(Object adapter) {
        // A null or unknown adapter counts as 0 rows, which the list screens treat as an empty
        // list.
        if (adapter instanceof RecyclerView.Adapter) {
            return ((RecyclerView.Adapter) adapter).getItemCount();
        }
        if (adapter instanceof BaseAdapter) {
            return ((BaseAdapter) adapter).getCount();
        }
        return 0;
    }
}
