/*
 * Shows a paged list of a city's recommended hotels under three header rows (a collection entry, a
 * map widget and a star filter), with a date picker in the title bar. Each page of 15 is requested
 * through getXListViewRequest for the current mStar, and each load refreshes the headers and the
 * list. Once the user has picked dates, every loaded page triggers a second request for live
 * prices. Those prices are written into the adapter's hotels by id and then pushed to both the
 * list and the map. The collection entry needs a login. Without one it goes through the login
 * screen and continues there if the result is OK.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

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
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.hotel.ChinaHotelRecommendAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelCityRecommends;
import com.torbelio.android.jinnang.bean.hotel.ProductCurrentPrice;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * Description 城市酒店推荐列表界面
 *
 */
@Deprecated
public class CityHotelRecommendsActivity extends QaHttpFrameXlvActivity<HotelCityRecommends> implements ExBaseWidget.OnWidgetViewClickListener,
		View.OnClickListener {

	private final static String EXTRA_KEY_STRING_ID = "cityid";
	private final static String EXTRA_KEY_STRING_NAME = "cityname";

	private String mCityId = "";
	private String mCityName = "";
	private String mStar = ""; // 星级

	private ChinaHotelRecommendAdapter mAdapter;
	private DayPickerWidget mDateWidget;
	private StarFilterHoriScrollView mStarFilterView;
	private CityHotelMapWidget mMapWidget;
	private View mCollectEntryView;

	/**
	 * Request codes that onActivityResult uses to tell the date picker's result from the login
	 * screen's result.
	 */
	private final int REQUEST_FOR_DATE = 0X0C8;
	private final int REQUEST_FOR_LOGIN = 0X0C9;

	/**
	 * Both start at the current time. They are shown by mDateWidget, sent as the price query
	 * range, and passed to the collection screen.
	 */
	private Calendar mStartDateCalendar = Calendar.getInstance();
	private Calendar mEndDateCalendar = Calendar.getInstance();
	/**
	 * Gates live price fetching in invalidateXListView. It becomes true only after a date result
	 * is received.
	 */
	private boolean mDateSelected = false; // 用户是否选择过日期

	public static void startActivity(Context context, String cityId, String cityName) {
		Intent intent = new Intent(context, CityHotelRecommendsActivity.class);
		intent.putExtra(EXTRA_KEY_STRING_ID, cityId);
		intent.putExtra(EXTRA_KEY_STRING_NAME, cityName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置默认的列表布局
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		mCityId = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_KEY_STRING_ID));
		mCityName = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_KEY_STRING_NAME));

		mAdapter = new ChinaHotelRecommendAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				if (mAdapter.getItem(position) != null) {
					BookingHotelActivity.startActivity(CityHotelRecommendsActivity.this, mAdapter.getItem(position).getUrl(), mCityId);
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		mDateWidget = new DayPickerWidget(this);
		mDateWidget.invalidate(mStartDateCalendar, mEndDateCalendar, true);
		mDateWidget.setOnWidgetViewClickListener(this);
		// Hidden until invalidateContent shows it after the first successful load.
		ViewUtil.hideView(mDateWidget.getContentView());

		addTitleMiddleTextViewWithBack(mCityName + "酒店推荐");
		addTitleRightView(mDateWidget.getContentView());
	}

	@Override
	protected void initContentView() {
		// Page size used by getRequest through getPageLimit.
		setPageLimit(15);

		// 头部收藏入口
		mCollectEntryView = QaViewUtil.getMoreEntryView(R.drawable.ic_dest_small_wantto_light, getResources().getString(
				R.string.fmt_my_collect_city_hotel, mCityName), "", this);
		addHeaderView(mCollectEntryView);

		// 头部地图
		mMapWidget = new CityHotelMapWidget(this);
		addHeaderView(mMapWidget.getContentView());
		addHeaderView(getStarFilterHeaderView());

		// 列表
		setAdapter(mAdapter);
	}

	@Override
	protected Request<HotelCityRecommends> getRequest() {
		// The first load uses the same builder as later pages, so it also carries the start index
		// and the page limit.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected List<?> getListOnInvalidateContent(HotelCityRecommends data) {
		return data.getList();
	}

	@Override
	protected Request<HotelCityRecommends> getXListViewRequest(int startIndex, int pagerNum) {
		return QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_RECOMMEND, HotelCityRecommends.class,
				HotelHtpUtil.getCityHotelRecommendsParams(mCityId, mStar, "qyerandroid-webview-hotelrec-list", startIndex, pagerNum, true, true),
				HotelHtpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(HotelCityRecommends data) {
		// Shows again the headers that a star filter click hid while the new list was loading.
		ViewUtil.showView(mDateWidget.getContentView());
		mMapWidget.invalidate(data.getList());
		// 刷新筛选栏
		mStarFilterView.invalidate(data.getTotal(), mStar);
		ViewUtil.showView(mStarFilterView);
		ViewUtil.showView(mCollectEntryView);
		ViewUtil.showView(mMapWidget.getContentView());
		super.invalidateContent(data); // 刷新列表
		return true;
	}

	@Override
	protected void invalidateXListView(List<?> list, boolean isRefresh) {
		super.invalidateXListView(list, isRefresh);
		// Prices are fetched only for the page just loaded. This happens only after dates were
		// chosen, and not when the page or the adapter is empty.
		if (!mDateSelected || CollectionUtil.isEmpty(list) || getExAdapter() == null || getExAdapter().getCount() <= 0) {
			return;
		}
		executeGetCurrentPrice((List<HotelSubItem>) list);
	}

	@Override
	public void onWidgetViewClick(View view) {
		// Only clicks on the date widget open the picker, with the current range preselected.
		if (view.getId() == mDateWidget.getContentView().getId()) {
			// 日期选择
			DayPickerActivity.startHotelDayPickerForResult(this, true, mStartDateCalendar.getTimeInMillis(), mEndDateCalendar.getTimeInMillis(),
					REQUEST_FOR_DATE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.llEntryDiv) {
			// Logged-in users go straight to their saved hotels for this city and date range.
			// Others are sent to log in, and onActivityResult continues from there.
			if (QaApplication.getUserManager().isLogin()) {
				UserCollectHotelActivity.startActivity(this, mCityId, mStartDateCalendar.getTimeInMillis(), mEndDateCalendar.getTimeInMillis(),
						mDateSelected);
			} else {
				LoginActivity.startLoginActivityForResult(this, REQUEST_FOR_LOGIN);
			}
		}
	}

	/**
	 * 星级选择View,生成并初始化监听器
	 */
	private HorizontalScrollView getStarFilterHeaderView() {
		mStarFilterView = new StarFilterHoriScrollView(this);
		mStarFilterView.setOnItemClickListener(new StarFilterHoriScrollView.OnItemClickListener() {
			@Override
			public void onItemClick(String star) {
				// Tapping the current star does nothing. A new star reloads and hides the three
				// headers until invalidateContent shows them again.
				if (!mStar.equals(star)) {
					mStar = star;
					launchRefreshOnly();
					ViewUtil.hideView(mCollectEntryView);
					ViewUtil.hideView(mMapWidget.getContentView());
					ViewUtil.hideView(mStarFilterView);
				}
			}
		});
		return mStarFilterView;
	}

	/**
	 * 获取当前城市所有酒店实时价格
	 */
	private void executeGetCurrentPrice(List<HotelSubItem> hotelList) {
		if (CollectionUtil.isEmpty(hotelList)) {
			return;
		}
		// Sends the hotel list together with both calendars, formatted by QaTimeUtil, as the stay
		// dates.
		QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_PRICE, JSONObject.class, HotelHtpUtil.getHotelCurrentPricesParams(
				hotelList, QaTimeUtil.getTimeWithoutChinaToString(mStartDateCalendar), QaTimeUtil.getTimeWithoutChinaToString(mEndDateCalendar)),
				HotelHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<JSONObject>() {
			@Override
			public void call(JSONObject data) {
				invalidateHotelPrice(data);
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
			}
		});
	}

	/**
	 * 刷新酒店价格
	 */
	private void invalidateHotelPrice(JSONObject data) {
		// Requires a "hotel" array in the response and a non-empty adapter to update.
		if (!data.containsKey("hotel") || getExAdapter() == null || CollectionUtil.isEmpty(getExAdapter().getData())) {
			return;
		}
		List<ProductCurrentPrice> priceList = JSON.parseArray(data.get("hotel").toString(), ProductCurrentPrice.class);
		if (CollectionUtil.isEmpty(priceList)) {
			return;
		}
		for (ProductCurrentPrice price : priceList) {
			LogMgr.i("price :" + price);
			// Each valid price is checked against every adapter hotel. Every hotel whose id
			// matches the price's id string gets the new price.
			if (price.getPrice() <= 0) { // 无有效报价时跳过
				continue;
			}
			for (HotelSubItem hotel : ((ChinaHotelRecommendAdapter) getExAdapter()).getData()) {
				if (hotel.getId().equals(price.getIdStr())) {
					LogMgr.i("match hotel infor:" + hotel.toString());
					hotel.setPrice(price.getPriceStr());
				}
			}
		}
		// 刷新地图
		mMapWidget.invalidate(((ChinaHotelRecommendAdapter) getExAdapter()).getData());
		getExAdapter().notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_DATE) {
			getNewDataResult(data);
		} else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_LOGIN) {
			// Login is checked again before opening saved hotels, because only a logged-in user
			// should go on.
			if (QaApplication.getUserManager().isLogin()) {
				UserCollectHotelActivity.startActivity(this, mCityId, mStartDateCalendar.getTimeInMillis(), mEndDateCalendar.getTimeInMillis(),
						mDateSelected);
			}
		}
	}

	public String getCityId() {
		return mCityId;
	}

	public String getStar() {
		return mStar;
	}

	private void getNewDataResult(Intent data) {
		// If an extra is missing, the value is 0 ms.
		long begin = data.getLongExtra("beginDate", 0);
		long end = data.getLongExtra("endDate", 0);
		mStartDateCalendar.setTimeInMillis(begin);
		mEndDateCalendar.setTimeInMillis(end);
		mDateWidget.invalidate(mStartDateCalendar, mEndDateCalendar, false);
		// Refetches prices for every hotel already loaded, not just the last page. Setting
		// mDateSelected afterwards makes pages loaded later fetch prices too.
		executeGetCurrentPrice(mAdapter.getData());
		mDateSelected = true;
		mAdapter.setShowMinPrice(true);
	}
}
