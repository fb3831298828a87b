/*
 * Holds a city's id and cn_name with its list of hotel boards. It has plain getters and setters
 * with no checks or copies, so the list returned is the one stored.
 */
package com.torbelio.android.jinnang.activity.hotel.model;

import com.torbelio.android.jinnang.bean.post.HotelListDes;

import java.util.List;

/**
 * A city's hotel boards (selections).
 */
public class HotelBoardModel {

    private CityBean city;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<HotelListDes> selection_list;

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public List<HotelListDes> getSelection_list() {
        return selection_list;
    }

    public void setSelection_list(List<HotelListDes> selection_list) {
        this.selection_list = selection_list;
    }

    /**
     * Nested holder for the city's id and cn_name.
     */
    public static class CityBean {

        private String id;
        private String cn_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }
    }
}
