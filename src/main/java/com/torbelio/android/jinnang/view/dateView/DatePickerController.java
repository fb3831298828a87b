package com.torbelio.android.jinnang.view.dateView;

/**
 * Callbacks through which the date picker reports month changes and selections, and from which it
 * asks for per-day text and the year limit.
 */
public interface DatePickerController {

	/**
	 * 滑动改变日期
	 * 
	 * @param month
	 */
	public void onMonthShowChange(String month);

	/**
	 * 选中单个日期
	 * 
	 * @param day
	 */
	public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);

	/**
	 * 选中日期范围
	 * 
	 * @param selectedDays
	 */
	public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

	/**
	 * 获取日期的信息
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public String getDayInfo(int year, int month, int day);

	/**
	 * 最大年份
	 * 
	 * @return
	 */
	public int getMaxYear();

}
