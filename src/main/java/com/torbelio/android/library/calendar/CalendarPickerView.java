/*
 * Vertical list of month grids over [minDate, maxDate), at day granularity. init builds the month
 * list and resets the selection; the returned FluentInitializer then sets the mode and the first
 * dates. Clicks and selectDate both go through doSelectDate, which applies the mode's rules to
 * selectedCals. Every change calls notifyDataSetChanged, so MonthAdapter rebinds the visible
 * months, reading the selection, range state and filter for each cell. Listeners are called from
 * onCellClicked, doSelectDate and clearOldSelections.
 */
package com.torbelio.android.library.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 按月纵向排列的日历：在 [minDate, maxDate) 中单选、多选或选择一个日期区间。
 */
public class CalendarPickerView extends ListView {

	public enum SelectionMode {
		SINGLE, MULTIPLE, RANGE
	}

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);

		void onDateUnselected(Date date);
	}

	public interface OnInvalidDateSelectedListener {
		/**
		 * @param isOverMax 区间超过 {@link #getMaxSelectedDays()} 天时为 true，日期不可选时为 false
		 */
		void onInvalidDateSelected(Date date, boolean isOverMax);
	}

	public interface DateSelectableFilter {
		boolean isDateSelectable(Date date);
	}

	private final List<Calendar> months = new ArrayList<Calendar>();
	/**
	 * Selected days at midnight, in insertion order. In RANGE mode there are at most two, start
	 * first, because an earlier second click restarts the range.
	 */
	private final List<Calendar> selectedCals = new ArrayList<Calendar>();
	private Calendar minCal;
	private Calendar maxCal;
	/**
	 * Captured once at construction, so the today mark does not move past midnight while this view
	 * lives.
	 */
	private final Calendar today = Calendar.getInstance();
	private SelectionMode selectionMode = SelectionMode.SINGLE;
	private List<CalendarCellDecorator> decorators;
	private DayViewAdapter dayViewAdapter = new DefaultDayViewAdapter();
	private DateSelectableFilter dateConfiguredListener;
	private OnDateSelectedListener dateListener;
	private OnInvalidDateSelectedListener invalidDateListener;
	/**
	 * Zero or less means range length is unlimited.
	 */
	private int maxSelectedDays;
	private Typeface monthTypeface;
	private final MonthAdapter adapter = new MonthAdapter();

	public CalendarPickerView(Context context) {
		this(context, null);
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDivider(null);
		setDividerHeight(0);
		setAdapter(adapter);
	}

	public FluentInitializer init(Date minDate, Date maxDate) {
		// Equal dates are rejected too, since the half-open range would then be empty.
		if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
			throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + " " + maxDate);
		}
		// Re-initialising drops the previous mode and selection, so inMode must be called again
		// after every init.
		selectionMode = SelectionMode.SINGLE;
		selectedCals.clear();
		minCal = dayStart(minDate);
		maxCal = dayStart(maxDate);
		months.clear();
		Calendar month = (Calendar) minCal.clone();
		month.set(Calendar.DAY_OF_MONTH, 1);
		// Lists every month from minCal's month through maxCal's month inclusive. For example, min
		// on the 15th and max on the 3rd two months later gives three entries. A max on the 1st
		// still adds that month, though all its days fall outside the range.
		while (!month.after(maxCal)) {
			months.add((Calendar) month.clone());
			month.add(Calendar.MONTH, 1);
		}
		validateAndUpdate();
		return new FluentInitializer();
	}

	public class FluentInitializer {

		public FluentInitializer inMode(SelectionMode mode) {
			// Call this before withSelectedDates: init left the mode at SINGLE, where each
			// selected date replaces the previous one.
			selectionMode = mode;
			validateAndUpdate();
			return this;
		}

		public FluentInitializer withSelectedDate(Date date) {
			return withSelectedDates(Collections.singletonList(date));
		}

		public FluentInitializer withSelectedDates(Collection<Date> dates) {
			if (dates != null) {
				for (Date date : dates) {
					selectDate(date);
				}
			}
			return this;
		}
	}

	/**
	 * Uses the default time zone, so every day comparison in this class is in local days.
	 */
	private static Calendar dayStart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private boolean isInRange(Calendar cal) {
		// False before init; maxCal itself is excluded.
		return minCal != null && !cal.before(minCal) && cal.before(maxCal);
	}

	private boolean isSelectable(Date date) {
		return dateConfiguredListener == null || dateConfiguredListener.isDateSelectable(date);
	}

	private void validateAndUpdate() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 像用户点击一样选择日期；日期在范围外或被过滤时不选，返回 false。
	 */
	public boolean selectDate(Date date) {
		if (date == null || minCal == null) {
			return false;
		}
		Calendar cal = dayStart(date);
		// Unlike a click, an out-of-range or filtered date fails silently and no onDateSelected
		// fires. In SINGLE or RANGE mode, clearOldSelections may still send onDateUnselected for
		// replaced dates.
		if (!isInRange(cal) || !isSelectable(cal.getTime())) {
			return false;
		}
		boolean selected = doSelectDate(cal);
		validateAndUpdate();
		return selected;
	}

	private void onCellClicked(Date date) {
		Calendar cal = dayStart(date);
		if (!isInRange(cal) || !isSelectable(cal.getTime())) {
			if (invalidDateListener != null) {
				invalidDateListener.onInvalidDateSelected(date, false);
			}
			return;
		}
		// Read before doSelectDate because in MULTIPLE mode a repeat click removes the date and
		// returns false. wasSelected tells that removal apart from a rejected range end.
		boolean wasSelected = isSelected(cal);
		boolean selected = doSelectDate(cal);
		validateAndUpdate();
		if (dateListener != null) {
			if (selected) {
				dateListener.onDateSelected(cal.getTime());
			} else if (wasSelected) {
				dateListener.onDateUnselected(cal.getTime());
			}
		}
	}

	private boolean doSelectDate(Calendar cal) {
		switch (selectionMode) {
			case RANGE:
				// A full range restarts from the clicked day, and with only a start chosen an
				// earlier day becomes the new start. A click on the start day itself is kept as
				// the end, giving a one-day range.
				if (selectedCals.size() > 1) {
					clearOldSelections();
				} else if (selectedCals.size() == 1 && cal.before(selectedCals.get(0))) {
					clearOldSelections();
				}
				// Example: with maxSelectedDays 7 and a day difference of 10 from the start, the
				// listener gets isOverMax true and the lone start is kept. After a clear above,
				// the size is 0 and this check is skipped.
				if (selectedCals.size() == 1 && maxSelectedDays > 0
						&& CalendarLibraryUtils.getDaysDiff(selectedCals.get(0).getTime(), cal.getTime()) > maxSelectedDays) {
					if (invalidDateListener != null) {
						invalidDateListener.onInvalidDateSelected(cal.getTime(), true);
					}
					return false;
				}
				break;
			case MULTIPLE:
				// A repeat click toggles the day off and returns false, so onCellClicked reports
				// onDateUnselected.
				for (int i = 0; i < selectedCals.size(); i++) {
					if (sameDay(selectedCals.get(i), cal)) {
						selectedCals.remove(i);
						return false;
					}
				}
				break;
			case SINGLE:
			default:
				clearOldSelections();
				break;
		}
		selectedCals.add(cal);
		return true;
	}

	/**
	 * 清除已选日期，每个被清除的日期通知 onDateUnselected。
	 */
	public void clearOldSelections() {
		// Copied first so the listener runs against an already empty selection without affecting
		// the loop.
		List<Calendar> old = new ArrayList<Calendar>(selectedCals);
		selectedCals.clear();
		if (dateListener != null) {
			for (Calendar cal : old) {
				dateListener.onDateUnselected(cal.getTime());
			}
		}
		validateAndUpdate();
	}

	public Date getSelectedDate() {
		// The earliest-inserted date: the range start in RANGE mode, and not necessarily the
		// earliest day in MULTIPLE mode.
		return selectedCals.isEmpty() ? null : selectedCals.get(0).getTime();
	}

	/**
	 * 已选日期；RANGE 模式下为从起点到终点的每一天。
	 */
	public List<Date> getSelectedDates() {
		List<Date> dates = new ArrayList<Date>();
		if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 2) {
			Calendar day = (Calendar) selectedCals.get(0).clone();
			// Both ends are included: a start and end three days apart give four dates. With only
			// a start chosen, the fallback below returns just that day.
			while (!day.after(selectedCals.get(1))) {
				dates.add(day.getTime());
				day.add(Calendar.DATE, 1);
			}
			return dates;
		}
		for (Calendar cal : selectedCals) {
			dates.add(cal.getTime());
		}
		Collections.sort(dates);
		return dates;
	}

	public void scrollToDate(Date date) {
		if (date == null) {
			return;
		}
		Calendar cal = dayStart(date);
		// Matches on year and month; a date outside every listed month leaves the scroll
		// unchanged.
		for (int i = 0; i < months.size(); i++) {
			Calendar month = months.get(i);
			if (month.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && month.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {
				setSelection(i);
				return;
			}
		}
	}

	public List<CalendarCellDecorator> getDecorators() {
		return decorators;
	}

	public void setDecorators(List<CalendarCellDecorator> decorators) {
		this.decorators = decorators;
		validateAndUpdate();
	}

	public void setCustomDayView(DayViewAdapter dayViewAdapter) {
		// Only month views built after this use the new adapter, since makeCellView runs in
		// createMonthView; recycled views keep their cells.
		this.dayViewAdapter = dayViewAdapter;
		validateAndUpdate();
	}

	public void setDateSelectableFilter(DateSelectableFilter listener) {
		// No refresh here, so a new filter shows on the next rebind.
		this.dateConfiguredListener = listener;
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.dateListener = listener;
	}

	public void setOnInvalidDateSelectedListener(OnInvalidDateSelectedListener listener) {
		this.invalidDateListener = listener;
	}

	public int getMaxSelectedDays() {
		return maxSelectedDays;
	}

	public void setMaxSelectedDays(int maxSelectedDays) {
		this.maxSelectedDays = maxSelectedDays;
	}

	public void setMonthCenterTypeface(Typeface typeface) {
		this.monthTypeface = typeface;
		validateAndUpdate();
	}

	private CalendarCellView.RangeState rangeStateOf(Calendar cal) {
		// Returns NONE until both range ends exist, so a lone start shows only through isSelected.
		if (selectionMode != SelectionMode.RANGE || selectedCals.size() != 2) {
			return CalendarCellView.RangeState.NONE;
		}
		if (sameDay(cal, selectedCals.get(0))) {
			return CalendarCellView.RangeState.FIRST;
		}
		if (sameDay(cal, selectedCals.get(1))) {
			return CalendarCellView.RangeState.LAST;
		}
		if (cal.after(selectedCals.get(0)) && cal.before(selectedCals.get(1))) {
			return CalendarCellView.RangeState.MIDDLE;
		}
		return CalendarCellView.RangeState.NONE;
	}

	private boolean isSelected(Calendar cal) {
		for (Calendar selected : selectedCals) {
			if (sameDay(selected, cal)) {
				return true;
			}
		}
		return false;
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every month view has the same structure, so any recycled LinearLayout can be
			// rebound.
			LinearLayout monthView = convertView instanceof LinearLayout ? (LinearLayout) convertView : createMonthView(parent.getContext());
			bindMonth(monthView, months.get(position));
			return monthView;
		}

		private LinearLayout createMonthView(Context context) {
			LinearLayout monthView = new LinearLayout(context);
			monthView.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(context);
			title.setGravity(Gravity.CENTER);
			title.setTextSize(16);
			title.setPadding(0, 24, 0, 24);
			monthView.addView(title);
			// Six rows of seven always hold one month, since a month spans at most six weeks;
			// bindMonth hides the rows it doesn't need.
			for (int w = 0; w < 6; w++) {
				LinearLayout week = new LinearLayout(context);
				week.setOrientation(LinearLayout.HORIZONTAL);
				for (int d = 0; d < 7; d++) {
					CalendarCellView cell = new CalendarCellView(context);
					dayViewAdapter.makeCellView(cell);
					cell.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							onCellClicked((Date) v.getTag());
						}
					});
					week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				}
				monthView.addView(week);
			}
			return monthView;
		}

		private void bindMonth(LinearLayout monthView, Calendar month) {
			TextView title = (TextView) monthView.getChildAt(0);
			title.setText(CalendarLibraryUtils.getFormatMonthByDate(month.getTimeInMillis()));
			if (monthTypeface != null) {
				title.setTypeface(monthTypeface);
			}
			Calendar day = (Calendar) month.clone();
			// Steps back to the Sunday on or before the 1st. A month starting on a Wednesday
			// (DAY_OF_WEEK 4) goes back 4 − 1 = 3 days.
			day.add(Calendar.DATE, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
			for (int w = 0; w < 6; w++) {
				LinearLayout week = (LinearLayout) monthView.getChildAt(w + 1);
				// A row after the first is hidden once its Sunday is past the month. For example,
				// a 28-day month starting on a Sunday hides rows 5 and 6.
				week.setVisibility(w > 0 && day.get(Calendar.MONTH) != month.get(Calendar.MONTH) ? GONE : VISIBLE);
				for (int d = 0; d < 7; d++) {
					CalendarCellView cell = (CalendarCellView) week.getChildAt(d);
					Date date = day.getTime();
					cell.setTag(date);
					cell.setCurrentMonth(day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
					cell.setToday(sameDay(day, today));
					// Order matters: the highlight is reset because the view is reused, and
					// setSelectable comes after setCurrentMonth, whose flag it reads for the
					// enabled state.
					cell.setHighlighted(false);
					cell.setSelected(isSelected(day));
					cell.setRangeState(rangeStateOf(day));
					cell.setSelectable(isInRange(day) && isSelectable(date));
					if (cell.getDayOfMonthTextView() != null) {
						cell.getDayOfMonthTextView().setText(Integer.toString(day.get(Calendar.DAY_OF_MONTH)));
					}
					// Decorators run last so they can override everything set above.
					if (decorators != null) {
						for (CalendarCellDecorator decorator : decorators) {
							decorator.decorate(cell, date);
						}
					}
					day.add(Calendar.DATE, 1);
				}
			}
		}
	}
}
