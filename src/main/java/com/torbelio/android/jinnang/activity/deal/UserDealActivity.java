/*
 * Shows the user's favorites, reminders and orders as three tabs of a pager, with a title-bar add
 * button that only the reminder tab uses. The tab titles and fragments are built as two lists
 * paired by position, and onSelectChanged uses those same positions to show the button only at
 * index 1. A click on the button is passed to the listener last registered through
 * setRemindAddBtnClickListener.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class UserDealActivity extends QaTabViewPagerActivity {
	/**
	 * Receives clicks on the title-bar add button; it stays null until
	 * setRemindAddBtnClickListener is called.
	 */
	private OnRemindAddBtnClickListener notifyAddBtnClickListener;
	private ImageView mRemindAdd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithTab();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.user_deal_wo);
		// The click forwards to the listener that the reminder tab (DealRemindFragment) sets through
		// setRemindAddBtnClickListener when it is created.
		mRemindAdd = addTitleRightImageView(R.drawable.zic_deal_remind_add, new View.OnClickListener() {

			public void onClick(View v) {
				notifyAddBtnClickListener.onRemindAddBtnClick();
			}
		});
		// The button starts hidden, which matches the first tab; onSelectChanged shows it only
		// when index 1 is selected.
		hideImageView(mRemindAdd);
	}

	@Override
	protected void initContentView() {
		// Titles and fragments are paired by list position, so reordering one list without the
		// other mislabels tabs and breaks the index checks in onSelectChanged.
		setTabAndFragment(getTabTexts(), getTabFragments(), 0, true);
	}

	private List<String> getTabTexts() {
		List<String> tabTitleLists = new ArrayList<String>();
		tabTitleLists.add(getString(R.string.user_favorite_wo));
		tabTitleLists.add(getString(R.string.user_notify));
		tabTitleLists.add(getString(R.string.user_order));
		return tabTitleLists;
	}

	private List<Fragment> getTabFragments() {
		List<Fragment> tabFragmentLists = new ArrayList<Fragment>();
		tabFragmentLists.add(new DealFavoriteFragment());
		tabFragmentLists.add(new DealRemindFragment());
		tabFragmentLists.add(DealOrdersFragment.instantiate(this, DealOrdersFragment.ORDER_TYPE_ALL));
		return tabFragmentLists;
	}

	@Override
	protected void onSelectChanged(int currentSelected, boolean selectNew) {
		super.onSelectChanged(currentSelected, selectNew);
		switch (currentSelected) {
			case 0:
				hideImageView(mRemindAdd);
				break;
			case 1:
				showImageView(mRemindAdd, R.drawable.zic_deal_remind_add);
				break;
			case 2:
				hideImageView(mRemindAdd);
				break;
		}
	}

	public void setRemindAddBtnClickListener(OnRemindAddBtnClickListener clickListener) {
		this.notifyAddBtnClickListener = clickListener;
	}

	/**
	 * Static launcher so callers need no Intent of their own.
	 */
	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, UserDealActivity.class));
	}
}
