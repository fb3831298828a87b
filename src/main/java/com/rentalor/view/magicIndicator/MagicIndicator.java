/*
 * A FrameLayout that hosts one CommonNavigator filling it and forwards the three page callbacks to
 * it. Whatever listens to the pager must call onPageScrolled, onPageSelected and
 * onPageScrollStateChanged here. With no navigator set, these calls do nothing.
 */
package com.rentalor.view.magicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rentalor.view.magicIndicator.buildins.commonnavigator.CommonNavigator;

/**
 * A frame holding a pager navigator; the pager's page events are handed to it through the three
 * onPage methods.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again is ignored, so it is not removed and re-added.
        if (mNavigator == navigator) {
            return;
        }
        // Any previous navigator is removed first; passing null leaves the frame empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
