/*
 * Shows a paged list of the user's saved hotels for one city. A date picker in the title bar lets
 * the user choose dates, and once dates are set the screen fetches current prices and writes them
 * into the listed items. The city id, the dates and whether dates were already chosen arrive as
 * extras from startActivity and are read in initData. Each page comes from getXListViewRequest; if
 * dates are selected, invalidateXListView then sends a separate price request.
 * invalidateHotelPrice matches that answer to items by id. Choosing dates in DayPickerActivity
 * comes back through onActivityResult, which reprices the whole loaded list and turns on price
 * display.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.adapter.hotel.ChinaHotelRecommendAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.bean.hotel.ProductCurrentPrice;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**酒店收藏列表页
 */
public class UserCollectHotelActivity extends QaHttpFrameXlvActivity<HotelCityRecommends> implements ExBaseWidget.OnWidgetViewClickListener {

	/**
	 * Lets onActivityResult recognise the date picker's result.
	 */
	private final int					REQUEST_FOR_DATE			= 200;												// 从日间选择页返回的requestCode

	/**
	 * Check-in and check-out dates, shared by the title widget, the picker launch and the price
	 * request. They are set from the extras and replaced by the picker result.
	 */
	private Calendar					mStartDateCalendar			= Calendar.getInstance();
	private Calendar					mEndDateCalendar			= Calendar.getInstance();

	/**筛选条件*/
	private String						mCityId						= "";

	private DayPickerWidget				mDateWidget;
	private ChinaHotelRecommendAdapter	mAdapter;

	/**
	 * Controls whether prices are fetched and shown. It stays false until the caller passes true
	 * or the picker returns dates.
	 */
	private boolean						mDateSelected				= false;

