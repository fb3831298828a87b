/*
 * Callback for a refresh request, with a flag telling whether to reset.
 */
package com.ixletro.ui.view.recyclerview;

public interface OnLoadMoreListener {
    void onRefresh(boolean isReset);
}
