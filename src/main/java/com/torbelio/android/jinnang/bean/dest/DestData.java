/*
 * Holds the city and country lists of a destination listing with their counts and a purchase
 * recommendation list.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class DestData {

    private List<Dest>      citylist;
    private List<Dest>     countrylist;
    private String          countrycount = "";
    private String          citycount    = "";
    private List<BuyRecomm> buy_intro;

    public List<Dest> getCitylist() {
        // A null city list is replaced by a new empty list that is stored, so later calls return
        // the same list and additions to it are kept.
        return citylist == null ? (citylist = new ArrayList<Dest>()) : citylist;
    }

    public void setCitylist(List<Dest> citylist) {
        this.citylist = citylist;
    }

    public List<Dest> getCountrylist() {
        // Unlike getCitylist, a null country list gives a new empty list on each call without
        // storing it, so additions to it are lost.
        return countrylist == null ? new ArrayList<Dest>() : countrylist;
    }

    public void setCountrylist(List<Dest> countrylist) {
        this.countrylist = countrylist;
    }

    public String getCountrycount() {
        return countrycount;
    }

    public void setCountrycount(String countrycount) {
        this.countrycount = TextUtil.filterNull(countrycount);
    }

    public String getCitycount() {
        return citycount;
    }

    public void setCitycount(String citycount) {
        this.citycount = TextUtil.filterNull(citycount);
    }

    /**
     * 原购推荐数据结构
     * @param buy_intro
     */
    public void setBuy_intro(List<BuyRecomm> buy_intro) {
        this.buy_intro = buy_intro;
    }
    public List<BuyRecomm> getBuy_intro() {
        return buy_intro;
    }
}
