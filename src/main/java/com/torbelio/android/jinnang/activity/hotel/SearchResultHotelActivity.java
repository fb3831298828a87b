/*
 * Shows hotel search results for a keyword passed in through the launch intent, using the base
 * search screen with auto-complete and the hot/history panel turned off. startActivity stores the
 * keyword under "data01", initData reads it back, and initContentView searches for it. Results
 * come from a hotel list fragment set to request by city.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.BaseSearchActivity;
import com.torbelio.android.jinnang.activity.search.result.HotelRvFragment;
import com.torbelio.android.jinnang.view.search.SearchEditTextWidget;

public class SearchResultHotelActivity extends BaseSearchActivity {

	private String	keyWords;

	@Override
	protected void initData() {
		super.initData();
		keyWords = getIntent().getStringExtra("data01");
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		addTitleLeftBackView();
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		// Auto-complete is switched off and the hot/history panel hidden before the search runs,
		// so the screen opens straight on results.
		setAutoCompleteEnable(false);
		onHideHotHistoryView();
		executeSelectedKeywordsSearch(keyWords);
	}

	@Override
	public SearchEditTextWidget initSearchEditTextWidget() {
		return new SearchEditTextWidget(this, R.layout.view_search_ugc_edittext);
	}

	@Override
	public Fragment getSearchFragment() {
		HotelRvFragment mRvFragment = new HotelRvFragment();
		mRvFragment.setRequestCity(true);
		return mRvFragment;
	}

	/**
	 * Overridden with no body, so requests to show the hot/history panel have no effect on this
	 * screen.
	 */
	@Override
	public void onShowHotHistoryView() {
		//do nothing
	}

	public static void startActivity(Activity activity, String keyWords) {
		Intent intent = new Intent(activity, SearchResultHotelActivity.class);
		// This key must match the one initData reads.
		intent.putExtra("data01", keyWords);
		activity.startActivity(intent);
	}
}
