/*
 * One day cell of the month grid. The picker sets its flags while binding it, and the selected,
 * range and highlight setters recompute the background and day-number colour through refreshLook.
 * Its content views are plain references handed in from outside; the cell never creates them, so
 * any of them may be null.
 */
package com.torbelio.android.library.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 日历中的一个日期格子；内容视图由 {@link DayViewAdapter} 生成。
 */
public class CalendarCellView extends FrameLayout {

	public enum RangeState {
		NONE, FIRST, MIDDLE, LAST
	}

	private static final int[] STATE_SELECTABLE = {android.R.attr.state_enabled};

	private boolean selectable;
	private boolean currentMonth;
	private boolean today;
	private boolean highlighted;
	/**
	 * Stays NONE unless the picker is in RANGE mode with both ends chosen.
	 */
	private RangeState rangeState = RangeState.NONE;

	private TextView dayOfMonthTextView;
	private TextView dayofDayHolidayTagTextView;
	private TextView tvDayDescribe;
	private LinearLayout llHoliday;
	private RelativeLayout rlDay;

	public CalendarCellView(Context context) {
		super(context);
	}

	public CalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelectable(boolean isSelectable) {
		this.selectable = isSelectable;
		// Enabled follows the current-month flag, not this one, so setCurrentMonth must run first,
		// as bindMonth does.
		setEnabled(currentMonth);
		refreshLook();
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setCurrentMonth(boolean isCurrentMonth) {
		this.currentMonth = isCurrentMonth;
		// INVISIBLE rather than GONE keeps the padding days' space, so the weighted seven columns
		// stay aligned.
		setVisibility(isCurrentMonth ? VISIBLE : INVISIBLE);
	}

	public boolean isCurrentMonth() {
		return currentMonth;
	}

	public void setToday(boolean isToday) {
		// No refresh here: today plays no part in refreshLook.
		this.today = isToday;
	}

	public boolean isToday() {
		return today;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		refreshLook();
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setRangeState(RangeState rangeState) {
		this.rangeState = rangeState;
		refreshLook();
	}

	public RangeState getRangeState() {
		return rangeState;
	}

	/**
	 * 选中的格子（或区间内的格子）用底色区分，不可选的用灰字，高亮的用红字。
	 */
	private void refreshLook() {
		int bg = Color.TRANSPARENT;
		// Selection or either range end takes the first fill and a middle day takes the second.
		// For example, FIRST with selectable false still gets the first fill and white text,
		// because the white override runs after the grey choice.
		if (isSelected() || rangeState == RangeState.FIRST || rangeState == RangeState.LAST) {
			bg = 0xFF30C37A;
		} else if (rangeState == RangeState.MIDDLE) {
			bg = 0xFFBDEBD3;
		}
		setBackgroundColor(bg);
		// The text view exists only after setDayOfMonthTextView; until then only the background
		// changes.
		if (dayOfMonthTextView != null) {
			int color = !selectable ? 0xFFBBBBBB : highlighted ? 0xFFE85A4F : 0xFF333333;
			if (bg == 0xFF30C37A) {
				color = Color.WHITE;
			}
			dayOfMonthTextView.setTextColor(color);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// refreshLook runs after super so that isSelected() already returns the new state.
		super.setSelected(selected);
		refreshLook();
	}

	public TextView getDayOfMonthTextView() {
		return dayOfMonthTextView;
	}

	public void setDayOfMonthTextView(TextView dayOfMonthTextView) {
		this.dayOfMonthTextView = dayOfMonthTextView;
	}

	public TextView getDayofDayHolidayTagTextView() {
		return dayofDayHolidayTagTextView;
	}

	public void setDayofDayHolidayTagTextView(TextView dayofDayHolidayTagTextView) {
		this.dayofDayHolidayTagTextView = dayofDayHolidayTagTextView;
	}

	public TextView getTvDayDescribe() {
		return tvDayDescribe;
	}

	public void setTvDayDescribe(TextView tvDayDescribe) {
		this.tvDayDescribe = tvDayDescribe;
	}

	public LinearLayout getLlHoliday() {
		return llHoliday;
	}

	public void setLlHoliday(LinearLayout llHoliday) {
		this.llHoliday = llHoliday;
	}

	public RelativeLayout getRlDay() {
		return rlDay;
	}

	public void setRlDay(RelativeLayout rlDay) {
		this.rlDay = rlDay;
	}
}
