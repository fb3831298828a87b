/*
 * Fades a top view by how far an app bar has collapsed. setTopView stores the view and the
 * distance over which it fades. onOffsetChanged turns each bar offset into an alpha for that view,
 * but only once this layout is registered as the bar's offset listener.
 */
package com.torbelio.android.jinnang.activity.main.post.secondfloor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The home page's coordinator layout. It follows its app bar's offset and fades the top view
 * (the search bar) out as the bar collapses through the first topHeight pixels.
 */
public class MainPostCoordinatorLayout extends CoordinatorLayout implements AppBarLayout.OnOffsetChangedListener {

    private View mTopView;
    private int mTopHeight;

    public MainPostCoordinatorLayout(Context context) {
        super(context);
    }

    public MainPostCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopView(View topView, int topHeight) {
        mTopView = topView;
        mTopHeight = topHeight;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Before setTopView, or with a height of zero or less, nothing changes, and this also
        // keeps the division below from dividing by zero.
        if (mTopView != null && mTopHeight > 0) {
            // The offset is zero when the bar is expanded and negative as it collapses. With
            // topHeight 120, an offset of -60 gives fraction 0.5 and alpha 0.5; -200 is clamped to
            // 1, giving alpha 0.
            float fraction = Math.min(1f, Math.abs(verticalOffset) / (float) mTopHeight);
            mTopView.setAlpha(1f - fraction);
        }
    }
}
