/*
 * Builds a tabbed pager screen inside a fragment: a row of text tabs, a content pager and an
 * underline indicator, all taken from one inflated layout. A subclass calls setContentViewWithTab
 * first, then setTabAndFragment with titles and fragments. That creates one TextView per title,
 * puts the fragments into a fixed pager adapter and links the indicator to the pager. Tab clicks
 * move the pager when onClickTabTriggered allows it, and page changes go through
 * onSelectChangedFromPager, which recolours the tabs and records mSelectPos. initTabLayout can
 * replace the text-tab row with a TabLayout bound to the same pager.
 */
package com.torbelio.android.jinnang.activity.common;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.List;

/**
 * ViewPager作为tab，tab使用LinearLayout
 */
public class QaTabViewPagerRvFragment extends BaseHttpUiFragment {


    /**
     * Root of the inflated layout; null until onCreateContentWithTab runs, so every view lookup
     * here must come after it.
     */
    private View mFrame;

    private LinearLayout mLlTab;
    /**
     * Tab currently shown as selected; onSelectChangedFromPager fades it out before replacing it.
     */
    private TextView mSelectedTab;
    private TabLayout mTabLayout;


    // 分页切换
    private ExViewPager mVpContent;
    private UnderlinePageIndicator mUnderlineIndicator;
    private BaseHttpUiFragment mSelectedFragment;
    private ExFragmentFixedPagerAdapter mPagerAdapter;
    /**
     * Starts at -1 so the first selection with a valid index never matches and always proceeds.
     */
    private int mSelectPos = -1;
    /**
     * Static, so the setters below change the colours for every instance, but only for tabs
     * created or recoloured afterwards.
     */
    private static int COLOR_DEFAULT = 0x89000000;
    private static int COLOR_SELECTED = 0xff21b589;

    /**
     * Size in dp, read only when initTabViews creates the tabs, so setTabTextSize must be called
     * before that.
     */
    private int tabTextSize = 14;


    public LinearLayout getmLlTab() {
        return mLlTab;
    }

    public TextView getmSelectedTab() {
        return mSelectedTab;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }


    /**
     * 带TAB的加载,继承该类
     */
    protected void setContentViewWithTab() {
        setContentView(onCreateContentWithTab());
    }

    protected View onCreateContentWithTab() {
        mFrame = getActivity().getLayoutInflater().inflate(R.layout.act_aframe_tab_viewpager, null);

        mLlTab = (LinearLayout) mFrame.findViewById(R.id.llTab);

        mVpContent = (ExViewPager) mFrame.findViewById(R.id.vpContent);

        return mFrame;
    }

    protected View getFrameView() {
        return mFrame;
    }

