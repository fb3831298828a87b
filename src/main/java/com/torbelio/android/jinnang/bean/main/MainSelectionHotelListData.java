/*
 * Carries a city name, a SearchHotel result and a HotelBoardModel as one item that fits both the
 * hotel feed and the post feed, since it implements both item interfaces. Unlike the fixed-type
 * items, its type is a field. It is 1 by default, or whatever the int constructor receives, and
 * getItemIType returns it for both interfaces.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.jinnang.activity.hotel.model.HotelBoardModel;
import com.torbelio.android.jinnang.bean.search.SearchHotel;

public class MainSelectionHotelListData implements IMainHotelItem, IMainPostItem {

    private String     cityName;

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
