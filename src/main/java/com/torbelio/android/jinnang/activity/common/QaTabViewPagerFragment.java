/*
 * Applies the same tab-plus-pager scheme inside a fragment: one TextView per title is created in
 * code and added to llTab, and the pages are child fragments of this fragment. The tab row's
 * children themselves serve as the lookup for tab views, so child position and page position line
 * up. A page change reported by the underline indicator recolours the tabs, notifies the old and
 * new page fragments, and also passes the position to onClickTabTriggered. Tab colour and text
 * size are read when tabs are built, so setColorDefault and setTabTextSize must come before
 * setTabAndFragment to affect them.
 */
package com.torbelio.android.jinnang.activity.common;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.activity.ExFragment;
import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerFragment;

import java.util.List;

/**
 * 标签选择 + 滑屏
 */
public abstract class QaTabViewPagerFragment extends QyerFragment {

	private View                           mFrame;
	private LinearLayout                   mLlTab;
	private ExViewPager                    mVpContent;
	private ExFragmentFixedPagerAdapter    mPagerAdapter;

	protected void setContentViewWithTab() {
		setFragmentContentView(onCreateContentWithTab());
	}

	protected View onCreateContentWithTab() {
		mFrame = ViewUtil.inflateLayout(R.layout.act_aframe_tab_viewpager);
		mLlTab = (LinearLayout) mFrame.findViewById(R.id.llTab);
		mVpContent = (ExViewPager) mFrame.findViewById(R.id.vpContent);
		return mFrame;
	}

