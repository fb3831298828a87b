/*
 * Reads getLocalVisibleRect, the part of the view not clipped by its parents. It returns 0 for a
 * null view or item, a zero height, or nothing showing. Example: a 400 px row with 100 px cut off
 * at the top has rect.top 100, so 300 px are visible and 75 is returned.
 */
package com.torbelio.android.jinnang.adapter.video.calculator.ugc;

import android.graphics.Rect;
import android.view.View;

import com.torbelio.android.jinnang.adapter.video.items.ListItem;

/**
 * Share of a list row's height (0 to 100) that is inside the list's visible area.
 */
public class UgcDetailListVisibilityPercentsCalculator {

    public static int getVisibilityPercents(View view, ListItem listItem) {
        if (view == null || listItem == null) {
            return 0;
        }
        int height = view.getHeight();
        if (height <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        int visibleHeight;
        if (rect.top > 0) {
            visibleHeight = height - rect.top;
        } else if (rect.bottom > 0 && rect.bottom < height) {
            visibleHeight = rect.bottom;
        } else {
            visibleHeight = height;
        }
        return visibleHeight * 100 / height;
    }
}
