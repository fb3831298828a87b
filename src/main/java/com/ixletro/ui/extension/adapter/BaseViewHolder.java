/*
 * Binds one row of the list. Every setter looks up a child view through getView, sets one property
 * on it and returns this so calls chain. getView searches itemView only once per id and keeps the
 * result in mViews. addOnClickListener and addOnLongClickListener record the ids and attach
 * listeners that forward events to mAdapter. The adapter is read when the event fires, so
 * setAdapter can run before or after the listeners are added.
 */
package com.ixletro.ui.extension.adapter;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.view.fresco.FrescoImage;

import java.util.LinkedHashSet;

/**
 * A row of a BaseRvAdapter: finds and caches its views by id and sets them, and passes clicks on
 * child views to the adapter's child-click listeners.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views found so far, keyed by id. The cache stays valid because a holder keeps the same
     * itemView for its whole life.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Ids given to addOnClickListener, in the order first added; an id added twice is kept once.
     */
    private final LinkedHashSet<Integer> mChildClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> mChildLongClickViewIds = new LinkedHashSet<>();
    private BaseRvAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // SparseArray returns null both for an id never searched and for one whose search found
        // nothing, so an id absent from the row is searched again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type shows up as a ClassCastException at the caller's
        // assignment, for example asking for a TextView where the id is an ImageView.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        // Like the other setters, this expects viewId to exist in this row, because the found view
        // is used without a null check.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        // This overload takes a string resource id, not a number to display: setText(id, 5) looks
        // up resource 5.
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setFrescoImage(int viewId, String url) {
        FrescoImage view = getView(viewId);
        view.setImageURI(url);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** Visible, or gone. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Visible, or invisible (keeping its space). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    /** Clicks on these child views go to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (final int viewId : viewIds) {
            // The id is recorded even when this row has no view with it, so getChildClickViewIds
            // can list ids that have no listener.
            mChildClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // Calling this again for the same id replaces the view's listener, so each view
                // has only one forwarder.
                view.setOnClickListener(v -> {
                    if (mAdapter != null) {
                        // The holder goes with the clicked view so the adapter can tell which row
                        // it came from.
                        mAdapter.onChildClick(this, v);
                    }
                });
            }
        }
        return this;
    }

    /** Long clicks on these child views go to the adapter's OnItemChildLongClickListener. */
    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (final int viewId : viewIds) {
            mChildLongClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                // With no adapter the handler returns false, so the long click is left unconsumed.
                view.setOnLongClickListener(v -> mAdapter != null && mAdapter.onChildLongClick(this, v));
            }
        }
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        // Returns the live set, not a copy, so changes made by the caller change what this holder
        // reports.
        return mChildClickViewIds;
    }

    public LinkedHashSet<Integer> getChildLongClickViewIds() {
        return mChildLongClickViewIds;
    }

    public BaseRvAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Protected, so only this package or subclasses can attach the adapter. The forwarders use
     * whichever adapter is set when the event fires.
     */
    protected BaseViewHolder setAdapter(BaseRvAdapter adapter) {
        mAdapter = adapter;
        return this;
    }
}
