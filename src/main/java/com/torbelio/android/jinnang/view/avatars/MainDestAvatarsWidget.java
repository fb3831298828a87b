/*
 * Builds a horizontal row holding a square avatar pager, 24 after DensityUtil.dip2px, and a count
 * label. The row starts hidden. invalidate loads avatars and count, shows or hides the row, and
 * restarts the auto-scroll. The scroll runnable moves one page forward every two seconds and
 * reposts itself. onPause stops it, and onResume restarts it only while there is more than one
 * avatar.
 */
package com.torbelio.android.jinnang.view.avatars;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;

import java.util.List;

/**
 * 目的地页的 biu 头像条：头像轮播（显示时每 2 秒翻一页）和 biu 人数；没有头像时整条隐藏
 */
public class MainDestAvatarsWidget extends ExLayoutWidget {

    private static final long SCROLL_MILLIS = 2000;

    private ViewPager mPager;
    private TextView mTvBiuNum;
    private AvatarsPagerAdapter<String> mAdapter;
    private final Handler mHandler = new Handler();
    /**
     * Starts true, so invalidate can scroll before the first onResume; onPause turns it off until
     * the next onResume.
     */
    private boolean mResumed = true;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                // Wraps from the last page to the first: with 3 avatars, page 2 goes to 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, SCROLL_MILLIS);
            }
        }
    };

    public MainDestAvatarsWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtil.dip2px(24);
        mPager = new ViewPager(activity);
        mPager.setId(View.generateViewId());
        mAdapter = new AvatarsPagerAdapter<>();
        mPager.setAdapter(mAdapter);
        root.addView(mPager, new LinearLayout.LayoutParams(size, size));
        mTvBiuNum = new TextView(activity);
        mTvBiuNum.setPadding(DensityUtil.dip2px(6), 0, 0, 0);
        root.addView(mTvBiuNum);
        root.setVisibility(View.GONE);
        return root;
    }

    public void invalidate(List<String> avatars, String biuNum) {
        // Removed before the data changes, so a pending turn cannot move the pager while the new
        // pages are built.
        mHandler.removeCallbacks(mScrollRunnable);
        mAdapter.setData(avatars);
        if (mAdapter.getCount() == 0) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        mTvBiuNum.setText(biuNum);
        // Starts again from the first avatar, without animation.
        mPager.setCurrentItem(0, false);
        startScroll();
    }

    private void startScroll() {
        mHandler.removeCallbacks(mScrollRunnable);
        if (mResumed && mAdapter.getCount() > 1) {
            mHandler.postDelayed(mScrollRunnable, SCROLL_MILLIS);
        }
    }

    @Override
    public void onResume() {
        mResumed = true;
        startScroll();
    }

    @Override
    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }
}
