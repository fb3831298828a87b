/*
 * Connects the refresh layout's callbacks to the home page views it was built with. onHeaderMoving
 * maps each header movement to the views' alpha, a background shift, the loading animation's
 * visibility and the header title. onRefresh passes the refresh to whichever MainPostOnRefresh was
 * set last. SecondFloorManager.show writes the second-floor flag, which only decides which pull
 * text appears.
 */
package com.torbelio.android.jinnang.activity.main.post.secondfloor;

import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.rentalor.util.ViewUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.torbelio.android.jinnang.activity.main.post.MainPostOnRefresh;

/**
 * Listens to the home page's refresh layout: while the header is pulled it fades the views above
 * the list and shows the pull state in the header; a refresh is handed to the current tab's
 * fragment, which finishes it on the layout.
 */
public class SecondFloorMultipleListener extends SimpleMultiPurposeListener {

    private final Activity mActivity;
    private final SecondFloorSmartRefreshLayout mRefreshLayout;
    private final View mHeaderView;
    private final LottieAnimationView mLottieLoadingView;
    private final View mTwoLevelBGContainer;
    private final View mOtherView;
    private final ClassicsHeader mClassicsHeader;
    /**
     * Receives onRefresh; while it is null, a refresh is finished at once.
     */
    private MainPostOnRefresh mRefreshFragment;
    private boolean mSecondFloorEnable;

    public SecondFloorMultipleListener(Activity activity, SecondFloorSmartRefreshLayout refreshLayout, View headerView,
                                       LottieAnimationView lottieLoadingView, View twoLevelBGContainer, View otherView,
                                       ClassicsHeader classicsHeader) {
        mActivity = activity;
        mRefreshLayout = refreshLayout;
        mHeaderView = headerView;
        mLottieLoadingView = lottieLoadingView;
        mTwoLevelBGContainer = twoLevelBGContainer;
        mOtherView = otherView;
        mClassicsHeader = classicsHeader;
    }

    public void setRefreshFragment(MainPostOnRefresh refreshFragment) {
        mRefreshFragment = refreshFragment;
    }

    public MainPostOnRefresh getRefreshFragment() {
        return mRefreshFragment;
    }

    /** Set by SecondFloorManager: whether a second floor is there to be pulled into. */
    public void setSecondFloorEnable(boolean enable) {
        mSecondFloorEnable = enable;
    }

    public boolean isSecondFloorEnable() {
        return mSecondFloorEnable;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mClassicsHeader != null) {
            mClassicsHeader.setTitle(ClassicsHeader.TEXT_REFRESHING);
        }
        if (mRefreshFragment != null) {
            mRefreshFragment.onRefresh(refreshLayout);
        } else {
            // With no fragment the refresh is finished here, so the header does not stay stuck in
            // the refreshing state.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                               int maxDragHeight) {
        // percent is the pull relative to the header height: 0.4 gives alpha 0.6, and 1 or more
        // gives 0.
        float alpha = Math.max(0f, 1f - percent);
        if (mHeaderView != null) {
            mHeaderView.setAlpha(alpha);
        }
        if (mOtherView != null) {
            mOtherView.setAlpha(alpha);
        }
        if (mTwoLevelBGContainer != null) {
            // Shifts the background container up by the part of the header still hidden.
            // headerHeight 180 and offset 60 give -120; any offset at or past 180 gives 0.
            mTwoLevelBGContainer.setTranslationY(Math.min(offset - headerHeight, 0));
        }
        if (mLottieLoadingView != null) {
            // Shown for any downward offset and gone once the header is back at rest.
            if (offset > 0) {
                ViewUtil.showView(mLottieLoadingView);
            } else {
                ViewUtil.goneView(mLottieLoadingView);
            }
        }
        // The text changes only while the finger drags, so the last text stays during the release
        // and the bounce back.
        if (mClassicsHeader != null && isDragging) {
            // With the second floor on, a percent of 1.05 reads TEXT_RELEASE and 1.2 reads
            // TEXT_SECOND_FLOOR. With it off, 1.2 still reads TEXT_RELEASE.
            if (mSecondFloorEnable && percent >= 1.1f) {
                mClassicsHeader.setTitle(ClassicsHeader.TEXT_SECOND_FLOOR);
            } else if (percent >= 1f) {
                mClassicsHeader.setTitle(ClassicsHeader.TEXT_RELEASE);
            } else {
                mClassicsHeader.setTitle(ClassicsHeader.TEXT_PULL);
            }
        }
    }
}