	/**
	 * Extra keys shared by startActivity and initData.
	 */
	private final static String			EXTRA_KEY_STRING_ID			= "cityid";
	private final static String			EXTRA_KEY_LONG_INTIME		= "intime";
	private final static String			EXTRA_KEY_LONG_OUTTIME		= "outtime";
	private final static String			EXTRA_KEY_BOOLEAN_SELECTED	= "isselected";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		mCityId = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_KEY_STRING_ID));

		// A missing extra defaults to 0 ms, which is the epoch.
		mStartDateCalendar.setTimeInMillis(getIntent().getLongExtra(EXTRA_KEY_LONG_INTIME, 0));
		mEndDateCalendar.setTimeInMillis(getIntent().getLongExtra(EXTRA_KEY_LONG_OUTTIME, 0));

		mDateSelected = getIntent().getBooleanExtra(EXTRA_KEY_BOOLEAN_SELECTED, false);

		mAdapter = new ChinaHotelRecommendAdapter();
		// The list shows prices only when dates have been chosen.
		mAdapter.setShowMinPrice(mDateSelected);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View v) {
				// The null check covers positions without an item; otherwise the item's booking
				// url is opened.
				if (mAdapter.getItem(position) != null) {
					BookingHotelActivity.startActivity(UserCollectHotelActivity.this, mAdapter.getItem(position).getUrl());
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		mDateWidget = new DayPickerWidget(this);
		mDateWidget.invalidate(mStartDateCalendar, mEndDateCalendar, !mDateSelected);
		mDateWidget.setOnWidgetViewClickListener(this);
		// Hidden at first. invalidateContent shows it only after a page with hotels arrives, so an
		// empty collection never offers the picker.
		ViewUtil.hideView(mDateWidget.getContentView());

		addTitleMiddleTextViewWithBack(getResources().getString(R.string.fmt_my_collect_city_hotel, ""));
		addTitleRightView(mDateWidget.getContentView());
	}

	@Override
	protected void initContentView() {
		setAdapter(mAdapter);
	}

	@Override
	protected boolean invalidateContent(HotelCityRecommends result) {
		// Once shown, the widget is not hidden again by later empty results.
		if (CollectionUtil.isNotEmpty(result.getList())) {
			ViewUtil.showView(mDateWidget.getContentView());
		}
		return super.invalidateContent(result);
	}

	@Override
	protected List<?> getListOnInvalidateContent(HotelCityRecommends result) {
		return result.getList();
	}

	@Override
	protected Request<HotelCityRecommends> getRequest() {
		// The first load uses the same start index and page size as later pages.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<HotelCityRecommends> getXListViewRequest(int start, int perPage) {
		return QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_COLLECTION, HotelCityRecommends.class,
				HotelHtpUtil.getUserHotelCollectParams(mCityId, start, perPage),
				HotelHtpUtil.getBaseHeader());
	}

	@Override
	public void onWidgetViewClick(View v) {
		if (v.getId() == mDateWidget.getContentView()
				.getId()) {
			DayPickerActivity.startHotelDayPickerForResult(this, true, mStartDateCalendar.getTimeInMillis(),
					mEndDateCalendar.getTimeInMillis(), REQUEST_FOR_DATE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the dates and prices unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_FOR_DATE) {
				getNewDataResult(data);
			}
		}
	}

	private void getNewDataResult(Intent data) {
		long startTime = data.getLongExtra("beginDate", 0);
		long endTime = data.getLongExtra("endDate", 0);
		mStartDateCalendar.setTimeInMillis(startTime);
		mEndDateCalendar.setTimeInMillis(endTime);
		mDateWidget.invalidate(mStartDateCalendar, mEndDateCalendar, false);
		// Reprices every loaded item, not just the latest page. Setting mDateSelected afterwards
		// makes later page loads fetch prices too.
		executeGetCurrentPrice(mAdapter.getData());
		//显示价格
		mDateSelected = true;
		mAdapter.setShowMinPrice(true);
	}

	@Override
	protected void invalidateXListView(List<?> list, boolean isSuccess) {
		super.invalidateXListView(list, isSuccess);
		// super runs first so the adapter holds the page before prices arrive. Only the newly
		// loaded list is priced, and it is cast to HotelSubItem.
		if (mDateSelected && CollectionUtil.isNotEmpty(list) && getExAdapter() != null && getExAdapter().getCount() > 0) {
			executeGetCurrentPrice((List<HotelSubItem>) list);
		}
	}

	private void executeGetCurrentPrice(List<HotelSubItem> hotelSubItems) {

		QyerRequest<JSONObject> hotelPriceRequest = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_PRICE,
				JSONObject.class, HotelHtpUtil.getHotelCurrentPricesParams(hotelSubItems,
						QaTimeUtil.getTimeWithoutChinaToString(mStartDateCalendar),
						QaTimeUtil.getTimeWithoutChinaToString(mEndDateCalendar)),
				MainHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(hotelPriceRequest).subscribe(new Action1<JSONObject>() {
			@Override
			public void call(JSONObject jsonObject) {
				invalidateHotelPrice(jsonObject);
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}

	private void invalidateHotelPrice(JSONObject result) {
		// The answer must contain a "hotel" key and the adapter must hold items; otherwise nothing
		// changes.
		if (result.containsKey("hotel") && getExAdapter() != null && !CollectionUtil.isEmpty(getExAdapter().getData())) {
			List<ProductCurrentPrice> priceList = JSON.parseArray(result.get("hotel")
					.toString(), ProductCurrentPrice.class);

			if (CollectionUtil.isEmpty(priceList)) {
				return;
			}

			for (ProductCurrentPrice price : priceList) {
				LogMgr.i("price :" + price);
				// Non-positive prices are skipped, so an item keeps whatever price it had.
				if (price.getPrice() <= 0) {
					continue;
				}
				// Every price is compared with every item; 3 prices and 20 items make 60
				// comparisons. An id found on several items updates all of them.
				for (HotelSubItem hotel : ((ChinaHotelRecommendAdapter) getExAdapter()).getData()) {
					if (hotel.getId()
							.equals(price.getIdStr())) {
						LogMgr.i("match hotel infor:" + hotel.toString());
						hotel.setPrice(price.getPriceStr());
					}
				}
			}
			// A single refresh after all updates redraws the changed prices.
			getExAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * initData reads these extras back. isSelected true makes the first page fetch and show prices
	 * straight away.
	 */
	public static void startActivity(Context activity, String cityId, long intime, long outtime, boolean isSelected) {
		Intent intent = new Intent(activity, UserCollectHotelActivity.class);
		intent.putExtra(EXTRA_KEY_STRING_ID, cityId);
		intent.putExtra(EXTRA_KEY_LONG_INTIME, intime);
		intent.putExtra(EXTRA_KEY_LONG_OUTTIME, outtime);
		intent.putExtra(EXTRA_KEY_BOOLEAN_SELECTED, isSelected);
		activity.startActivity(intent);
	}
}
