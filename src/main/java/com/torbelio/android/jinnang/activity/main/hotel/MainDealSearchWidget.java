/*
 * A search bar widget driven by list scrolling: it widens and fades in a white background once the
 * accumulated scroll passes a fifth of the screen height, and reverses below it. onScrolled sums
 * the deltas and calls startOpen or startClose. These run one of two animators that share an
 * update listener, which interpolates width and alpha. Their start and end callbacks own mStatus,
 * restyle the text and notify the listener. onCreateView must run before any scroll event, because
 * it binds the views and builds the animators.
 */
package com.torbelio.android.jinnang.activity.main.hotel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

/**
 * 扩展透明搜索条实现
 * desc: 初始化为关闭状态，上滑后打开
 */
public class MainDealSearchWidget extends ExLayoutWidget {

    // 当前不在动画中
    private static final int STATUS_OPEN = 1;
    /**
     * The status codes are only compared with ==, so they just need to be distinct.
     */
    private static final int STATUS_CLOSE = 4;
    // 状态转换中
    private static final int STATUS_PROCESS = 8;

    /**
     * Duration in milliseconds, shared by both animators.
     */
    private static final int DEFAULT_ANIMATION_DURATION = 200;

    private FrameLayout frameLayout;
    private TextView tvSearch;

    /**
     * Starts closed; after creation only the animator callbacks change it.
     */
    private int mStatus = STATUS_CLOSE;

    /**
     * Computed once at class initialisation from the application context: full screen width minus
     * 30dp.
     */
    private static final int MAX_WIDTH = DeviceUtil.getScreenWidth(BaseApplication.getContext()) - DensityUtil.dip2px(30f);
    /**
     * Open threshold in pixels, e.g. a 1920px-high screen gives 384.
     */
    private static final int SCROLL_LENGTH = DeviceUtil.getScreenHeight(BaseApplication.getContext()) / 5;

    /**
     * Running sum of every vertical delta since creation, never reset.
     */
    private int mScrolledValue;
    /**
     * 0 until startOpen records the bar's laid-out width; it is the lower end of the width
     * interpolation.
     */
    private int mSearchViewSmallestWidth;
    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;

    private SearchBarOpenListener mListener;

    interface SearchBarOpenListener {
        void onSearchBarOpen();

        void onSearchBarClose();
    }

    MainDealSearchWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View rootView = ViewUtil.inflateLayout(R.layout.view_main_deal_search_bar);
        frameLayout = rootView.findViewById(R.id.fl_Search);

        tvSearch = rootView.findViewById(R.id.tvSearchBar);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });
        // Must run here, since startOpen and startClose dereference both animators.
        initAnimation();
        return rootView;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * The delta is added before the busy check, so scroll during an animation still counts toward
     * the next decision. Example: with a threshold of 384, a sum of 400 opens, and scrolling back
     * to 380 closes. A call that matches the current state returns at once in startOpen or
     * startClose.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        mScrolledValue += dy;
        LogMgr.d("MainDealSearchWidget", "mScrolledValue " + mScrolledValue);
        if (isAnimatorRunning()) {// 动画执行中，不进行处理
            return;
        }

        if (mScrolledValue > SCROLL_LENGTH) {
            startOpen();
        } else {
            startClose();
        }
    }

    private void initAnimation() {
        // The animated value, from 0 to 1, drives the width and the background alpha together.
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LogMgr.d("MainDealSearchWidget", "animation fraction " + animation.getAnimatedValue());
                changeSearchViewWidth((float) animation.getAnimatedValue());
                changeConentViewBackGround((float) animation.getAnimatedValue());
            }
        };

        openAnimator = new ValueAnimator();
        openAnimator.setFloatValues(0, 1f);
        openAnimator.setInterpolator(new AccelerateInterpolator());
        openAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        openAnimator.addUpdateListener(updateListener);
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While PROCESS is set, onScrolled ignores scroll events until an end callback
                // sets a final state.
                mStatus = STATUS_PROCESS;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel also reaches this end callback, so a cancelled animator still commits
                // its own final state and notifies before the other one starts.
                mStatus = STATUS_OPEN;
                changeSearchTextStatus(mStatus);
                if (mListener != null) {
                    mListener.onSearchBarOpen();
                }
            }
        });

        closeAnimator = new ValueAnimator();
        closeAnimator.setFloatValues(1f, 0);
        closeAnimator.setInterpolator(new DecelerateInterpolator());
        closeAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        closeAnimator.addUpdateListener(updateListener);
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStatus = STATUS_PROCESS;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mStatus = STATUS_CLOSE;
                changeSearchTextStatus(mStatus);
                if (mListener != null) {
                    mListener.onSearchBarClose();
                }
            }
        });
    }

    private void changeConentViewBackGround(float percent) {
        // Example: percent 0.5 gives alpha 127, white at about half opacity.
        int alpha = (int) (percent * 255);
        int red = 255;
        int blue = 255;
        int green = 255;
        int trans = Color.argb(alpha, red, green, blue);
        frameLayout.setBackgroundColor(trans);
    }

    private void changeSearchViewWidth(float percent) {
        ViewGroup.LayoutParams lp = tvSearch.getLayoutParams();
        // Example: smallest 300, MAX_WIDTH 990, percent 0.5 gives 300 + 345 = 645.
        lp.width = mSearchViewSmallestWidth + (int) (percent * (MAX_WIDTH - mSearchViewSmallestWidth));
        tvSearch.requestLayout();
    }

    /**
     * Called only from end callbacks, so the text style switches in one step while width and
     * background change gradually.
     */
    private void changeSearchTextStatus(int status) {
        if (status == STATUS_OPEN) {
            tvSearch.setBackgroundResource(R.drawable.shape_bg_corner_round_gray_4);
            tvSearch.setTextColor(ResourcesUtil.getColor(R.color.black_trans80));
            tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);

        } else {
            tvSearch.setBackgroundResource(R.drawable.shape_bg_corner_round_gray_3);
            tvSearch.setTextColor(ResourcesUtil.getColor(R.color.white_normal));
            tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small, 0, 0, 0);
        }
    }

    void startOpen() {
        // Recorded on the first open, while the bar still has its closed width. If the view is not
        // laid out yet, getWidth gives 0 and the next call tries again.
        if (mSearchViewSmallestWidth == 0) {
            mSearchViewSmallestWidth = tvSearch.getWidth();
        }
        if (isOpen()) {
            return;
        }

        if (openAnimator.isStarted()) {
            return;
        }
        // Reversing midway: the running close is cancelled so the open animation takes over.
        if (closeAnimator.isStarted()) {
            closeAnimator.cancel();
        }
        LogMgr.d("MainDealSearchWidget", "open animation start");
        openAnimator.start();
    }

    void startClose() {
        if (isClose()) {
            return;
        }

        if (closeAnimator.isStarted()) {
            return;
        }

        if (openAnimator.isStarted()) {
            openAnimator.cancel();
        }

        LogMgr.d("MainDealSearchWidget", "close animation start");
        closeAnimator.start();
    }

    public boolean isOpen() {
        return mStatus == STATUS_OPEN;
    }

    public boolean isClose() {
        return mStatus == STATUS_CLOSE;
    }

    private boolean isAnimatorRunning() {
        return mStatus == STATUS_PROCESS;
    }

    /**
     * A single listener; a new call replaces the old one, and null is allowed because both
     * callbacks check for it.
     */
    public void setListener(SearchBarOpenListener mListener) {
        this.mListener = mListener;
    }

}
