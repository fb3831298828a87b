/*
 * Serializable holder for two lists, one of HotelEditorRecommend and one of HotelGreatPrices, each
 * null until its setter runs. The getters return the stored list itself, so changing that list
 * changes this object.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelOnway implements Serializable {

    /**
     * Fixed at 1L so Java serialization uses this value instead of computing one from the class
     * shape; changing it makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    private ArrayList<HotelEditorRecommend> editor_recommend;
    private ArrayList<HotelGreatPrices> great_price;

    public ArrayList<HotelEditorRecommend> getEditor_recommend() {
        return editor_recommend;
    }

    public ArrayList<HotelGreatPrices> getGreat_price() {
        return great_price;
    }

    public void setEditor_recommend(ArrayList<HotelEditorRecommend> editor_recommend) {
        this.editor_recommend = editor_recommend;
    }

    public void setGreat_price(ArrayList<HotelGreatPrices> great_price) {
        this.great_price = great_price;
    }

}
