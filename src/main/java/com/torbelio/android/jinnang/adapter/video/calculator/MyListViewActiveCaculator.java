/*
 * Extends BaseItemsVisibilityCalculator, passing the position getter to it. Its idle, state-lost
 * and touch-scroll hooks take no action, so it never activates or deactivates items itself.
 */
package com.torbelio.android.jinnang.adapter.video.calculator;

import com.torbelio.android.jinnang.adapter.video.items.ListItemData;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsPositionGetter;

import java.util.List;

public class MyListViewActiveCaculator extends BaseItemsVisibilityCalculator {

    private List<ListItemData> mActiveItems;
    private List<ListItemData> mPreActiveItems;


    public MyListViewActiveCaculator(ItemsPositionGetter mPositionsGetter) {
        super(mPositionsGetter);
    }

    @Override
    public void onScrollStateIdle() {
        
    }

    @Override
    public void onStateLost() {

    }

    @Override
    protected void onStateTouchScroll(ItemsPositionGetter positionsGetter) {

    }


}
