/*
 * Adds nothing of its own to SimpleItemActiveCalculator: the item source and the position getter
 * go straight to its constructor, so choosing and switching the active item happens there.
 */
package com.torbelio.android.jinnang.adapter.video.calculator;

import com.torbelio.android.jinnang.adapter.video.calculator.ugc.SimpleItemActiveCalculator;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsPositionGetter;
import com.torbelio.android.jinnang.adapter.video.scroll.ItemsProvider;

/**
 * Keeps one item of a home list active at a time (the most visible one), with the default
 * callback that activates and deactivates the items themselves.
 */
public class SingleListViewItemActiveCalculator extends SimpleItemActiveCalculator {

    public SingleListViewItemActiveCalculator(ItemsProvider items, ItemsPositionGetter positionsGetter) {
        super(items, positionsGetter);
    }
}
