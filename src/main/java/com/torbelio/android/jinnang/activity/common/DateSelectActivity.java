package com.torbelio.android.jinnang.activity.common;

/**
 * The app's name for the hotel module's stay picker: its static starters open that screen, and
 * the stay comes back in "data01" as a list of the check-in and check-out dates.
 */
public class DateSelectActivity extends com.torbelio.android.hotel.activity.common.DateSelectActivity {
}
