/*
 * Declares an empty public class with no fields or methods.
 */
package com.torbelio.android.jinnang.activity.hotel;

public class HotelFilterMapViewDelegate {}
