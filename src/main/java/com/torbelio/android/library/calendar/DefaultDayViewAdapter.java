/*
 * Builds the default contents of a calendar day cell: it inflates the day layout, adds it to the
 * cell and passes the cell references to the inner views for later updates.
 */
package com.torbelio.android.library.calendar;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * function : 默认Day adapter 实现
 */
public class DefaultDayViewAdapter implements DayViewAdapter {

	@Override
	public void makeCellView(CalendarCellView parent) {
		// Because the root is null, the layout's own root parameters are ignored, and addView
		// applies default ones.
		RelativeLayout day = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, null);
		// Lets the inflated layout mirror the cell's pressed and selected states.
		day.setDuplicateParentStateEnabled(true);

		TextView labelView = (TextView) day.findViewById(R.id.tvDay);
		TextView dayofDayHolidayTagTextView = (TextView) day.findViewById(R.id.tvHolidayStatu);
		LinearLayout llHoliday = (LinearLayout) day.findViewById(R.id.llHoliday);

		parent.addView(day);

		parent.setDayOfMonthTextView(labelView);
		parent.setLlHoliday(llHoliday);
		parent.setDayofDayHolidayTagTextView(dayofDayHolidayTagTextView);
		parent.setRlDay((RelativeLayout) day.findViewById(R.id.rlDay));
		parent.setTvDayDescribe((TextView) day.findViewById(R.id.tvDayDescribe));
	}
}
