/*
 * Shows the full list of forum boards. The activity's content is one white FrameLayout with id
 * bs_more, and initContentView adds the MainBBSGroupFragment created in initData into it. The
 * title bar has a back button, a label and a search icon that opens QyerSearchActivity.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.bbs.MainBBSGroupFragment;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

public class BbsAllForumActivity extends QyerFragmentActivity {

	MainBBSGroupFragment	groupFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateContentView());
	}

	@Override
	protected void initData() {
		groupFragment = new MainBBSGroupFragment();
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		addTitleMiddleTextView("全部版面");
		addTitleRightImageView(R.drawable.ic_search_black, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QyerSearchActivity.startActivity(BbsAllForumActivity.this, 2);
			}
		});
	}

	@Override
	protected void initContentView() {		
		addFragment(R.id.bs_more, groupFragment);
	}

	private View onCreateContentView() {
		FrameLayout qaFrameLayout = new FrameLayout(this);
		qaFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// This id is the container that addFragment targets in initContentView.
		qaFrameLayout.setId(R.id.bs_more);
		qaFrameLayout.setBackgroundColor(Color.WHITE);
		return qaFrameLayout;
	}

	/**
	 * Needs no extras; the screen depends only on the fragment it hosts.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, BbsAllForumActivity.class);
		activity.startActivity(intent);
	}

}
