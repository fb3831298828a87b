/*
 * A serializable bean collecting the tied insurance fields: pid, cid, a begin and end date, the
 * areas, compon_data and the insured people. It only stores values. Nothing here checks that the
 * dates are ordered or that the list is filled.
 */
package com.torbelio.android.order.bean.insurance;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The tied insurance part of an order as sent with the submit request.
 */
public class TieInsuranceBuyJson implements Serializable {

    private String pid = "";
    private String cid = "";
    private String date_begin = "";
    private String date_end = "";
    /**
     * The areas are held as one string, not a list, so callers must build that string before
     * setting it.
     */
    private String insurance_areas = "";
    /**
     * A raw HashMap with no type parameters, null until set. Its keys and values are whatever the
     * caller puts in.
     */
    private HashMap compon_data;
    /**
     * Null until set; the list is stored as given, without copying.
     */
    private List<InsuredPeopleInfo> insured;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDate_begin() {
        return date_begin;
    }

    public void setDate_begin(String date_begin) {
        this.date_begin = date_begin;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getInsurance_areas() {
        return insurance_areas;
    }

    public void setInsurance_areas(String insurance_areas) {
        this.insurance_areas = insurance_areas;
    }

    public HashMap getCompon_data() {
        return compon_data;
    }

    public void setCompon_data(HashMap compon_data) {
        this.compon_data = compon_data;
    }

    public List<InsuredPeopleInfo> getInsured() {
        return insured;
    }

    public void setInsured(List<InsuredPeopleInfo> insured) {
        this.insured = insured;
    }
}
