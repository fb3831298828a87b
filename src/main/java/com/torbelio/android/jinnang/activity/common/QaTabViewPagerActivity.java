/*
 * Drives an activity screen with a horizontal tab row above a custom pager whose pages are a fixed
 * list of fragments. One tab layout is inflated per title, and its title and red-dot views are
 * kept in two parallel lists indexed by tab position. A tab click moves the pager, and a page
 * change reported through the underline indicator recolours the tabs and tells the old and new
 * page fragments about the switch. mSelectPos, mSelectedTab and mSelectedFragment together hold
 * the current selection. onCreateContentWithTab must run before setTabAndFragment, which must run
 * before any tab or red-dot call.
 */
package com.torbelio.android.jinnang.activity.common;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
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
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择 + 滑屏
 */
public abstract class QaTabViewPagerActivity extends QyerFragmentActivity {

	private View                           mFrame;
	private LinearLayout                   mLlTab;
	private ExViewPager                    mVpContent;
	private ArrayList<TextView>            mTvTabs;
	private ArrayList<View>                mVRedDots;
	private ExFragmentFixedPagerAdapter    mPagerAdapter;

	protected void setContentViewWithTab() {
		setContentView(onCreateContentWithTab());
	}

	protected View onCreateContentWithTab() {
		mFrame = LayoutInflater.inflate(this, R.layout.act_aframe_tab_viewpager);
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
	 * 注意必须在{@link #onCreateContentWithTab}后调用
	 */
	protected void setTabAndFragment(List<String> tabList, List<? extends Fragment> list, int defTabPos, boolean saveFragmentOnSwitch) {
		// Tabs are built before fragments. The initial selection sets the colour without animation
		// and fires onSelectChanged for defTabPos. If the pager later reports that same page as
		// selected, the matching mSelectPos makes the repeat call return at once.
		initTabViews(tabList);
		initFragments(list, saveFragmentOnSwitch);
		onSelectChangedFromPager(defTabPos, false);
		if (defTabPos != 0) setCurrentItem(defTabPos, true);
	}

	private void initTabViews(List<String> tabList) {
		mTvTabs = new ArrayList<TextView>();
		mVRedDots = new ArrayList<View>();
		// One params object is shared by all tabs. Full width with weight 1 splits the row
		// equally, and the height is 42 dp converted to pixels.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(42));
		param.weight = 1;
		for (int i = 0; i < tabList.size(); i++) {
			// Copied into a final local so each click listener captures its own index rather than
			// the loop variable.
			final int pos = i;
			View view = LayoutInflater.inflate(this, R.layout.view_tab_red_dot);
			TextView tvTab = (TextView) view.findViewById(R.id.tvTabTitle);
			mTvTabs.add(tvTab);
			tvTab.setText(tabList.get(i));
			View vRedDot = view.findViewById(R.id.vRedDot);
			mVRedDots.add(vRedDot);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Subclasses can veto a tab switch by returning false from
					// onClickTabTriggered.
					if (onClickTabTriggered(pos)) setCurrentItem(pos, true);
				}
			});
			// Tabs are appended in title order, so indexes in mTvTabs and mVRedDots match pager
			// positions.
			mLlTab.addView(view, param);
		}
	}

	/**
	 * 设置tab位置的小红点可见性
	 *
	 * @param position 从0开始
	 * @param visible true则显示
	 */
	public void setRedDotVisible(int position, boolean visible) {
		View vRedDot = null;
		// Positions outside 0 to size minus one leave vRedDot null, and that null is what is
		// passed on. mVRedDots itself is null until setTabAndFragment has run.
		if (position >= 0 && position < mVRedDots.size()) {
			vRedDot = mVRedDots.get(position);
		}
		if (visible) {
			ViewUtil.showView(vRedDot);
		} else {
			ViewUtil.hideView(vRedDot);
		}
	}

	protected TextView getTabView(int position) {
		// Children of llTab here are inflated tab layouts, so the title views are kept in mTvTabs.
		if (mTvTabs != null && position >= 0 && position < mTvTabs.size()) return mTvTabs.get(position);
		return null;
	}

	private void initFragments(List<? extends Fragment> list, boolean saveFragmentOnSwitch) {
		// Uses the activity's support fragment manager, so the page fragments belong to the
		// activity directly.
		mPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
		mPagerAdapter.setFragmentItemDestoryEnable(!saveFragmentOnSwitch);
		mPagerAdapter.setFragments(list);
		mVpContent.setAdapter(mPagerAdapter);

		// Page-change callbacks are taken from this indicator's listener, so tab recolouring
		// follows the pages only through its onPageSelected.
		UnderlinePageIndicator underlineIndicator = (UnderlinePageIndicator) findViewById(R.id.indicatorUnderLine);
		underlineIndicator.setSelectedColor(getResources().getColor(R.color.qa_indicator_tab));
		underlineIndicator.setViewPager(mVpContent);
		underlineIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onSelectChangedFromPager(position, true);
			}

		});
	}

	/**
	 * -1 means nothing is selected yet, so the first call with any position passes the equality
	 * check.
	 */
	private int mSelectPos = -1;

	private void onSelectChangedFromPager(int newPos, boolean fadeAnim) {
		if (mSelectPos == newPos) return;
		// Runs before mSelectedTab is replaced, so it fades the previously selected tab back to
		// the default colour. On the first call mSelectedTab is null and nothing animates.
		startFadeOutAnim();

		// newPos must be a valid tab index, because get throws for anything outside the list.
		mSelectedTab = mTvTabs.get(newPos);
		if (mSelectedTab == null) return;

		if (fadeAnim) {
			startFadeInAnim();
		} else {
			mSelectedTab.setTextColor(COLOR_SELECTED);
		}
		mSelectPos = newPos;
		onSelectChanged(newPos, true);
	}

	private ExFragment mSelectedFragment;

	protected void onSelectChanged(int newPos, boolean selected) {
		if (selected) {
			if (mSelectedFragment != null) mSelectedFragment.onViewPageSelectChanged(false);
			// Each adapter item must be an ExFragment or the cast fails. The previous page is told
			// false before the new one is told true.
			mSelectedFragment = (ExFragment) mPagerAdapter.getItem(newPos);
			mSelectedFragment.onViewPageSelectChanged(true);
		}
	}

	private TextView mSelectedTab;

	private void startFadeInAnim() {
		if (mSelectedTab == null) return;
		// With the target switched to the tab view, the textColor property drives setTextColor for
		// 200 ms. ArgbEvaluator blends each colour channel instead of interpolating the raw int.
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", COLOR_DEFAULT, COLOR_SELECTED);
		animator.setTarget(mSelectedTab);
		animator.setEvaluator(new ArgbEvaluator());
		animator.setDuration(200);
		animator.start();
	}

	private void startFadeOutAnim() {
		if (mSelectedTab == null) return;
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", COLOR_SELECTED, COLOR_DEFAULT);
		animator.setTarget(mSelectedTab);
		animator.setEvaluator(new ArgbEvaluator());
		animator.setDuration(200);
		animator.start();
	}

	/**
	 * The default lets every tab click change the page.
	 */
	protected boolean onClickTabTriggered(int pos) {
		return true;
	}

	/**
	 * ARGB colour ints for unselected and selected tab titles, used both for the instant colour
	 * set and as animation endpoints.
	 */
	private static final int COLOR_DEFAULT  = 0x89000000;
	private static final int COLOR_SELECTED = 0xff21b589;
}
