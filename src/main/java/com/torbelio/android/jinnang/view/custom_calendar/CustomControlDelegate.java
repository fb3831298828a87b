/*
 * Callback for custom controls; CustomCalendar sends the tapped DayCellForCustomCalendar and
 * ACTION_DAY_CLICK, so implementers cast both arguments.
 */
package com.torbelio.android.jinnang.view.custom_calendar;

/**
 * Receives the actions of a custom control: the control (a day cell for {@link CustomCalendar})
 * and the action (a {@link CustomCalendar.ACTION}).
 */
public interface CustomControlDelegate {

    void customControlOnAction(Object contorl, Object actionTypeEnum);
}