    /**
     * Shows the TabLayout and hides the text-tab row; needs both onCreateContentWithTab and an
     * adapter on the pager for setupWithViewPager to have pages to show.
     */
    public TabLayout initTabLayout() {
        mTabLayout = (TabLayout) mFrame.findViewById(R.id.tab_layout);
        mTabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.green));
        mTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.black_trans50), getActivity().getResources().getColor(R.color.black));

        mTabLayout.setupWithViewPager(mVpContent);
        ViewUtil.showView(mTabLayout);
        ViewUtil.goneView(mLlTab);
        return mTabLayout;
    }


    protected int getCurrentItem() {
        return mVpContent.getCurrentItem();
    }

    protected void setCurrentItem(int position) {
        mVpContent.setCurrentItem(position);
    }

    protected void setCurrentItem(int position, boolean smoothScroll) {
        mVpContent.setCurrentItem(position, smoothScroll);
    }

    protected void setViewPagerLimit(int limit) {
        mVpContent.setOffscreenPageLimit(limit);
    }

    protected void setViewPagerScrollEnabled(boolean enabled) {
        mVpContent.setScrollEnabled(enabled);
    }

    protected void setPageMargin(int pageMargin) {
        mVpContent.setPageMargin(pageMargin);
    }

    public UnderlinePageIndicator getUnderlineIndicator() {
        return mUnderlineIndicator;
    }

    protected void setTabAndFragment(List<String> arrTabTitle, List<? extends Fragment> arrFragment, int defIndex, boolean fragmentDestory) {
        initTabViews(arrTabTitle);
        initFragments(arrFragment, fragmentDestory);

        // Marks the default tab without animation before any page event arrives. For defIndex 2,
        // mSelectPos becomes 2, so a later page-selected call for index 2 returns at once instead
        // of animating again.
        onSelectChangedFromPager(defIndex, false);
        if (defIndex != 0) {
            setCurrentItem(defIndex, true);
        }
    }

    public static void setColorDefault(int colorDefault) {
        QaTabViewPagerRvFragment.COLOR_DEFAULT = colorDefault;
    }

    public static void setColorSelected(int colorSelected) {
        QaTabViewPagerRvFragment.COLOR_SELECTED = colorSelected;
    }

    public void initTabViews(List<String> arrTabTitle) {
        // Each tab is 42dp high and has weight 1, so all tabs get an equal share of the row.
        int h = DensityUtil.dip2px(42);
        // Tabs are appended to whatever mLlTab already holds, so calling this twice gives
        // duplicate tabs.
        for (int i = 0; i < arrTabTitle.size(); i++) {
            final int position = i;
            TextView tvTab = new TextView(getActivity());
            tvTab.setText(arrTabTitle.get(i));
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSize);
            tvTab.setTextColor(COLOR_DEFAULT);
            tvTab.setSingleLine();
            tvTab.setEllipsize(TextUtils.TruncateAt.END);
            tvTab.setGravity(Gravity.CENTER);
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A subclass can return false to keep the pager from moving for that tab.
                    if (onClickTabTriggered(position)) {
                        setCurrentItem(position, true);
                    }

                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
            layoutParams.weight = 1;
            mLlTab.addView(tvTab, layoutParams);
        }
    }

    protected TextView getTabView(int index) {
        // Returns null outside the range of tabs actually added.
        if (index >= 0 && index < mLlTab.getChildCount()) {
            return (TextView) mLlTab.getChildAt(index);
        }
        return null;
    }

    public ExFragmentFixedPagerAdapter getFixedPagerAdapter() {
        // A new adapter is built on each call; subclasses can override this to supply their own
        // adapter type.
        return new ExFragmentFixedPagerAdapter(getChildFragmentManager());
    }

    private void initFragments(List<? extends Fragment> arrFragment, boolean fragmentDestory) {
        mPagerAdapter = getFixedPagerAdapter();
        // The flag is passed in negated form.
        mPagerAdapter.setFragmentItemDestoryEnable(!fragmentDestory);
        mPagerAdapter.setFragments(arrFragment);
        mVpContent.setAdapter(mPagerAdapter);

        // Looked up through the fragment's findViewById rather than mFrame, so the content view
        // must already be set.
        mUnderlineIndicator = (UnderlinePageIndicator) findViewById(R.id.indicatorUnderLine);
        mUnderlineIndicator.setSelectedColor(getResources().getColor(R.color.qa_indicator_tab));
        mUnderlineIndicator.setViewPager(mVpContent);
        mUnderlineIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelectChangedFromPager(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    public boolean onClickTabTriggered(int position) {
        return true;
    }

    /**
     * 通过滑动ViewPager内容改变tabSelect
     */
    private void onSelectChangedFromPager(int position, boolean showLog) {
        // Same index again does nothing, which also stops repeat events from re-running the
        // animations.
        if (mSelectPos == position) {
            return;
        }

        // Runs before mSelectedTab is replaced, so it fades out the previously selected tab; on
        // the first call mSelectedTab is null and nothing is animated.
        startFadeOutAnim();

        TextView tvTab = (TextView) mLlTab.getChildAt(position);
        mSelectedTab = tvTab;
        // An out-of-range position leaves mSelectedTab null and mSelectPos unchanged, so the same
        // index is handled again next time.
        if (tvTab != null) {

            // Pager-driven changes (true) animate the colour, and the initial setup (false) sets
            // it directly.
            if (showLog) {
                startFadeInAnim();
            } else {
                tvTab.setTextColor(COLOR_SELECTED);
            }


            mSelectPos = position;

            onSelectChanged(position, true);
            // The subclass hook runs on every selection change, and its return value is ignored
            // here.
            onClickTabTriggered(position);
        }
    }

    protected void updateSelectText(int groupIndex) {
        TextView selectText = getTabView(groupIndex);
        // Assumes a valid index; getTabView returns null otherwise.
        selectText.setTextColor(COLOR_SELECTED);
    }

    protected void onSelectChanged(int position, boolean byFragment) {
        // The tracked fragment is replaced with the adapter's page only when one is already held.
        if (byFragment && null != mSelectedFragment) {
            mSelectedFragment = (BaseHttpUiFragment) mPagerAdapter.getItem(position);
        }
    }

    /**
     * tab文本渐现动画
     */
    private void startFadeInAnim() {
        if (null != mSelectedTab) {
            // The animator is created against this fragment and then retargeted to the tab, so the
            // "textColor" property sets the TextView's colour; ArgbEvaluator blends the channels
            // over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", COLOR_DEFAULT, COLOR_SELECTED);
            animator.setTarget(mSelectedTab);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * tab文本渐隐动画
     */
    private void startFadeOutAnim() {
        if (null != mSelectedTab) {
            // Mirror of the fade-in animation, running from the selected colour back to the
            // default one.
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", COLOR_SELECTED, COLOR_DEFAULT);
            animator.setTarget(mSelectedTab);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * 设置tab字号
     *
     * @param textSize dp
     */
    public void setTabTextSize(int textSize) {
        tabTextSize = textSize;
    }


    @Override
    protected Request getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(Object result) {
        return false;
    }




}
