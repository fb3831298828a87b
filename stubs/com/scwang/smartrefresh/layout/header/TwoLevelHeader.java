/*
 * Stand-in for SmartRefreshLayout 1.x's two-level ("second floor") header: a FrameLayout that holds
 * the second floor's views and, inside, the refresh header. It keeps the pull lines as multiples of
 * the inner refresh header's height (how far it can be pulled, where the second floor opens, where
 * a refresh starts), the second-floor listener and whether the second floor is enabled (it is
 * unless setEnableTwoLevel(false)); SmartRefreshLayout reads them while pulling.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    private float mMaxRage = 2.5f;
    private float mFloorRage = 1.9f;
    private float mRefreshRage = 1f;
    private OnTwoLevelListener mTwoLevelListener;
    private boolean mEnableTwoLevel = true;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    /**
     * attrs is passed only to FrameLayout here, so the pull lines stay at their defaults;
     * SmartRefreshLayout's TwoLevelHeader also reads them from its XML attributes.
     */
    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    public TwoLevelHeader setMaxRage(float rate) {
        mMaxRage = rate;
        return this;
    }

    public TwoLevelHeader setFloorRage(float rate) {
        mFloorRage = rate;
        return this;
    }

    public TwoLevelHeader setRefreshRage(float rate) {
        mRefreshRage = rate;
        return this;
    }

    public float getMaxRage() {
        return mMaxRage;
    }

    public float getFloorRage() {
        return mFloorRage;
    }

    public float getRefreshRage() {
        return mRefreshRage;
    }

    public OnTwoLevelListener getOnTwoLevelListener() {
        return mTwoLevelListener;
    }

    /** Height of the refresh header inside (the first RefreshHeader found), or 0 when none. */
    public int getRefreshHeaderHeight() {
        View inner = findRefreshHeader(this);
        return inner == null ? 0 : inner.getMeasuredHeight();
    }

    private static View findRefreshHeader(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RefreshHeader) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findRefreshHeader((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
