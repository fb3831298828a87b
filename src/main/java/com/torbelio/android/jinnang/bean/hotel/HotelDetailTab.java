/*
 * List item with type tag 7 that holds a list of tab titles, a list of integer positions and the
 * index of the selected tab.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.ArrayList;

public class HotelDetailTab implements IMainHotelItem {
    /**
     * selectedPosition starts at 0 until setSelectedPosition is called.
     */
    private int                 selectedPosition;
    private ArrayList<String>   tilteList;
    private ArrayList<Integer>  poistionList;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Keeps the passed lists themselves, not copies, so later changes by the caller show up here.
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
