/*
 * Implements SimpleItemActiveCalculator.Callback by handing the row's view and adapter position to
 * the ListItem's setActive or deactivate. A null item is skipped rather than causing a throw.
 */
package com.torbelio.android.jinnang.adapter.video.calculator.ugc;

import android.view.View;

import com.torbelio.android.jinnang.adapter.video.items.ListItem;

/**
 * Lets the list item itself start and stop when it becomes the active one or stops being it.
 */
public class DefaultSimpleItemCalculatorCallback implements SimpleItemActiveCalculator.Callback<ListItem> {

    @Override
    public void activateNewCurrentItem(ListItem item, View view, int position) {
        if (item != null) {
            item.setActive(view, position);
        }
    }

    @Override
    public void deactivateCurrentItem(ListItem item, View view, int position) {
        if (item != null) {
            item.deactivate(view, position);
        }
    }
}
