/*
 * Stand-in for SmartRefreshLayout 1.x's listener with empty defaults: refresh, load more and the
 * header's movement, called by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener {

    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * offset: how far the header is pulled down, in px; percent: offset / headerHeight;
     * maxDragHeight: how far it can be pulled.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
            int maxDragHeight) {
    }
}
