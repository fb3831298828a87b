/*
 * Hosts a filter screen for deals, with a section list beside an option list. Tapping a section
 * row makes the option adapter load that section's options. The caller's TIME and ABROAD extras
 * seed the adapter. The accept button returns the adapter's current TIME and ABROAD values with
 * RESULT_OK under the same keys. The clear button resets the adapter's selection.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.DealFilterAdapter;
import com.torbelio.android.jinnang.adapter.deal.DealFilterSectionAdapter;
import com.torbelio.android.jinnang.bean.deal.DealFilter;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;

public class DealFliterActivity extends QyerActivity implements View.OnClickListener {

	ArrayList<DealFilter>[] content = new ArrayList[2];
	DealFilterSectionAdapter section;
	DealFilterAdapter adapter;
	String time;
	String abroad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_deal_filter_view);
	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initData() {
		section = new DealFilterSectionAdapter();
		// The listener reads the adapter field only when a row is clicked, so creating the adapter
		// after this registration still works.
		section.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View v) {
				adapter.setData(position);
				adapter.notifyDataSetChanged();
			}
		});
		adapter = new DealFilterAdapter(this);
		// Either extra may be null if the caller left it out; the null values are passed straight
		// to the adapter.
		time = getIntent().getStringExtra("TIME");
		abroad = getIntent().getStringExtra("ABROAD");
		adapter.setTime(time);
		adapter.setAbroad(abroad);
		// Single-choice mode is turned on, and section 0's options are loaded before any list is
		// attached, so the first screen shows the first section.
		adapter.setSingleState(true);
		adapter.setData(0);
	}

	@Override
	protected void initContentView() {
		// Sizes the content panel to 32dp narrower and 156dp shorter than the screen, so it sits
		// inside the screen like a dialog.
		int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(32);
		int height = DeviceUtil.getScreenHeight() - DensityUtil.dip2px(156);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
		llContent.setLayoutParams(layoutParams);
		ListView llvSection = (ListView) findViewById(R.id.llv_section);
		llvSection.setAdapter(section);
		ListView llvContent = (ListView) findViewById(R.id.llv_content);
		llvContent.setAdapter(adapter);
		findViewById(R.id.tv_accept).setOnClickListener(this);
		findViewById(R.id.tv_clear).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_accept) {
			setResultData();

		} else if (v.getId() == R.id.tv_clear) {
			adapter.ClearData();
		}
	}

	/**
	 * Reads the values back from the adapter rather than from the fields, so the result reflects
	 * edits made in the list, and then closes the screen.
	 */
	public void setResultData() {
		time = adapter.getTime();
		abroad = adapter.getAbroad();
		Intent intent = new Intent();
		intent.putExtra("TIME", time);
		intent.putExtra("ABROAD", abroad);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Launches the filter for a result under the same TIME and ABROAD keys that setResultData uses
	 * for its reply.
	 */
	public static void startActivityForResult(Activity activity, String time, String abroad, int requestCode) {
		Intent intent = new Intent(activity, DealFliterActivity.class);
		intent.putExtra("TIME", time);
		intent.putExtra("ABROAD", abroad);
		activity.startActivityForResult(intent, requestCode);

	}
}
