/*
 * Called once for each new cell, when a month view is built, to give it its content views.
 */
package com.torbelio.android.library.calendar;

/**
 * 为日历的每个日期格子生成内容视图。
 */
public interface DayViewAdapter {

	void makeCellView(CalendarCellView parent);
}
