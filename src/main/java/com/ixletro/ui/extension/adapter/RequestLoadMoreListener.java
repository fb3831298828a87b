/*
 * Has a single method, so it can be given as a lambda.
 */
package com.ixletro.ui.extension.adapter;

/**
 * Asked for the next page when the list reaches its load-more footer.
 */
public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
}
