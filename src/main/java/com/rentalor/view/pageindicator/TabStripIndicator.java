/*
 * Builds one text tab per adapter page inside a horizontal LinearLayout held by the scroll view,
 * and draws the underline itself in onDraw. The underline comes from two values the pager
 * callbacks keep: the page being scrolled from, and the fraction scrolled toward the next.
 * onPageScrolled updates them, scrolls the strip to keep the moving tab centred and redraws;
 * onPageSelected recolours the tabs. setViewPager must come first, since it registers the listener
 * and builds the tabs. Settings that change tab layout rebuild or restyle the tabs.
 */
package com.rentalor.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs named by the pager adapter's page titles, with a line under the
 * current tab that follows the pager's scroll. A tap on a tab turns the pager to its page, unless
 * clicks are switched off.
 */
public class TabStripIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The selected colour serves both the underline paint and the selected tab's text; every other
     * tab's text gets the normal colour.
     */
    private static final int COLOR_SELECTED = 0xFF11BF79;
    private static final int COLOR_NORMAL = 0xFF656565;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Page whose tab the underline starts from during a scroll; together with
     * mCurrentPositionOffset it places the line between two tabs.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    /**
     * Page the pager reports as selected; only this decides each tab's text colour and selected
     * state.
     */
    private int mSelectedPosition;
    private boolean mShouldExpand;
    private boolean mCanClick = true;
    private int mIndicatorHeight;
    private int mTabPadding;

    public TabStripIndicator(Context context) {
        this(context, null);
    }

    public TabStripIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab row to at least the strip's width, so expanded
        // tabs can share the whole width.
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the underline is drawn there, so drawing must
        // be switched on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 3 the line is 6 px tall and each tab gets 36 px of padding on both
        // sides.
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = pager;
        // An adapter is required here because the tabs are built from its page titles at once.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // The underline position and the selection both start at the pager's current page with no
        // scroll fraction, so the line sits under one whole tab.
        mCurrentPosition = mSelectedPosition = mViewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so setCanClick takes effect on existing tabs
                // without a rebuild.
                if (mCanClick && mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        // Weight 1 with zero width shares the row equally; otherwise each tab is as wide as its
        // text plus padding.
        LinearLayout.LayoutParams lp = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Padding is reapplied here so that setTabPaddingLeftRight reaches tabs that are
            // already built.
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextColor(i == mSelectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setSelected(i == mSelectedPosition);
        }
        invalidate();
    }

    /** Tabs share the width equally instead of taking their text's width. */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Layout params are fixed when a tab is added, so the tabs are rebuilt to take the new
        // width rule.
        notifyDataSetChanged();
    }

    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    public boolean getCanClick() {
        return mCanClick;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        mIndicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        mTabPadding = paddingPx;
        updateTabStyles();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // Nothing is drawn while there are no tabs, while the line has no height, or while the
        // scroll position has no tab to start from.
        if (isInEditMode() || count == 0 || mIndicatorHeight <= 0 || mCurrentPosition >= count) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Example: offset 0.25 between a tab at 0–100 and one at 100–300 gives left 0.25*100 +
        // 0.75*0 = 25 and right 0.25*300 + 0.75*100 = 150.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < count - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * left;
            right = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPosition = position;
        mCurrentPositionOffset = positionOffset;
        if (position < mTabsContainer.getChildCount()) {
            View tab = mTabsContainer.getChildAt(position);
            // Centres the tab shifted by the scrolled fraction of its width: tab left, plus offset
            // times width, minus half the strip's spare width. Example: tab left 400, width 100,
            // offset 0.5 and strip 300 wide give 400 + 50 - 100 = 350, which puts content x 450 at
            // the strip's centre.
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedPosition = position;
        // During a scroll the line's start is left to onPageScrolled; only when no scroll is under
        // way does the selection move it at once.
        if (mCurrentPositionOffset == 0f) {
            mCurrentPosition = position;
        }
        updateTabStyles();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
