package com.torbelio.android.jinnang.activity.hotel;

/**
 * The app's name for the hotel module's guests choice screen; its starters open that screen.
 */
public class NumberOfPeopleSelectActivity extends com.torbelio.android.hotel.activity.common.NumberOfPeopleSelectActivity {
}
