/*
 * Receives scroll updates and the idle notification from a scrolling list.
 */
package com.torbelio.android.jinnang.adapter.video.calculator;

public interface ListItemsVisibilityCalculator {

    void onScrolled(int scrollState);

    void onScrollStateIdle();
}
