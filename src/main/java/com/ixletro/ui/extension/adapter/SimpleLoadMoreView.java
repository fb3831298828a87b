/*
 * Supplies BaseLoadMoreView with the footer layout and the ids of the views shown while loading,
 * after a failure and once the data has ended.
 */
package com.ixletro.ui.extension.adapter;

import com.ixletro.R;

/**
 * The default load-more footer.
 */
public class SimpleLoadMoreView extends BaseLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_ixletro;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ixletro_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ixletro_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.ixletro_load_more_end;
    }
}
