/*
 * Exposes the list's visible adapter positions and its on-screen child views by index.
 */
package com.torbelio.android.jinnang.adapter.video.scroll;

import android.view.View;

public interface ItemsPositionGetter {

    int getLastVisiblePosition();

    int getFirstVisiblePosition();

    View getChildAt(int index);

    int getChildCount();

    int indexOfChild(View view);
}
