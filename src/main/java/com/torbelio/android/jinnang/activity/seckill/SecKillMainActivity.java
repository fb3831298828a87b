/*
 * Main flash-sale screen: three fragments in a ViewPager under a top tab widget, all filled from
 * one HTTP request. initContentView builds the widget and the pager and opens on the second page.
 * Each onResume reloads the data, and so does an OK result for request code 0. invalidateContent
 * passes the response to the widget and to the second and third fragments. Choosing a tab in the
 * widget moves the pager, and swiping the pager tells the widget, which keeps the two in step.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.bean.seckill.SecKillMain;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀主页
 *
 */
public class SecKillMainActivity extends QaHttpFrameVFragmentActivity<SecKillMain> implements SecKillMainTopWidget.OnSelectedChangedListener {
	
	private SecKillMainTopWidget		mTopBarWidget;
	private ViewPager					mVpContent;
	private ExFragmentFixedPagerAdapter	mPagerAdapter;
	/**
	 * Kept as fields so that invalidateContent can push new data to them. The first page's
	 * fragment has no reference and gets no data from this class.
	 */
	private SecKillMainProcessFragment  mProcessFragment;
	private SecKillMainSoonFragment  mSoonFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_seckill_main);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload happens in onResume, not in onCreate, so data is fetched again each time the
		// screen returns to the foreground.
		executeFrameRefresh();
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.hand_seckill);
	}

	@Override
	protected void initContentView() {
		mTopBarWidget = new SecKillMainTopWidget(this, findViewById(R.id.llTopBar));
		mTopBarWidget.setOnSelectedChangedListener(this);
		mVpContent = (ViewPager) findViewById(R.id.vpContent);
		// Passing true turns off item destruction, so pages keep their state when swiped off
		// screen. Index 1 opens on mProcessFragment.
		initFragments(getTabFragments(), true, 1);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return new HttpFrameParams(SecKillHtpUtil.getSecKillInfo(), SecKillMain.class);
	}

	@Override
	protected boolean invalidateContent(SecKillMain document) {
		// Relies on mProcessFragment and mSoonFragment having been set by getTabFragments. It
		// returns true without checking the document.
		mTopBarWidget.invalidateViews(document);
		mProcessFragment.invalidateContent(document);
		mSoonFragment.invalidateContent(document);
		return true;
	}

	// viewpaper初始化
	private void initFragments(List<? extends Fragment> fragments, boolean keepFragmentState, int defaultPos) {
		mPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
		// Pages are destroyed only when keepFragmentState is false.
		mPagerAdapter.setFragmentItemDestoryEnable(!keepFragmentState);
		mPagerAdapter.setFragments(fragments);
		mVpContent.setAdapter(mPagerAdapter);
		mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Sends pager moves to the widget. Moves in the other direction go through
				// onSelectedChanged.
				mTopBarWidget.onSelectChangedFromPager(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// A position of 0 skips the call because the pager already starts on its first page.
		if (defaultPos > 0) {
			mVpContent.setCurrentItem(defaultPos);
		}
	}

	protected List<Fragment> getTabFragments() {
		// List order is page order: past at 0, mProcessFragment at 1, mSoonFragment at 2, so a
		// defaultPos of 1 selects mProcessFragment.
		mProcessFragment = SecKillMainProcessFragment.newInstance(this);
		mSoonFragment = SecKillMainSoonFragment.newInstance(this);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(SecKillMainPastFragment.newInstance(this));
		fragments.add(mProcessFragment);
		fragments.add(mSoonFragment);
		return fragments;
	}
	
	@Override
	public void onSelectedChanged(int pos) {
		mVpContent.setCurrentItem(pos, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 together with RESULT_OK triggers a reload. Any other result leaves
		// the data as it is.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			executeFrameRefresh();
		}
	}

	/**
	 * Unlike the join-success screen, this takes any Context and applies no transition animation.
	 */
	public static void startActivity(Context activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SecKillMainActivity.class);
		activity.startActivity(intent);
	}
}
