package com.torbelio.android.jinnang.bean.hotel;

/**
 * The app's name for the hotel module's HotelCommentPhoto.
 */
public class HotelCommentPhoto extends com.torbelio.android.hotel.bean.HotelCommentPhoto {
}
