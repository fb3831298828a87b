/*
 * Contract for an image view driven by FilterType: init it into a container, then set an image,
 * apply or clear a filter, and adjust by a percent.
 */
package com.torbelio.camera.framework.base;

import android.content.Context;
import android.view.ViewGroup;

public interface BaseFilterImageStrategy {

    void init(Context context, ViewGroup container);

    void setImage(Object object);

    void setFilter(FilterType filter);

    void setFilter(FilterType filter, Object object);

    void clearFilter();

    void adjust(int percent);

    boolean canAdjust();
}
