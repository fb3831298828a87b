/*
 * Event carrying a hotel type int, set at construction and read back through getHotelType.
 */
package com.torbelio.android.jinnang.event;

/**
 * Description 刷新酒店tab数据
 */
public class RefreshHotelTabEvent {

	int	hotelType	= 0;

	public RefreshHotelTabEvent(int hotelType) {
		this.hotelType = hotelType;
	}

	public int getHotelType() {
		return hotelType;
	}
}
