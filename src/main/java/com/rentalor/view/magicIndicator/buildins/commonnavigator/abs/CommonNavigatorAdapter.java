/*
 * Supplies what CommonNavigator.init builds its views from: init calls getCount once, then
 * getTitleView for each index from 0, then getIndicator.
 */
package com.rentalor.view.magicIndicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a CommonNavigator its number of titles, each title view and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
