/*
 * Shows a deal filter screen that is started for a result and hands back two filter strings. The
 * static starter puts the caller's "TIME" and "ABROAD" values into the intent. initData reads them
 * into a DealFilterAdapter, and a side section list picks which position's data that adapter
 * shows. Accept copies the adapter's current values back under the same keys with RESULT_OK and
 * finishes the screen. initContentView binds both adapters to their lists, so it relies on
 * initData having created them first.
 */
package com.torbelio.android.jinnang.activity.deal;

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

public class DealFliterActivity extends QyerActivity implements
		View.OnClickListener {

	/**
	 * Adapter for the side list; a click on one of its rows switches the content adapter to that
	 * row's position.
	 */
	DealFilterSectionAdapter section;

	DealFilterAdapter adapter;

	@SuppressWarnings("unchecked")
	ArrayList<DealFilter>[] content = new ArrayList[2];
	/**
	 * Holds the incoming "TIME" value and, on accept, the value chosen in the adapter.
	 */
	String time;

	String abroad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_deal_filter_view);
	}

	@Override
	protected void initData() {

		// 侧边栏
		section = new DealFilterSectionAdapter();
		// A click on section row n calls adapter.setData(n) and refreshes the list. adapter is
		// assigned a few lines later, but clicks only arrive once the screen is shown, so it is
		// set by then.
		section.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				adapter.setData(position);
				adapter.notifyDataSetChanged();
			}
		});

		// 列表
		adapter = new DealFilterAdapter(this);

		// These extras are null if the launcher did not supply them, and they are passed to the
		// adapter as they are.
		time = getIntent().getStringExtra("TIME");
		abroad = getIntent().getStringExtra("ABROAD");

		adapter.setTime(time);
		adapter.setAbroad(abroad);
		adapter.setSingleState(true);
		// Starts on section 0, the same data a click on the first section row would load.
		adapter.setData(0);

	}

	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initContentView() {

		// Sizes the dialog body from the screen size minus fixed margins. For example, on a 1080
		// px wide screen where dip2px(32) returns 96, the width is 984.
		int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(32);
		int height = DeviceUtil.getScreenHeight() - DensityUtil.dip2px(156);
		// The params type is RelativeLayout.LayoutParams, so the parent of ll_content in the
		// layout must be a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_content);
		llRoot.setLayoutParams(params);

		ListView sectionList = (ListView) findViewById(R.id.llv_section);
		sectionList.setAdapter(section);
		ListView List = (ListView) findViewById(R.id.llv_content);
		List.setAdapter(adapter);
		findViewById(R.id.tv_accept).setOnClickListener(this);
		findViewById(R.id.tv_clear).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Accept returns the choices and closes the screen; clear only resets the adapter and
		// leaves the screen open.
		if (v.getId() == R.id.tv_accept) {
			setResultData();
		} else if (v.getId() == R.id.tv_clear) {
			adapter.ClearData();
		}

	}

	public void setResultData() {
		// Reads from the adapter rather than from the fields, so the result reflects what the user
		// changed on this screen.
		time = adapter.getTime();
		abroad = adapter.getAbroad();

		Intent intent = new Intent();
		intent.putExtra("TIME", time);
		intent.putExtra("ABROAD", abroad);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	/**
	 * The caller gets the chosen values in its onActivityResult under requstCode, read back with
	 * the keys "TIME" and "ABROAD".
	 */
	public static void startActivityForResult(Activity activity, String time,
			String abroad, int requstCode) {
		Intent intent = new Intent(activity, DealFliterActivity.class);
		intent.putExtra("TIME", time);
		intent.putExtra("ABROAD", abroad);
		activity.startActivityForResult(intent, requstCode);
	}

}
