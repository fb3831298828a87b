/*
 * Sets the scale of every child the layout manager currently holds, from a position and a fraction
 * between it and the next position. Nothing is stored between calls, and each call overwrites the
 * scale of all attached children.
 */
package com.torbelio.android.hotel.activity.selection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scales the selection cards of the horizontal list as it scrolls: the card at the scroll position
 * shrinks from full size toward MIN_SCALE as the next one grows to full size; the others stay at
 * MIN_SCALE.
 */
public class SelectionAnimManager {

    private static final float MIN_SCALE = 0.9f;

    public void setAnimation(RecyclerView recyclerView, int position, float percent) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager there are no children to reach, so no scale changes.
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childPosition = layoutManager.getPosition(child);
            float scale;
            if (childPosition == position) {
                // At percent 0 this card stays at 1 and the next at 0.9. At 0.5 both are 0.95, and
                // at 1 they have swapped. X and Y always get the same value.
                scale = 1f - (1f - MIN_SCALE) * percent;
            } else if (childPosition == position + 1) {
                scale = MIN_SCALE + (1f - MIN_SCALE) * percent;
            } else {
                scale = MIN_SCALE;
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
