/*
 * Builds the hotel-search footer of a city page and keeps the chosen check-in and check-out times.
 * On creation it takes a default range from QaTimeUtil.getLastOffsetDay(28) and shows it through
 * changeHotelTime. Tapping either date row starts a day picker for result with mRequestCode, and
 * the picked dates are only applied when the host calls changeHotelTime. The search button and the
 * two hotel list areas open hotel screens with the city id and the name set by invalidate, and
 * they record analytics keys first.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.activity.hotel.CityHotelEditorRecommendsActivity;
import com.torbelio.android.jinnang.activity.hotel.CityHotelGreatPriceActivity;
import com.torbelio.android.jinnang.activity.hotel.CityHotelListActivity;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.Calendar;

/**
 * 目的地CityList详情Footer
 */
public class CityDetailListFooterWidget extends ExLayoutWidget implements View.OnClickListener {

	private TextView mTvHotelDateStart;
	private TextView mTvHotelDateEnd;

	private TextView mTvHotelTimeStart;
	private TextView mTvHotelTimeEnd;
	private String mCityId;
	private String mCityName;
	/**
	 * Check-in and check-out times in epoch milliseconds, as read by Calendar.setTimeInMillis;
	 * changeHotelTime keeps them in step with the labels.
	 */
	private long startTime;
	private long endTime;
	/**
	 * One code is used for both day pickers and for the hotel list screen.
	 */
	private int mRequestCode;

	public CityDetailListFooterWidget(Activity activity, String cityId, int requestCode) {
		super(activity);
		this.mCityId = cityId;
		this.mRequestCode = requestCode;
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_citydetail_footer, null);
		initContentView(contentView);
		return contentView;
	}

	private void initContentView(View contentView) {

		initHotelDiv(contentView);
		addListener(contentView);
	}

	/**
	 * Only the Chinese name is kept; until this runs, mCityName is null when it is passed to the
	 * hotel screens.
	 */
	public void invalidate(CityDetail cityDetail) {
		mCityName = cityDetail.getCnname();
	}

	public void onClick(View v) {
		// Computed on every click, though only the three hotel-list cases record it.
		String key = UmengAgent.isWebHotel() ? "CityHotellisth5" : "CityHotellistnative";
		switch (v.getId()) {
			case R.id.rlHotelChooseBegintime:
				// true marks the check-in row and false (next case) the check-out row; both
				// receive the current range.
				DayPickerActivity.startHotelDayPickerForResult(getActivity(), true, startTime, endTime, mRequestCode);
				break;
			case R.id.rlHotelChooseEndtime:
				DayPickerActivity.startHotelDayPickerForResult(getActivity(), false, startTime, endTime, mRequestCode);
				break;
			case R.id.tvFindHotel:
				UmengAgent.onEvent(getActivity(), "City(hotelsearch)");
				UmengAgent.saveEventList("umeng_key_event", key);
				CityHotelListActivity.startActivityForResult(getActivity(), mCityId, mCityName, startTime, endTime, "app_android_city_search", mRequestCode);
				break;
			case R.id.flCityHotelEditor:// 跳转编辑推荐列表
				UmengAgent.saveEventList("umeng_key_event", key);
				CityHotelEditorRecommendsActivity.startActivity(getActivity(), mCityId, mCityName);
				break;
			case R.id.flCityHotelExtra:// 跳转特价酒店列表
				UmengAgent.saveEventList("umeng_key_event", key);
				CityHotelGreatPriceActivity.startActivity(getActivity(), mCityId, mCityName);
				break;
		}
	}

	private void addListener(View contentView) {
		contentView.findViewById(R.id.flCityHotelEditor).setOnClickListener(this);
		contentView.findViewById(R.id.flCityHotelExtra).setOnClickListener(this);
		contentView.findViewById(R.id.rlHotelChooseBegintime).setOnClickListener(this);
		contentView.findViewById(R.id.rlHotelChooseEndtime).setOnClickListener(this);
		contentView.findViewById(R.id.tvFindHotel).setOnClickListener(this);
	}

	private void initHotelDiv(View contentView) {
		mTvHotelDateStart = (TextView) contentView.findViewById(R.id.tv_hotel_date_left);
		mTvHotelDateEnd = (TextView) contentView.findViewById(R.id.tv_hotel_date_right);
		mTvHotelTimeStart = (TextView) contentView.findViewById(R.id.tv_hotel_start_time);
		mTvHotelTimeEnd = (TextView) contentView.findViewById(R.id.tv_hotel_end_time);
		initHotelTime();
	}

	private void initHotelTime() {
		//默认获取4个星期的周期
		long[] times = QaTimeUtil.getLastOffsetDay(28);
		// Index 0 is taken as check-in and index 1 as check-out.
		startTime = times[0];
		endTime = times[1];
		changeHotelTime(startTime, endTime);
		mTvHotelTimeStart.setText(QaTimeUtil.getDayWeek(startTime));
		mTvHotelTimeEnd.setText(QaTimeUtil.getDayWeek(endTime));
	}

	/**
	 * Public so the host can apply dates chosen in the day picker; it renders the start date, the
	 * end date followed by the night count, and both weekdays, then stores the pair.
	 */
	public void changeHotelTime(long startTime, long endTime) {
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTimeInMillis(startTime);
		Calendar endCalender = Calendar.getInstance();
		endCalender.setTimeInMillis(endTime);

		mTvHotelDateStart.setText(QaTimeUtil.getCalendarTimeToString(startCalendar));
		// The nights text formats fmt_total_nights with the day difference QaTimeUtil computes
		// between the two calendars.
		mTvHotelDateEnd.setText(QaTimeUtil.getCalendarTimeToString(endCalender) + " "
				+ getActivity().getResources().getString(R.string.fmt_total_nights, QaTimeUtil.getDaysBettweenCalendar(startCalendar, endCalender)));

		mTvHotelTimeStart.setText(QaTimeUtil.getDayWeek(startTime));
		mTvHotelTimeEnd.setText(QaTimeUtil.getDayWeek(endTime));

		// The parameters shadow the fields, so this. is required; the stored values are what the
		// next picker launch and hotel search receive.
		this.startTime = startTime;
		this.endTime = endTime;
	}

}
