/*
 * Shows deals for one city or country in a two-tab fragment under a collapsible header. The static
 * starters encode the place type and the first tab as int extras, and initData decodes them to
 * build TwoTabDealFragment and the header widget. The frame's own request and content hooks are
 * empty; header data arrives through the fragment's OnDataLoad callback instead. The sort dialog
 * and the filter activity each update one part of the shared order, time and abroad fields, then
 * push all three to the fragment through SetArguments. List scrolling hides or shows the bottom
 * tool bar.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.hotel.OnDataLoadListener;
import com.torbelio.android.jinnang.adapter.deal.DealSortAdapter;
import com.torbelio.android.jinnang.bean.deal.DealArea;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;

public class DealHeaderMainActivity extends QaHttpFrameVFragmentActivity implements View.OnClickListener {

	public enum TYPE {
		City, Country;
	}

	public enum TAB {
		Local_Deal, Hot_Deal;
	}

	private static String INTENT_KEY_STATE = "KEY_STATE";
	private static String INTENT_KEY_ID = "KEY_ID";
	private static String INTENT_KEY_TAB = "KEY_TAB";

	/**
	 * MAIN is the default when no state extra is present; the starters write only COUNTRY (1) or
	 * CITY (2).
	 */
	private static int INTENT_VALUE_MAIN = 0;
	private static int INTENT_VALUE_COUNTRY = 1;
	private static int INTENT_VALUE_CITY = 2;

	private TwoTabDealFragment content;
	private CoverTitleWidget mTitleWidget;
	private DealHeaderWidget headerWidget;

	/**
	 * filterNull keeps this non-null when the extra is missing.
	 */
	private String ID = "";
	private int State = 0;

	/**
	 * True from showDialog until the dialog is dismissed.
	 */
	private boolean mIsShowDialog = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_main);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The frame hooks return null and false here; the fragment loads the content.
		return null;
	}

	@Override
	protected boolean invalidateContent(Object result) {
		return false;
	}

	@Override
	protected void initData() {
		State = getIntent().getIntExtra(INTENT_KEY_STATE, INTENT_VALUE_MAIN);
		ID = TextUtil.filterNull(getIntent().getStringExtra(INTENT_KEY_ID));
		int select = getIntent().getIntExtra(INTENT_KEY_TAB, 0);
		// content is created here and added in initContentView, so initData must run before that.
		headerWidget = new DealHeaderWidget(this, findViewById(R.id.rl_header));
		content = TwoTabDealFragment.instantiate(this, ID, State, select);
		content.setListener(new OnDataLoadListener() {

			@Override
			public void OnDataLoad(Object... params) {
				// The first callback argument is expected to be a DealArea, whose image and name
				// feed the header.
				DealArea area = (DealArea) params[0];
				headerWidget.invalidate(area.getImage(), area.getName(), "特价折扣");
			}
		});
		content.setScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Does nothing when every item is visible. Otherwise it compares with the last
				// first-visible index: 3 to 5 hides the bar, 5 to 3 shows it, and no change leaves
				// it alone.
				if (visibleItemCount != totalItemCount) {
					if ((firstVisibleItem - currentItem) > 0) {
						hiddenToolBar();
					} else if ((firstVisibleItem - currentItem) < 0) {
						showToolBar();
					}
					currentItem = firstVisibleItem;
				}
			}
		});
	}

	/**
	 * First visible list index seen by the previous onScroll call.
	 */
	int currentItem = 0;

	@Override
	protected void initTitleView() {
		setStatusBarTranslucent(true, false);
		View titleView = getTitleView();
		// Above KITKAT the title bar grows by the status-bar height and is padded down by the same
		// amount, so its content sits below the translucent status bar.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			int statusHeight = DeviceUtil.getStatusBarHeight();
			titleView.getLayoutParams().height += statusHeight;
			titleView.setPadding(0, statusHeight, 0, 0);
		}
		addTitleLeftBackView();
	}

	@Override
	protected void initContentView() {
		addFragment(R.id.fl_deal_content, content);
		findViewById(R.id.rl_sort).setOnClickListener(this);
		findViewById(R.id.rl_filter).setOnClickListener(this);
	}

	private String abroad = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the filter launch in onClick; only RESULT_OK applies the returned
		// time and abroad values.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			time = data.getStringExtra("TIME");
			abroad = data.getStringExtra("ABROAD");
			// The current sort order is sent too, so a filter change keeps the chosen sort.
			content.SetArguments(time, order, abroad);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sort orders start at "2": dialog position 0 maps to "2", position 1 to "3", and so on.
	 */
	private String order = "2";
	private String time = "1";

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_sort) {
			showDialog();
		} else if (v.getId() == R.id.rl_filter) {
			DealFliterActivity.startActivityForResult(this, time, abroad, 0);
		}
	}

	private void showDialog() {
		final QaListTitleDialog mDialog = new QaListTitleDialog(this);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setTitleText(getString(R.string.sort));
		mDialog.setTitleColor(getResources().getColor(R.color.black_trans87));

		final DealSortAdapter adapter = new DealSortAdapter();
		// Reverse of the position + 2 mapping: an order of "3" selects row 1. parseInt throws if
		// the order is not numeric.
		adapter.setSelected(Integer.parseInt(content.getOrder()) - 2);
		if (adapter.getCount() > 6) {
			mDialog.setListHeight(DensityUtil.dip2px(290));
		}
		mDialog.setAdapter(adapter);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				mIsShowDialog = false;
			}
		});
		mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the order changes here; time and abroad keep their last filter values.
				order = Integer.toString(position + 2);
				content.SetArguments(time, order, abroad);
				adapter.setSelected(position);
				adapter.notifyDataSetChanged();
				mDialog.dismiss();
			}
		});
		mDialog.show();
		mIsShowDialog = true;
	}

	private void hiddenToolBar() {
		final View mLlFooterView = findViewById(R.id.ll_tool_bar);
		// The isShown check skips the animation when the bar is already hidden, so repeated scroll
		// events don't replay it.
		if (mLlFooterView != null && mLlFooterView.isShown()) {

			mLlFooterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_out));
			// Visibility turns GONE at once while the out animation plays; the delayed call clears
			// the animation after 300 ms.
			mLlFooterView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mLlFooterView.clearAnimation();
				}
			}, 300);
			mLlFooterView.setVisibility(View.GONE);
		}
	}

	private void showToolBar() {
		final View mLlFooterView = findViewById(R.id.ll_tool_bar);
		if (mLlFooterView != null && !mLlFooterView.isShown()) {
			mLlFooterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_in));
			mLlFooterView.setVisibility(View.VISIBLE);
		}
	}

	public static void startActivityForCountry(Activity activity, String CountryId) {
		startActivity(activity, TYPE.Country, CountryId, TAB.Hot_Deal);
	}

	public static void startActivityForCountryLocal(Activity activity, String CountryId) {
		startActivity(activity, TYPE.Country, CountryId, TAB.Local_Deal);
	}

	public static void startActivityForCity(Activity activity, String CityId) {
		startActivity(activity, TYPE.City, CityId, TAB.Hot_Deal);
	}

	public static void startActivityForCityLocal(Activity activity, String CityId) {
		startActivity(activity, TYPE.City, CityId, TAB.Local_Deal);
	}

	public static void startActivity(Activity activity, TYPE type, String Id, TAB tab) {
		Intent intent = new Intent(activity, DealHeaderMainActivity.class);
		// TYPE is stored as an int state (City 2, Country 1), and TAB as an index (Hot_Deal 0,
		// Local_Deal 1), which initData passes to the fragment as the selected tab.
		if (type == TYPE.City) {
			intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_CITY);
		} else {
			intent.putExtra(INTENT_KEY_STATE, INTENT_VALUE_COUNTRY);
		}
		intent.putExtra(INTENT_KEY_ID, Id);
		if (tab == TAB.Hot_Deal) {
			intent.putExtra(INTENT_KEY_TAB, 0);
		} else {
			intent.putExtra(INTENT_KEY_TAB, 1);
		}

		activity.startActivity(intent);
	}

}
