/*
 * The calls CommonNavigator makes on its indicator: the title bounds after each layout, then
 * scroll positions from both the pager and layout.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

/**
 * The mark of a CommonNavigator (a View laid over its titles): it gets the titles' bounds and
 * follows the pager's scroll.
 */
public interface IPagerIndicator {

    void onPositionDataProvide(List<RectF> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
