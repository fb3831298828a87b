/*
 * Draws a horizontally scrolling row of tabs and keeps three things in step: the mTabs list (each
 * Tab's mPosition is its index), the TabView children of the single TabStrip, and mSelectedTab.
 * Selection always goes through selectTab, which updates the views, scrolls the strip, calls the
 * listeners and, when a ViewPager is attached, turns it to the tab's page. With a pager, the tabs
 * are rebuilt from its adapter each time the adapter or its data changes, and page scrolling
 * slides the indicator between tabs. Style values are read once in the constructor and can be
 * changed later through the setters.
 */
package com.torbelio.android.lib.view.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The app's tab strip: a row of tabs (a text or a custom view each) with an indicator under the
 * selected one. Fixed mode shares the width among the tabs, scrollable mode lets them scroll.
 * setupWithViewPager keeps the tabs and a ViewPager's pages in step. Reads material's TabLayout
 * attributes (tabMode, tabGravity, tabIndicatorColor, tabIndicatorHeight, tabTextColor,
 * tabSelectedTextColor, tabTextAppearance, tabPaddingStart, tabPaddingEnd).
 */
public class TabLayout extends HorizontalScrollView {

    /**
     * These numbers are compared with the enum values that getInt reads from tabMode and
     * tabGravity in the constructor, so they must keep these values.
     */
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /**
     * List order is tab order; addTab renumbers mPosition after every insert so that index and
     * position agree.
     */
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    /**
     * Null and duplicate listeners are refused when added. Callbacks run from the last listener
     * added to the first.
     */
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final TabStrip mTabStrip;
    /**
     * null when no tab is selected, as after removeAllTabs.
     */
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private int mTabGravity = GRAVITY_FILL;
    private ColorStateList mTabTextColors;
    private int mTextAppearance;
    private int mTabPaddingStart;
    private int mTabPaddingEnd;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Any change in the adapter's data rebuilds every tab, which also resets the selection to the
     * pager's current item.
     */
    private final DataSetObserver mPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    /**
     * Follows a new adapter set on the attached pager by rebuilding the tabs from it.
     */
    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = (pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter);
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves only the indicator while the page is dragged; the selected text changes when
            // onPageSelected arrives.
            setScrollPosition(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            // The guard ends the loop with selectTab, which itself calls setCurrentItem, and it
            // ignores pages beyond the last tab.
            if (position != getSelectedTabPosition() && position < getTabCount()) {
                selectTab(getTabAt(position));
            }
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width when its tabs are narrower than the view, which
        // fixed mode's weighted tabs need in order to fill it.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        // super.addView is used because a HorizontalScrollView takes only one child, and this
        // strip must be that child.
        super.addView(mTabStrip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Defaults are set first; the attributes below then override each value they set.
        int defaultPadding = dp(12);
        mTabPaddingStart = defaultPadding;
        mTabPaddingEnd = defaultPadding;
        mTabTextColors = ColorStateList.valueOf(Color.BLACK);
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.TabLayout);
        mMode = a.getInt(com.google.android.material.R.styleable.TabLayout_tabMode, MODE_FIXED);
        mTabGravity = a.getInt(com.google.android.material.R.styleable.TabLayout_tabGravity, GRAVITY_FILL);
        mTabStrip.setIndicatorColor(a.getColor(com.google.android.material.R.styleable.TabLayout_tabIndicatorColor, Color.BLACK));
        mTabStrip.setIndicatorHeight(a.getDimensionPixelSize(com.google.android.material.R.styleable.TabLayout_tabIndicatorHeight, dp(2)));
        mTextAppearance = a.getResourceId(com.google.android.material.R.styleable.TabLayout_tabTextAppearance, 0);
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabTextColor)) {
            mTabTextColors = a.getColorStateList(com.google.android.material.R.styleable.TabLayout_tabTextColor);
        }
        if (a.hasValue(com.google.android.material.R.styleable.TabLayout_tabSelectedTextColor)) {
            int selected = a.getColor(com.google.android.material.R.styleable.TabLayout_tabSelectedTextColor, Color.BLACK);
            // The selected color is combined with the default color of tabTextColor, read just
            // before. Example: tabTextColor gray and tabSelectedTextColor red give red when
            // selected and gray otherwise.
            mTabTextColors = createColorStateList(mTabTextColors.getDefaultColor(), selected);
        }
        mTabPaddingStart = a.getDimensionPixelSize(com.google.android.material.R.styleable.TabLayout_tabPaddingStart, mTabPaddingStart);
        mTabPaddingEnd = a.getDimensionPixelSize(com.google.android.material.R.styleable.TabLayout_tabPaddingEnd, mTabPaddingEnd);
        a.recycle();
        // The strip has no tabs yet, so only its gravity is set here.
        applyModeAndGravity();
    }

    //      tabs
    //-----------------------------------------------------

    public Tab newTab() {
        // Tab's constructor is package-private. Tabs made here are bound to this layout and get a
        // TabView built with the current padding, which setText and setCustomView need.
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab) {
        // The first tab added to an empty layout is selected.
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, mTabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, mTabs.isEmpty());
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        // position must lie between 0 and the tab count, or ArrayList.add throws. Example: with A
        // at 0 and B at 1, adding C at 1 leaves C at 1 and B at 2.
        mTabs.add(position, tab);
        for (int i = position; i < mTabs.size(); i++) {
            mTabs.get(i).mPosition = i;
        }
        mTabStrip.addView(tab.mView, position, createTabLayoutParams());
        tab.mView.update();
        if (setSelected) {
            selectTab(tab);
        }
    }

    /**
     * No listener is called; the removed tabs get INVALID_POSITION.
     */
    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = Tab.INVALID_POSITION;
        }
        mTabs.clear();
        mSelectedTab = null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        // An out-of-range index gives null rather than throwing.
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedTab == null ? Tab.INVALID_POSITION : mSelectedTab.mPosition;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        // Choosing the selected tab again only calls onTabReselected; selecting null while nothing
        // is selected does nothing.
        if (current == tab) {
            if (current != null) {
                for (int i = mListeners.size() - 1; i >= 0; i--) {
                    mListeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        // The steps run in this order: views, scroll, onTabUnselected for the old tab,
        // onTabSelected for the new one, then the pager. Passing null clears the selection and
        // calls only onTabUnselected.
        mSelectedTab = tab;
        int position = tab == null ? Tab.INVALID_POSITION : tab.mPosition;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).mView.setSelected(i == position);
        }
        if (position != Tab.INVALID_POSITION) {
            setScrollPosition(position, 0f, true);
        }
        if (current != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabSelected(tab);
            }
            // Skipped when the pager already shows that page or has fewer pages, which also ends
            // the round trip started from onPageSelected.
            if (mViewPager != null && mViewPager.getCurrentItem() != position && position < getPagerCount()) {
                mViewPager.setCurrentItem(position);
            }
        }
    }

    //      look
    //-----------------------------------------------------

    public void setTabTextColors(int normalColor, int selectedColor) {
        // Tabs with a custom view keep their own colors, because update returns before it reaches
        // the text view.
        mTabTextColors = createColorStateList(normalColor, selectedColor);
        updateTabViews();
    }

    /**
     * The text appearance of the tabs' texts; 0 keeps the texts as they are styled.
     */
    public void setTextAppearance(int resId) {
        // update applies the appearance before the text color, so mTabTextColors wins over any
        // color set in the appearance.
        mTextAppearance = resId;
        updateTabViews();
    }

    public void setSelectedTabIndicatorColor(int color) {
        mTabStrip.setIndicatorColor(color);
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mTabStrip.setIndicatorHeight(height);
    }

    public void setTabMode(int mode) {
        mMode = mode;
        // Existing tabs get new layout params, so the change applies to them at once.
        applyModeAndGravity();
    }

    public void setTabGravity(int gravity) {
        mTabGravity = gravity;
        applyModeAndGravity();
    }

    /**
     * Gives every tab paddingPx on its left and right.
     */
    public void setTabPadding(int paddingPx) {
        mTabPaddingStart = paddingPx;
        mTabPaddingEnd = paddingPx;
        for (Tab tab : mTabs) {
            // Each tab keeps its top and bottom padding; tabs created later by newTab use the same
            // start and end values.
            tab.mView.setPadding(paddingPx, tab.mView.getPaddingTop(), paddingPx, tab.mView.getPaddingBottom());
        }
    }

    /**
     * Moves the indicator to position plus positionOffset of the next tab, and scrolls the strip
     * there; updateSelectedText also marks that tab's view selected.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        // Ignored without any effect before tabs exist or when the position is out of range.
        if (position < 0 || position >= mTabStrip.getChildCount()) {
            return;
        }
        mTabStrip.setIndicatorPosition(position, positionOffset);
        View tabView = mTabStrip.getChildAt(position);
        if (tabView != null) {
            // Centres the tab in the view. Example: a tab with left 400 px and width 100 in a 360
            // px view gives 400 + 50 - 180 = 270. A negative target for the first tabs becomes 0.
            int target = tabView.getLeft() + tabView.getWidth() / 2 - getWidth() / 2;
            scrollTo(Math.max(0, target), 0);
        }
        if (updateSelectedText) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(i == position);
            }
        }
    }

    //      view pager
    //-----------------------------------------------------

    /**
     * One tab for each page, titled with the page title; selecting a tab turns to its page, turning
     * a page selects its tab; an adapter set on the pager later is followed. null detaches the current pager.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
            mPagerAdapter = null;
        }
        mViewPager = viewPager;
        // With null, the existing tabs stay as they are; only the links to the old pager and its
        // adapter are dropped.
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
        setPagerAdapter(viewPager.getAdapter());
    }

    /**
     * Moves the observer from the old adapter to the new one before rebuilding, so only the
     * current adapter can trigger populateFromPagerAdapter.
     */
    private void setPagerAdapter(PagerAdapter adapter) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        }
        mPagerAdapter = adapter;
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mPagerObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (mPagerAdapter == null) {
            return;
        }
        int count = mPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Tabs are added unselected so the selection is made once, after all tabs exist.
            addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        }
        if (count > 0 && mViewPager != null) {
            int current = mViewPager.getCurrentItem();
            // Follows the pager's current page, or the first tab when that page is past the count.
            // selectTab skips setCurrentItem when the page already matches.
            selectTab(getTabAt(current < count ? current : 0));
        }
    }

    /**
     * Returns 0 without an adapter, so selectTab never turns the pager to a page it lacks.
     */
    private int getPagerCount() {
        return mPagerAdapter == null ? 0 : mPagerAdapter.getCount();
    }

    //      internals
    //-----------------------------------------------------

    private void applyModeAndGravity() {
        if (mTabStrip == null) {
            return;
        }
        // Only fixed mode with center gravity centres the row; scrollable mode always starts at
        // the left.
        mTabStrip.setGravity(mMode == MODE_FIXED && mTabGravity == GRAVITY_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setLayoutParams(createTabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams createTabLayoutParams() {
        // Zero width with weight 1 shares the width equally. Example: three tabs in a 360 px strip
        // get 120 px each, padding included.
        if (mMode == MODE_FIXED && mTabGravity == GRAVITY_FILL) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void updateTabViews() {
        for (Tab tab : mTabs) {
            tab.mView.update();
        }
    }

    private static ColorStateList createColorStateList(int normalColor, int selectedColor) {
        // The first matching state set wins and the empty set matches every state, so the selected
        // entry must come first.
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{selectedColor, normalColor});
    }

    private int dp(int value) {
        // The cast truncates. Example: 12 dp at density 1.5 gives 18 px, and 2 dp at 0.75 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Told when a tab is selected, left or selected again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: a text, or a custom view in its place.
     */
    public static final class Tab {

        public static final int INVALID_POSITION = -1;

        private TabLayout mParent;
        private TabView mView;
        private CharSequence mText;
        private View mCustomView;
        private Object mTag;
        /**
         * INVALID_POSITION until addTab places the tab, and again after removeAllTabs.
         */
        private int mPosition = INVALID_POSITION;

        Tab() {
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.update();
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            // Inflated without a parent, so the layout root's own layout params are dropped;
            // update then gives it wrap_content and centre gravity.
            return setCustomView(View.inflate(mView.getContext(), layoutResId, null));
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public boolean isSelected() {
            return mParent != null && mParent.getSelectedTabPosition() == mPosition;
        }

        public void select() {
            if (mParent != null) {
                mParent.selectTab(this);
            }
        }

        public TabView getTabView() {
            return mView;
        }
    }

    /**
     * The view of a tab: its text, or its custom view.
     */
    public final class TabView extends FrameLayout {

        private final Tab mTab;
        private final TextView mTextView;

        /**
         * An inner, not static, class, so update reads the layout's current text colors and
         * appearance. The padding is taken once here, and a click routes to Tab.select.
         */
        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setPadding(mTabPaddingStart, 0, mTabPaddingEnd, 0);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTab.select();
                }
            });
        }

        public TextView getTextView() {
            return mTextView;
        }

        void update() {
            View custom = mTab.mCustomView;
            if (custom != null) {
                // A view can have only one parent, so the custom view is first moved out of any
                // other parent; it then replaces whatever this view held.
                if (custom.getParent() != this) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    removeAllViews();
                    addView(custom, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                // A TextView with the id text1 inside the custom view still gets the tab's text.
                if (custom.findViewById(android.R.id.text1) instanceof TextView) {
                    ((TextView) custom.findViewById(android.R.id.text1)).setText(mTab.mText);
                }
                return;
            }
            // After setCustomView(null), the built-in text view comes back in place of the custom
            // one.
            if (mTextView.getParent() != this) {
                removeAllViews();
                addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            if (mTextAppearance != 0) {
                mTextView.setTextAppearance(getContext(), mTextAppearance);
            }
            mTextView.setTextColor(mTabTextColors);
            mTextView.setText(mTab.mText);
        }

        @Override
        public void setSelected(boolean selected) {
            // The text view and the custom view are marked as well, so their color state lists
            // follow the selection.
            super.setSelected(selected);
            mTextView.setSelected(selected);
            if (mTab.mCustomView != null) {
                mTab.mCustomView.setSelected(selected);
            }
        }
    }

    /**
     * The row of tab views; draws the indicator under the selected one.
     */
    private static class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        private int mIndicatorHeight;
        /**
         * The indicator starts at tab 0 with no offset until setScrollPosition moves it.
         */
        private int mPosition;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw when it has no background; without this the indicator
            // would never be drawn.
            setWillNotDraw(false);
        }

        void setIndicatorColor(int color) {
            mPaint.setColor(color);
            invalidate();
        }

        void setIndicatorHeight(int height) {
            mIndicatorHeight = height;
            invalidate();
        }

        void setIndicatorPosition(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mPosition);
            // Nothing is drawn for a height of 0 or less, or for a position with no tab, as in an
            // empty strip.
            if (tab == null || mIndicatorHeight <= 0) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            // Slides between two tabs while paging. Example: tab 0 at 0..100 and tab 1 at 100..250
            // with offset 0.4 give an indicator from 40 to 160.
            if (mOffset > 0f && next != null) {
                left += (next.getLeft() - left) * mOffset;
                right += (next.getRight() - right) * mOffset;
            }
            // Children are drawn after onDraw, so a tab view with a background covers the
            // indicator where they overlap.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
        }
    }
}
