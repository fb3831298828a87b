/*
 * Runs on each cell after the picker binds it, last, so its changes win over the defaults.
 */
package com.torbelio.android.library.calendar;

import java.util.Date;

/**
 * 每次绑定日期格子后调用，可改变格子的文字和样式。
 */
public interface CalendarCellDecorator {

	void decorate(CalendarCellView cellView, Date date);
}
