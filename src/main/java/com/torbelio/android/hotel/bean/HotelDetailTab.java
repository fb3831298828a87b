/*
 * Holds the tab titles, a list of integers and the selected index for a tab-bar item with list
 * code 7.
 */
package com.torbelio.android.hotel.bean;

import java.util.ArrayList;

public class HotelDetailTab implements IMainHotelItem {

    private ArrayList<String> tilteList;
    private ArrayList<Integer> poistionList;
    /**
     * Starts at 0 until setSelectedPosition changes it.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Stores both list references as given, without copying, so later changes by the caller show
     * through.
     */
    public HotelDetailTab(ArrayList<String> tilteList, ArrayList<Integer> poistionList) {
        this.tilteList = tilteList;
        this.poistionList = poistionList;
    }

    public ArrayList<String> getTilteList() {
        return tilteList;
    }

    public void setTilteList(ArrayList<String> tilteList) {
        this.tilteList = tilteList;
    }

    public ArrayList<Integer> getPoistionList() {
        return poistionList;
    }

    public void setPoistionList(ArrayList<Integer> poistionList) {
        this.poistionList = poistionList;
    }

    @Override
    public int getItemIType() {
        return 7;
    }
}
