/*
 * Groups two guide lists for a destination, one for the city and one for its country. Both stay
 * null until they are set.
 */
package com.torbelio.android.guide.bean.dest;

import java.util.ArrayList;

public class CityJnList {

    /** 该城市的单品指南JnInfoJson*/
    private ArrayList<JnInfoJson> cityJnList;
    /** 该国家的指南 JnInfoJson*/
    private ArrayList<JnInfoJson> countryJnList;

    public ArrayList<JnInfoJson> getCityJnList() {
        return cityJnList;
    }

    public void setCityJnList(ArrayList<JnInfoJson> cityJnList) {
        this.cityJnList = cityJnList;
    }

    public ArrayList<JnInfoJson> getCountryJnList() {
        return countryJnList;
    }

    public void setCountryJnList(ArrayList<JnInfoJson> countryJnList) {
        this.countryJnList = countryJnList;
    }
}
