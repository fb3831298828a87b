/*
 * Footer bar for the hotel list with sort, date and filter controls and the chosen stay dates. All
 * three controls send their clicks to onClick, which passes them to
 * callbackWidgetViewClickListener so the owner can tell them apart by view id. initDate shows the
 * start date, end date and number of nights, and showFooter and hideFooter toggle the whole bar.
 * onCreateView must run first, because the other methods use the views it looks up.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.Calendar;

public class CityHotelListFooterWidget extends ExLayoutWidget implements View.OnClickListener {

	private LinearLayout mLlFooterView;
	private LinearLayout mSortButton;
	private RelativeLayout mSelectTimeButton;
	private LinearLayout mLlFilterPoiList;

	private QaTextView mTvStartDate;
	private QaTextView mTvEndDate;
	private QaTextView mTvTotalNights;

	public CityHotelListFooterWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.item_hotel_list_fragment_footer, null);

		mLlFooterView = (LinearLayout) rootView.findViewById(R.id.llFooterView);
		mSortButton = (LinearLayout) rootView.findViewById(R.id.ll_hotel_list_sort);
		mSelectTimeButton = (RelativeLayout) rootView.findViewById(R.id.rl_select_time);
		mLlFilterPoiList = (LinearLayout) rootView.findViewById(R.id.ll_hotel_filter);

		mTvStartDate = (QaTextView) rootView.findViewById(R.id.qtv_start_date);
		mTvEndDate = (QaTextView) rootView.findViewById(R.id.qtv_end_date);
		mTvTotalNights = (QaTextView) rootView.findViewById(R.id.qtv_total_nights);

		// The widget is the listener for all three controls, so only the view id tells the owner
		// which one was pressed.
		mSortButton.setOnClickListener(this);
		mSelectTimeButton.setOnClickListener(this);
		mLlFilterPoiList.setOnClickListener(this);

		return rootView;
	}

	/**
	 * 初始化上次选择的时间
	 * 
	 * @param startCal
	 * @param endCal
	 */
	public void initDate(Calendar startCal, Calendar endCal) {
		String result = QaTimeUtil.getCalendarTimeToString(startCal);
		// Keeps the text after the first 年 so the year is dropped; for a string shaped Y年M月D日 the
		// view shows M月D日. A string without 年 makes index 1 out of bounds.
		mTvStartDate.setText(result.split("年")[1]);

		result = QaTimeUtil.getCalendarTimeToString(endCal);
		mTvEndDate.setText(result.split("年")[1]);

		// The night count comes from QaTimeUtil for the two calendars and is put into the
		// fmt_total_nights format as a string.
		int totalNights = QaTimeUtil.getDaysBettweenCalendar(startCal, endCal);
		mTvTotalNights.setText(getActivity().getString(R.string.fmt_total_nights, String.valueOf(totalNights)));
	}

	/**
	 * Visibility changes act on the inner footer layout, not on the root view returned by
	 * onCreateView.
	 */
	public void showFooter() {
		ViewUtil.showView(mLlFooterView);
	}

	public void hideFooter() {
		ViewUtil.hideView(mLlFooterView);
	}

	@Override
	public void onClick(View v) {
		callbackWidgetViewClickListener(v);
	}

}
