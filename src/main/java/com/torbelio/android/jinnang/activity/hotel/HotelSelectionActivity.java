package com.torbelio.android.jinnang.activity.hotel;

/**
 * The app's name for the hotel module's selection (ranking list) screen; its static starters
 * open that screen.
 */
public class HotelSelectionActivity extends com.torbelio.android.hotel.activity.selection.HotelSelectionActivity {
}
