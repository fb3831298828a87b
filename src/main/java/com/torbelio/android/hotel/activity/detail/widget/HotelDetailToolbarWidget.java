/*
 * Drives a hotel detail page's toolbar and a row of section tabs from the list's scroll position.
 * onScrolled compares the list's scroll offset with a threshold and, only when the result changes,
 * animates the toolbar between clear and white, setting the title and tab visibility at the same
 * time. invalidateTabs and invalidateTabPos keep two parallel lists of tab names and list rows.
 * Tapping a tab asks the Scoller to bring that row up under the tabs. RecyclerScrollor does the
 * reverse and selects the tab of the top section. mSelectingFromScroll keeps these two directions
 * from setting each other off.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The title bar of a hotel's detail page. Over the cover it is clear; once the list has scrolled
 * past the cover it turns white ("open") with the hotel's name and a row of section tabs. A tab
 * scrolls the list to its section, and scrolling selects the tab of the section on top.
 */
public class HotelDetailToolbarWidget {

    /** Scrolls the list to a row, leaving topGap pixels above it. */
    public interface Scoller {
        /**
         * position is a list row; topGap is the tab row's current height in pixels.
         */
        void scrollTo(int position, int topGap);
    }

    /**
     * The list must scroll further than DimenCons.DP(150) before the bar opens; at or below that
     * it is closed.
     */
    private static final int OPEN_OFFSET_DP = 150;
    /**
     * Length of the fade in milliseconds.
     */
    private static final long ANIM_DURATION = 200;

    private final Activity mActivity;
    private final Toolbar mToolbar;
    private final TabLayout mTabLayout;
    /**
     * Every listener is attached to each open and close animator that animateOpen creates, and
     * none is ever removed.
     */
    private final List<Animator.AnimatorListener> mAnimatorListeners = new ArrayList<>();
    /**
     * Parallel to mTabPositions: index i of each list describes tab i, in the tab row's order.
     */
    private final List<String> mTabNames = new ArrayList<>();
    private final List<Integer> mTabPositions = new ArrayList<>();
    private Scoller mScoller;
    private HotelDetailBasicInfo mBasicInfo;
    /**
     * Shown in the toolbar only while open; kept here so that opening can restore it.
     */
    private String mTitle = "";
    private boolean mOpen;
    /**
     * True while tabs are selected by code (rebuild or scroll sync), so scrollToTab ignores those
     * selections and the list is not pulled back to the tab's row.
     */
    private boolean mSelectingFromScroll;
    private int mScrollY;

