/*
 * Shows a paged list of micro guides for a place and opens a guide's detail screen when it is
 * tapped. initData reads the id and topic type from the intent, and both request builders pass
 * them, with the page start index and limit, to MicroGuideHtpUtil. The launcher shown here,
 * startActivityFromCity, always sets the city topic. The isOnWay flag is read from the intent at
 * click time and decides which detail launcher runs.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.dest.MicroGuideListAdapter;
import com.torbelio.android.jinnang.bean.dest.MicroGuide;
import com.torbelio.android.jinnang.httptask.MicroGuideHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

public class MicroGuideJnListActivity extends QaHttpFrameXlvActivity<MicroGuide> {

	private static final String COUNTRY_TOPIC = "country";
	private static final String CITY_TOPIC = "city";
	private static final String EXTRA_STRING_ID = "triptopics_id";
	private static final String EXTRA_STRING_TYPE = "triptopics_type";
	private static final String EXTRA_BOOLAN_IS_ON_WAY = "isOnWay";

	private MicroGuideListAdapter mAdapter;

	private String mGuidId;
	private String mGuidType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mGuidId = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_STRING_ID));
		mGuidType = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_STRING_TYPE));
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.micro_guide);
	}

	@Override
	protected void initContentView() {
		initXListView();
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		// Unlike a fixed-URL list, the request carries both the start index and the page limit, so
		// setPageLimit directly controls the page size.
		return new HttpFrameParams(MicroGuideHtpUtil.getMicroGuideList(mGuidType, mGuidId, nextPageStartIndex, pageLimit), MicroGuide.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The first load reuses the paging builder with the current start index and limit, so it
		// asks for page 1 with 20 items once initXListView has set them.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected void onCreateClearImageCache() {
		// Both cache hooks use the same threshold, so the check runs on creation and again each
		// time the screen is restarted.
		AsyncImageView.clearCacheIfOverFlow(4147200);// 1440*2880
	}

	@Override
	protected void onRestartClearImageCache() {
		AsyncImageView.clearCacheIfOverFlow(4147200);
	}

	private void initXListView() {
		XListView xlv = getListView();
		mAdapter = new MicroGuideListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				onMicroGuideJnItemClick(position);
			}
		});
		// Adds 16dp of blank space below the last guide.
		xlv.addFooterView(ViewUtil.inflateSpaceViewBydp(16));
		xlv.setAdapter(mAdapter);
		setPageStartIndex(1);
		setPageLimit(20);
	}

	private void onMicroGuideJnItemClick(int position) {
		MicroGuide mg = mAdapter.getItem(position);
		if (mg != null) {
			// A missing flag reads as false, so the regular detail launcher is used.
			if (getIntent().getBooleanExtra(EXTRA_BOOLAN_IS_ON_WAY, false)) {
				MicroGuideJnDetailActivity.startActivity4OnWay(this, mg.getId());
			} else {
				MicroGuideJnDetailActivity.startActivity(this, mg.getId());
			}
		}
	}

	/**
	 * The topic type is fixed to city, and isOnWay is stored for the item click to read later.
	 */
	public static void startActivityFromCity(Activity act, String cityId, boolean isOnWay) {
		Intent intent = new Intent(act, MicroGuideJnListActivity.class);
		intent.putExtra(EXTRA_STRING_ID, cityId);
		intent.putExtra(EXTRA_STRING_TYPE, CITY_TOPIC);
		intent.putExtra(EXTRA_BOOLAN_IS_ON_WAY, isOnWay);
		act.startActivity(intent);
	}
}