	protected View getFrameView() {
		return mFrame;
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

	protected void setViewPagerScrollEnabled(boolean scrollEnabled) {
		mVpContent.setScrollEnabled(scrollEnabled);
	}

	/**
	 * 设置page的空隙
	 */
	protected void setPageMargin(int width) {
		mVpContent.setPageMargin(width);
	}

	/**
	 * Null until setTabAndFragment has run initFragments.
	 */
	public UnderlinePageIndicator getUnderlineIndicator() {
		return mUnderlineIndicator;
	}

	/**
	 * 注意必须在{@link #onCreateContentWithTab}后调用
	 */
	protected void setTabAndFragment(List<String> tabList, List<? extends Fragment> list, int defTabPos, boolean saveFragmentOnSwitch) {
		// Tabs must exist before the initial selection looks one up by child index. The first
		// selection is coloured instantly, and a later pager report of the same position returns
		// early because mSelectPos already holds it.
		initTabViews(tabList);
		initFragments(list, saveFragmentOnSwitch);
		onSelectChangedFromPager(defTabPos, false);
		if (defTabPos != 0) setCurrentItem(defTabPos, true);
	}

	/**
	 * Static and mutable, so setColorDefault changes the unselected colour for every instance of
	 * this class, fade animations included, not only for this one.
	 */
	private static int COLOR_DEFAULT = 0x89000000;
	private static int COLOR_SELECTED = 0xff21b589;

	public static void setColorDefault(int color) {
		COLOR_DEFAULT = color;
	}

	private void initTabViews(List<String> tabList) {
		// Converted once outside the loop and reused as every tab's height.
		final int height = DensityUtil.dip2px(42);
		for (int i = 0; i < tabList.size(); i++) {
			final int pos = i;
			TextView tvTab = new TextView(getActivity());
			tvTab.setText(tabList.get(i));
			// The size is in dp and is read from tabTextSize at creation time, so changing it
			// later does not resize existing tabs.
			tvTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabTextSize);
			tvTab.setTextColor(COLOR_DEFAULT);
			tvTab.setSingleLine();
			tvTab.setEllipsize(TextUtils.TruncateAt.END);
			tvTab.setGravity(Gravity.CENTER);
			tvTab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickTabTriggered(pos)) setCurrentItem(pos, true);
				}
			});
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			param.weight = 1;
			mLlTab.addView(tvTab, param);
		}
	}

	protected TextView getTabView(int position) {
		// The cast holds for children added by initTabViews, each of which is a TextView.
		if (position >= 0 && position < mLlTab.getChildCount()) return (TextView) mLlTab.getChildAt(position);
		return null;
	}

	private void initFragments(List<? extends Fragment> list, boolean saveFragmentOnSwitch) {
		// Uses the child fragment manager, so the page fragments are nested in this fragment
		// rather than in its activity.
		mPagerAdapter = new ExFragmentFixedPagerAdapter(getChildFragmentManager());
		mPagerAdapter.setFragmentItemDestoryEnable(!saveFragmentOnSwitch);
		mPagerAdapter.setFragments(list);
		mVpContent.setAdapter(mPagerAdapter);

		mUnderlineIndicator = (UnderlinePageIndicator) findViewById(R.id.indicatorUnderLine);
		mUnderlineIndicator.setSelectedColor(getResources().getColor(R.color.qa_indicator_tab));
		mUnderlineIndicator.setViewPager(mVpContent);
		mUnderlineIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onSelectChangedFromPager(position, true);
			}

		});
	}

	private int mSelectPos = -1;

	private void onSelectChangedFromPager(int newPos, boolean fadeAnim) {
		if (mSelectPos == newPos) return;
		startFadeOutAnim();

		// getChildAt returns null for an index out of range. The next check turns that into an
		// early return that leaves mSelectPos unchanged.
		mSelectedTab =  (TextView) mLlTab.getChildAt(newPos);
		if (mSelectedTab == null) return;

		if (fadeAnim) {
			startFadeInAnim();
		} else {
			mSelectedTab.setTextColor(COLOR_SELECTED);
		}
		mSelectPos = newPos;
		onSelectChanged(newPos, true);
		// Runs the click hook on every selection change, swipes included, and ignores its result.
		onClickTabTriggered(newPos);
	}

	protected void updateSelectText(int position){
		// position must be a valid tab index, since getTabView returns null otherwise and
		// setTextColor would then throw.
		getTabView(position).setTextColor(COLOR_SELECTED);
	}

	private ExFragment mSelectedFragment;

	protected void onSelectChanged(int newPos, boolean selected) {
		if (selected) {
			if (mSelectedFragment != null) mSelectedFragment.onViewPageSelectChanged(false);
			// Each page must be an ExFragment. The old page is told false before the new page is
			// told true.
			mSelectedFragment = (ExFragment) mPagerAdapter.getItem(newPos);
			mSelectedFragment.onViewPageSelectChanged(true);
		}
	}

	private TextView mSelectedTab;

	private void startFadeInAnim() {
		if (mSelectedTab == null) return;
		// ArgbEvaluator blends per channel, so the colour shifts smoothly over 200 ms.
		// COLOR_DEFAULT is read when the animation starts, so a changed static value shows up
		// here.
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", COLOR_DEFAULT, COLOR_SELECTED);
		animator.setTarget(mSelectedTab);
		animator.setEvaluator(new ArgbEvaluator());
		animator.setDuration(200);
		animator.start();
	}

	private void startFadeOutAnim() {
		// Fades the previously selected tab and does nothing before the first selection.
		if (mSelectedTab == null) return;
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", COLOR_SELECTED, COLOR_DEFAULT);
		animator.setTarget(mSelectedTab);
		animator.setEvaluator(new ArgbEvaluator());
		animator.setDuration(200);
		animator.start();
	}

	private UnderlinePageIndicator mUnderlineIndicator;
	/**
	 * Defaults to 14 dp, and only tabs created after setTabTextSize use a new value.
	 */
	private int tabTextSize = 14;

	public void setTabTextSize(int size) {
		tabTextSize = size;
	}


	/**
	 * Return false to stop a tab click from moving the pager. The result is ignored when the call
	 * comes from onSelectChangedFromPager.
	 */
	protected boolean onClickTabTriggered(int pos) {
		return true;
	}


}
