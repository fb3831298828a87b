/*
 * Three constants naming which indicator a list load shows.
 */
package com.ixletro.ui;

/**
 * How a list load shows its progress: the frame loading view, the swipe spinner, or the load-more footer.
 */
public enum RefreshMode {
    FRAME, SWIPE, LOADMORE
}
