/*
 * Fragment form of the single-list HTTP frame. setContentListView creates the ListView and makes
 * it the fragment's content, and invalidateContent fills the list's ExAdapter from each result.
 * The list and its ExAdapter must both be in place before invalidateContent runs, since neither is
 * null-checked there. A result counts as content only when the list taken from it is non-empty.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

import java.util.List;

/**
 * HTTP fragment base whose content is one list (R.id.lv unless a subclass makes another list)
 * backed by an ExAdapter: a result is shown by putting the list taken from it into the adapter.
 */
public abstract class QaHttpFrameLvFragment<T> extends QaHttpFrameVFragment<T> {

    private ListView mLv;

    /**
     * Makes the list and sets it as the content view; the list stands before the subclass's
     * initContentView runs.
     */
    protected void setContentListView() {
        // A subclass that overrides onCreateListView supplies the list that every helper here
        // uses.
        mLv = onCreateListView();
        setFragmentContentView(mLv);
    }

    protected ListView onCreateListView() {
        // getActivity() supplies the context for the new list, so this needs the fragment to be
        // attached.
        return ViewUtil.getCleanListView(getActivity(), R.id.lv);
    }

    protected ListView getListView() {
        return mLv;
    }

    protected void setAdapter(ListAdapter adapter) {
        mLv.setAdapter(adapter);
    }

    protected void addHeaderView(View view) {
        mLv.addHeaderView(view);
    }

    protected void addFooterView(View view) {
        mLv.addFooterView(view);
    }

    protected void setListViewBackground(int resId) {
        mLv.setBackgroundResource(resId);
    }

    /**
     * The list's ExAdapter, unwrapped when header or footer views were added.
     */
    protected ExAdapter getExAdapter() {
        ListAdapter adapter = mLv.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Throws ClassCastException if the set adapter is not an ExAdapter; with no adapter set it
        // returns null.
        return (ExAdapter) adapter;
    }

    /**
     * The list that a result brings; a result that is itself a list is shown as it is.
     */
    protected List<?> getListOnInvalidateContent(T result) {
        // Other results give null, which is handed to the adapter and counts as empty; override
        // this to pull the list out of a wrapping result.
        return result instanceof List ? (List<?>) result : null;
    }

    @Override
    protected boolean invalidateContent(T result) {
        List<?> list = getListOnInvalidateContent(result);
        ExAdapter adapter = getExAdapter();
        adapter.setData(list);
        // Without the notify, the ListView would keep drawing the old rows.
        adapter.notifyDataSetChanged();
        // For example, null or an empty list yields false, while a list of three items yields
        // true.
        return !CollectionUtil.isEmpty(list);
    }
}
