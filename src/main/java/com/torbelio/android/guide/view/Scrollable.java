/*
 * Contract for a view whose vertical scroll can be read and set, which takes a touch-intercepting
 * parent and a callbacks listener.
 */
package com.torbelio.android.guide.view;

import android.view.ViewGroup;

public interface Scrollable {
    int getCurrentScrollY();
    void scrollVerticallyTo(int yPixels);
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);
}
