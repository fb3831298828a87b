/*
 * Maps view types to layout resource ids; registering a type again replaces its earlier layout.
 */
package com.ixletro.ui.extension.adapter;

import android.util.SparseIntArray;

/**
 * The layout of each view type of a multi-type adapter.
 */
public class MultiTypeDelegate {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public int getLayoutId(int viewType) {
        // 0 is the default returned for a missing key, so an unregistered type throws. A layout
        // registered as 0 would throw as well.
        int layout = mLayouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("No layout is registered for view type " + viewType);
        }
        return layout;
    }
}
