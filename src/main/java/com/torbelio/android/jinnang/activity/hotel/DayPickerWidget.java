/*
 * Displays a stay's start and end dates and shows or hides a price label, inside a plugin layout
 * widget whose whole root view reports taps through the base class callback. onCreateView must run
 * before invalidate, because invalidate writes to the text views looked up there.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTimeUtil;

import java.util.Calendar;

public class DayPickerWidget extends ExLayoutWidget {

	private TextView mTvStartDate;

	private TextView mTvEndDate;

	private TextView mTvTextPrice;

	
	public DayPickerWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {

		View rootView = activity.getLayoutInflater().inflate(R.layout.view_hotel_time_select, null);

		mTvStartDate = (TextView)rootView.findViewById(R.id.qtv_start_date);
		mTvEndDate = (TextView)rootView.findViewById(R.id.qtv_end_date);
		mTvTextPrice = (TextView)rootView.findViewById(R.id.tvTextPrice);
		
		
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
				
			}
		});
		return rootView;
	}

	public void invalidate(Calendar calendarStart, Calendar calendarEnd, boolean showGroupBooking) {
		// Keeps only the text after the first 年, so the year part is dropped; a formatted string
		// without 年 makes index 1 throw.
		mTvStartDate.setText(QaTimeUtil.getCalendarTimeToString(calendarStart).split("年")[1]);
		mTvEndDate.setText(QaTimeUtil.getCalendarTimeToString(calendarEnd).split("年")[1]);
		mTvTextPrice.setVisibility(showGroupBooking ? View.VISIBLE : View.INVISIBLE);
	}


}
