package com.torbelio.android.hotel.activity.channel;

import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.HotelBoardModel;
import com.torbelio.android.hotel.bean.channel.IMainPostItem;
import com.torbelio.android.hotel.bean.channel.SearchHotel;

/**
 * A channel feed row: a city's hotel board (selections) or its hotels, under the city's name.
 */
public class MainSelectionHotelListData implements IMainHotelItem, IMainPostItem {

    private String cityName;
    private SearchHotel hotels;
    private HotelBoardModel boardModel;
    private int itemType = 1;

    public MainSelectionHotelListData() {
    }

    public MainSelectionHotelListData(int itemType) {
        this.itemType = itemType;
    }

    public HotelBoardModel getBoardModel() {
        return boardModel;
    }

    public void setBoardModel(HotelBoardModel boardModel) {
        this.boardModel = boardModel;
    }

    public SearchHotel getHotels() {
        return hotels;
    }

    public void setHotels(SearchHotel hotels) {
        this.hotels = hotels;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int getItemIType() {
        return itemType;
    }
}
