/*
 * Callback contract for a bounce gesture: the four constants name the direction passed both to
 * distance updates and to the finger-release callback.
 */
package com.torbelio.android.hotel.view.tablayout;

public interface OnBounceDistanceChangeListener {
    int DIRECTION_LEFT = 1;
    int DIRECTION_RIGHT = 2;
    int DIRECTION_UP = 3;
    int DIRECTION_DOWN = 4;

    void onFingerUp(int direction, int currentPositon);

    /**
     * 监听滑动距离的改变，通过direction来区分
     *
     * @param direction
     * @param distance
     */
    void onDistanceChange(int direction, int distance);
}
