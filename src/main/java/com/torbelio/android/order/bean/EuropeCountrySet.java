/*
 * Serializable holder for a product's set of countries: a count string, two country lists, a list
 * of combination strings and a rail-type code. setIs_raileuro is the only place that derives
 * isEuroRail from that code.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 欧铁产品对象
 */
public class EuropeCountrySet implements Serializable {

    private String country_count = "";
    private List<EuropeCountry> country_list;
    private List<String> country_combine;
    private List<EuropeCountry> allcountry_list;
    private String is_raileuro = "";//	1欧铁 2非欧铁
    /**
     * Derived flag, true only after setIs_raileuro receives a value that equals "1" once filtered;
     * "2", empty or any other value gives false. Writing is_raileuro by any other route leaves
     * this flag unchanged.
     */
    private boolean isEuroRail;


    public String getCountry_count() {
        return country_count;
    }

    public void setCountry_count(String country_count) {
        this.country_count = TextUtil.filterNull(country_count);
    }


    public List<EuropeCountry> getCountry_list() {
        return country_list;
    }

    public void setCountry_list(List<EuropeCountry> country_list) {
        this.country_list = country_list;
    }

    public List<String> getCountry_combine() {
        return country_combine;
    }

    public void setCountry_combine(List<String> country_combine) {
        this.country_combine = country_combine;
    }

    public String getIs_raileuro() {
        return is_raileuro;
    }

    public void setIs_raileuro(String is_raileuro) {
        this.is_raileuro = TextUtil.filterNull(is_raileuro);
        this.isEuroRail = "1".equals(this.is_raileuro);
    }


    public List<EuropeCountry> getAllcountry_list() {
        return allcountry_list;
    }

    public void setAllcountry_list(List<EuropeCountry> allcountry_list) {
        this.allcountry_list = allcountry_list;
    }

    public boolean isEuroRail() {
        return isEuroRail;
    }
}
