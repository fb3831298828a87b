/*
 * The calls CommonNavigator makes on each title: onSelected or onDeselected on every selection
 * change, and onLeave and onEnter with the swipe fraction while scrolling.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (a View), told when its page becomes or stops being the current
 * one, and how far a swipe has moved towards (enter) or away from (leave) it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
