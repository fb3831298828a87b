/*
 * A photo count kept as text, and a list of photos, as received.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.util.ArrayList;

public class PoiPhotos {

    /**
     * Kept as a string and not checked against the size of photo_list.
     */
    private String total_number;
    private ArrayList<PoiPhoto> photo_list;

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public ArrayList<PoiPhoto> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(ArrayList<PoiPhoto> photo_list) {
        this.photo_list = photo_list;
    }

}