    public HotelDetailToolbarWidget(Activity activity, ViewGroup contentParent, Toolbar toolbar) {
        mActivity = activity;
        mToolbar = toolbar;
        // The tab row is created here, not inflated, and starts hidden until the bar opens with at
        // least one tab.
        mTabLayout = new TabLayout(activity);
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setVisibility(View.GONE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A reselect scrolls again, so tapping the current tab returns to the start of its
                // section.
                scrollToTab(tab.getPosition());
            }
        });
        // Without a parent the tab row is never attached, but its tabs and positions are still
        // kept up to date.
        if (contentParent != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenCons.DP(40));
            // The tab row sits just under the toolbar by its layout height. Negative size
            // constants such as MATCH_PARENT or WRAP_CONTENT, a missing toolbar or missing params
            // all give 0.
            lp.topMargin = toolbar == null ? 0 : Math.max(toolbar.getLayoutParams() == null ? 0
                    : toolbar.getLayoutParams().height, 0);
            contentParent.addView(mTabLayout, lp);
        }
        // Starts closed: no title, transparent toolbar, tabs hidden.
        applyOpen(false);
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimatorListeners.add(listener);
    }

    /**
     * Only cnName is used. If the bar is closed the title is only stored, and applyOpen shows it
     * when the bar opens.
     */
    public void setHotelName(String cnName, String enName) {
        mTitle = cnName == null ? "" : cnName;
        if (mOpen && mToolbar != null) {
            mToolbar.setTitle(mTitle);
        }
    }

    public void setHotelDetailBasicInfo(HotelDetailBasicInfo basicInfo) {
        mBasicInfo = basicInfo;
    }

    public HotelDetailBasicInfo getHotelDetailBasicInfo() {
        return mBasicInfo;
    }

    /** Rebuilds the tabs from section name to list row. */
    public void invalidateTabs(LinkedHashMap<String, Integer> tabPos, Scoller scoller) {
        mScoller = scoller;
        mTabNames.clear();
        mTabPositions.clear();
        mSelectingFromScroll = true;
        mTabLayout.removeAllTabs();
        if (tabPos != null) {
            for (Map.Entry<String, Integer> entry : tabPos.entrySet()) {
                mTabNames.add(entry.getKey());
                mTabPositions.add(entry.getValue());
                mTabLayout.addTab(mTabLayout.newTab().setText(entry.getKey()), false);
            }
        }
        mSelectingFromScroll = false;
    }

    /** Rows were inserted after the first section: every later section moves down by count. */
    public void invalidateTabPos(int count) {
        for (int i = 1; i < mTabPositions.size(); i++) {
            mTabPositions.set(i, mTabPositions.get(i) + count);
        }
    }

    private void scrollToTab(int index) {
        // Out-of-range indexes and selections made by code are ignored.
        if (mSelectingFromScroll || mScoller == null || index < 0 || index >= mTabPositions.size()) {
            return;
        }
        // The tab row's height is passed as the gap, so the section's first row lands below the
        // tabs and is not covered.
        mScoller.scrollTo(mTabPositions.get(index), mTabLayout.getHeight());
    }

    /** Opens the bar once the list has scrolled past the cover, and closes it above. */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        mScrollY = recyclerView.computeVerticalScrollOffset();
        boolean open = mScrollY > DimenCons.DP(OPEN_OFFSET_DP);
        if (open != mOpen) {
            mOpen = open;
            animateOpen(open);
        }
    }

    private void animateOpen(final boolean open) {
        // Animates the white background's alpha: 0 to 255 when opening, 255 to 0 when closing.
        ValueAnimator animator = ValueAnimator.ofInt(open ? 0 : 255, open ? 255 : 0);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            if (mToolbar != null) {
                mToolbar.setBackgroundColor(Color.argb((Integer) animation.getAnimatedValue(), 255, 255, 255));
            }
        });
        // Adds the registered listeners to this animator only, since a new animator is made on
        // every change.
        for (Animator.AnimatorListener listener : mAnimatorListeners) {
            animator.addListener(listener);
        }
        // The title and tab visibility switch at once; only the background fades.
        applyOpen(open);
        animator.start();
    }

    private void applyOpen(boolean open) {
        if (mToolbar != null) {
            mToolbar.setTitle(open ? mTitle : "");
            if (!open) {
                // Closing first makes the background transparent; the animator then fades it from
                // white to clear.
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Tabs show only when the bar is open and at least one tab exists.
        mTabLayout.setVisibility(open && mTabNames.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Selects the tab of the section whose row is at the top of the list. */
    public class RecyclerScrollor extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || mTabPositions.isEmpty()) {
                return;
            }
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Picks the last section whose start row is at or above the first visible row. With
            // rows [0, 7, 11] and first visible row 9 this gives tab 1; a first row of -1 gives
            // tab 0.
            int index = 0;
            for (int i = 0; i < mTabPositions.size(); i++) {
                if (mTabPositions.get(i) <= first) {
                    index = i;
                }
            }
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            if (tab != null && !tab.isSelected()) {
                // Raised around select() so that onTabSelected does not scroll the list back to
                // the tab's row.
                mSelectingFromScroll = true;
                tab.select();
                mSelectingFromScroll = false;
            }
        }
    }
}
