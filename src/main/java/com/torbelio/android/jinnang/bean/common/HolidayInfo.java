package com.torbelio.android.jinnang.bean.common;

/**
 * A holiday of the calendar (its date and name): the hotel module's holiday info.
 */
public class HolidayInfo extends com.torbelio.android.hotel.bean.common.HolidayInfo {
}
