/*
 * Keeps the pager, the tab styles and the header controls in step with tab selection.
 * onTabSelected moves the ViewPager to the tab, styles it, clears its red dot and hides the sort
 * and search views on the together tab, while onTabUnselected restores plain styling. Behaviour
 * depends on state set through the setters: without setListTagGroup every tab is styled as text
 * only, and until setTogetherPosition is called the default of -1 never matches a tab.
 * setIndicatorPosition drives selection from code by selecting the matching tab.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.List;

/**
 * Follows the home page's tag tabs: the selected tab shows its logo or bold large text, a red dot
 * is cleared (and its tag id saved) once its tab is opened, and the search row is hidden on the
 * together tab.
 */
public class MainTabChangeListener implements TabLayout.OnTabSelectedListener {

    /**
     * Passed to TextView.setTextSize, so in sp: 19 for the selected tab and 15 for the others.
     */
    private static final float MAX_TITLE_TEXT_SIZE = 19f;
    private static final float MIN_TITLE_TEXT_SIZE = 15f;

    private final ViewPager mViewPager;
    private final Activity mActivity;
    private final View mHeaderView;
    private final View mSortView;
    private final View mSearchInfoView;
    private final View mSearchIconView;
    private final TabLayout mTabLayout;

    private int mIndicatorPosition;
    /**
     * -1 matches no tab, so the sort and search views stay visible until a together position is
     * set.
     */
    private int mTogetherPosition = -1;
    private List<TagGroup> mListTagGroup;
    private List<View> mViewFlipperList;

    public MainTabChangeListener(ViewPager viewPager, Activity activity, View headerView, View sortView,
                                 View searchInfoView, View searchIconView, TabLayout tabLayout) {
        mViewPager = viewPager;
        mActivity = activity;
        mHeaderView = headerView;
        mSortView = sortView;
        mSearchInfoView = searchInfoView;
        mSearchIconView = searchIconView;
        mTabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        mIndicatorPosition = position;
        // The page is moved only when it differs, so a selection that already matches the pager
        // leaves it alone.
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        styleTab(tab, true);
        clearTabDot(tab);
        // Example: with mTogetherPosition 2, selecting tab 2 hides the sort view and makes the
        // search info invisible; any other tab shows both.
        boolean together = position == mTogetherPosition;
        if (mSortView != null) {
            mSortView.setVisibility(together ? View.GONE : View.VISIBLE);
        }
        if (mSearchInfoView != null) {
            // INVISIBLE rather than GONE, so the search info keeps its space while the sort view
            // gives up its own.
            mSearchInfoView.setVisibility(together ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        styleTab(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void styleTab(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are neither styled nor have a dot to clear.
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tvName = view.findViewById(android.R.id.text1);
        ImageView ivLogo = view.findViewById(R.id.fivLogo);
        TagGroup tagGroup = getTagGroup(tab.getPosition());
        // A selected tab with a tag image shows only its logo; in every other case the logo is
        // hidden and the text is styled by selection.
        if (selected && tagGroup != null && tagGroup.isHasTagImage()) {
            ViewUtil.showView(ivLogo);
            ViewUtil.goneView(tvName);
            return;
        }
        ViewUtil.goneView(ivLogo);
        if (tvName != null) {
            ViewUtil.showView(tvName);
            tvName.setTextSize(selected ? MAX_TITLE_TEXT_SIZE : MIN_TITLE_TEXT_SIZE);
            tvName.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void clearTabDot(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        View vTabDot = view.findViewById(R.id.vTabDot);
        // Only a visible dot is handled: its tag id is saved and the dot is hidden, so reopening
        // the same tab saves nothing again.
        if (vTabDot != null && vTabDot.getVisibility() == View.VISIBLE) {
            Object tagId = vTabDot.getTag();
            if (tagId != null) {
                QaApplication.getCommonPrefs().saveHotTagIds(tagId.toString());
            }
            ViewUtil.goneView(vTabDot);
        }
    }

    private TagGroup getTagGroup(int position) {
        // Out-of-range positions and a missing list give null, which styleTab treats as having no
        // image.
        if (mListTagGroup == null || position < 0 || position >= mListTagGroup.size()) {
            return null;
        }
        return mListTagGroup.get(position);
    }

    public int getIndicatorPosition() {
        return mIndicatorPosition;
    }

    /**
     * The stored position changes even when no tab exists at that index; the tab is selected only
     * when it is not already the selected one.
     */
    public void setIndicatorPosition(int position) {
        mIndicatorPosition = position;
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null && mTabLayout.getSelectedTabPosition() != position) {
                tab.select();
            }
        }
    }

    public void setTogetherPosition(int togetherPosition) {
        mTogetherPosition = togetherPosition;
    }

    public void setListTagGroup(List<TagGroup> listTagGroup) {
        mListTagGroup = listTagGroup;
    }

    public void setViewFlipperList(List<View> viewFlipperList) {
        mViewFlipperList = viewFlipperList;
    }
}
