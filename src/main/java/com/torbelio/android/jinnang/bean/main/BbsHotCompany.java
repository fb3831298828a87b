package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class BbsHotCompany implements Serializable {

    private String photo;
    private String country_name;
    private String desc;
    private String count;
    private String citys;
    private String country_id;

    public String getPhoto() {
        return photo;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCount() {
        return count;
    }

    public String getCitys() {
        return citys;
    }

    public String getCountry_id() {
        return country_id;
    }

}
