/*
 * Hosts a city hotel list fragment and can return the fragment's date range to the caller. The
 * launch helpers pack the city name, id, dates and source key into a bundle, and initContentView
 * passes that bundle to the fragment as its arguments. The title is the city name plus the hotel
 * label; when no name was given, fragment callbacks fill the name in later. The title back button
 * sets a result only when the activity was launched for one, while the hardware back key sets it
 * whenever the fragment shows no dialog.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.lib.activity.QyerFragmentActivity;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 获取所需参数的City 酒店列表界面,时间默认,自己选
 * 
 */
@Deprecated
public class CityHotelListActivity extends QyerFragmentActivity {
	/**
	 * Extra keys shared by the launch helpers and the fragment; the area id is stored as an int
	 * under its key.
	 */
	public final static String REQ_EXTRA_KEY_String_ID = "cityid";
	public final static String REQ_EXTRA_KEY_STRING_NAME = "cityname";
	public final static String REQ_EXTRA_KEY_STRING_AREA_ID = "areaid";
	public final static String REQ_EXTRA_KEY_LONG__STARTDATE = "startdate";
	public final static String REQ_EXTRA_KEY_LONG_ENDDATE = "enddate";
	public final static String REQ_EXTRA_KEY_STRING_FROMKEY = "fromkey";
	public final static String REQ_EXTRA_KEY_BOOLEAN_NEEDRESULT = "needresult";

	private Bundle mBundle = null;
	private String title = "";
	private TextView titleview = null;
	private boolean needResult = false;

	private CityHotelListFragment mHotelListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hotel_cityhotel_list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the fragment, which is created in initContentView.
		mHotelListFragment.onActivityResult(requestCode, resultCode, data);
	};

	@Override
	protected void initData() {
		mBundle = getIntent().getExtras();
		// This flag is a top-level intent extra outside the bundle, and only
		// startActivityForResult sets it.
		needResult = getIntent().getBooleanExtra(REQ_EXTRA_KEY_BOOLEAN_NEEDRESULT, false);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (needResult && mHotelListFragment != null) {
					setResult();
				}
				finish();

			}
		});
		// Example: the name "Paris" gives a title of "Paris" plus the hotel label; an empty name
		// leaves just the label, to be completed by the fragment callbacks.
		title = mBundle.getString(REQ_EXTRA_KEY_STRING_NAME, "");
		if (TextUtil.isNotEmpty(title)) {
			titleview = addTitleMiddleTextView(title + getString(R.string.hotel));
		} else {
			titleview = addTitleMiddleTextView(getString(R.string.hotel));
		}
	}

	@Override
	protected void initContentView() {
		startHotelListFragment();

		// Logs an analytics event whose value depends on whether the web or the native hotel list
		// is in use.
		UmengAgent.saveEventList("umeng_key_event", UmengAgent.isWebHotel() ? "Hotellistclickh5" : "Hotellistclicknative");
	}

	/**
	 * 开启列表内容页面
	 */
	private void startHotelListFragment() {
		mHotelListFragment = new CityHotelListFragment();
		mHotelListFragment.setDatalistener(new OnDataLoadListener() {
			@Override
			public void OnDataLoad(Object... params) {
				// When no name was passed, the first parameter from the fragment supplies the city
				// name for the title.
				if (TextUtil.isEmpty(title)) {
					titleview.setText(params[0] + getString(R.string.hotel));
				}

			}
		});
		mHotelListFragment.setListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only on a call with a null view, when no name was passed and the title view
				// exists, and then takes the name from getCityNmae.
				if (v == null && TextUtil.isEmpty(title) && titleview != null) {
					titleview.setText(mHotelListFragment.getCityNmae() + getString(R.string.hotel));
				}

			}
		});

		if (mBundle != null) {
			mHotelListFragment.setArguments(mBundle);
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Places the fragment in the layout's container; the arguments are set before the commit.
		ft.add(R.id.id_hotel_city_list_container, mHotelListFragment);
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stores the dates even when no result was asked for, unless the fragment reports a dialog
		// showing; super then handles the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && mHotelListFragment != null && !mHotelListFragment.getISDialogShow()) {// 拦截一下
			setResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * getTime gives the begin date at index 0 and the end date at index 1, returned as "beginDate"
	 * and "endDate".
	 */
	private void setResult() {
		Intent intent = new Intent();
		intent.putExtra("beginDate", mHotelListFragment.getTime()[0]);
		intent.putExtra("endDate", mHotelListFragment.getTime()[1]);
		setResult(Activity.RESULT_OK, intent);
	}

	public static void startActivity(Activity activity, String cityId, String cityName, String fromKey) {
		Intent intent = new Intent(activity, CityHotelListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(REQ_EXTRA_KEY_STRING_NAME, cityName);
		bundle.putString(REQ_EXTRA_KEY_String_ID, cityId);
		// Default dates come from getLastOffsetDay(28), with the start at index 0 and the end at
		// index 1.
		long[] time = QaTimeUtil.getLastOffsetDay(28);
		bundle.putLong(REQ_EXTRA_KEY_LONG__STARTDATE, time[0]);
		bundle.putLong(REQ_EXTRA_KEY_LONG_ENDDATE, time[1]);
		bundle.putString(REQ_EXTRA_KEY_STRING_FROMKEY, fromKey);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void startActivity(Activity activity, String cityId, String cityName, String fromKey, String areaId) {
		Intent intent = new Intent(activity, CityHotelListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(REQ_EXTRA_KEY_STRING_NAME, cityName);
		bundle.putString(REQ_EXTRA_KEY_String_ID, cityId);
		long[] time = QaTimeUtil.getLastOffsetDay(28);
		bundle.putLong(REQ_EXTRA_KEY_LONG__STARTDATE, time[0]);
		bundle.putLong(REQ_EXTRA_KEY_LONG_ENDDATE, time[1]);
		bundle.putString(REQ_EXTRA_KEY_STRING_FROMKEY, fromKey);
		// The area id string is parsed to an int, with 0 used when parsing fails.
		bundle.putInt(REQ_EXTRA_KEY_STRING_AREA_ID, NumberUtil.parseInt(areaId, 0));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 带结果返回
	 */
	public static void startActivityForResult(Activity activity, String cityId, String cityName, long startDate, long endDate, String fromKey, int requestCode) {
		Intent intent = new Intent(activity, CityHotelListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(REQ_EXTRA_KEY_STRING_NAME, cityName);
		bundle.putString(REQ_EXTRA_KEY_String_ID, cityId);
		bundle.putLong(REQ_EXTRA_KEY_LONG__STARTDATE, startDate);
		bundle.putLong(REQ_EXTRA_KEY_LONG_ENDDATE, endDate);
		bundle.putString(REQ_EXTRA_KEY_STRING_FROMKEY, fromKey);
		// This flag makes the title back button return the chosen dates.
		intent.putExtra(REQ_EXTRA_KEY_BOOLEAN_NEEDRESULT, true);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

}
