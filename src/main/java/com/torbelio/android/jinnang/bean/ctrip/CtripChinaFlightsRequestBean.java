/*
 * Builds a flight price request: departure and arrival city codes, a start and end date, and the
 * shared CtripRequstHead. Every string getter returns "" for an unset field. The head is created
 * up front, so a new request always has one to fill.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Request of the lowest prices of domestic flights between two cities (dcty to acty) from start to end. */
public class CtripChinaFlightsRequestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dcty;
    private String acty;
    /**
     * Start and end are plain strings; nothing here checks their format or that start comes before
     * end.
     */
    private String start;
    private String end;
    /**
     * Each request gets its own header instance, so filling one request's head leaves others
     * untouched unless setHead shares one between them.
     */
    private CtripAirportsRequestBean.CtripRequstHead head = new CtripAirportsRequestBean.CtripRequstHead();

    public String getDcty() {
        return dcty == null ? "" : dcty;
    }

    public void setDcty(String dcty) {
        this.dcty = dcty;
    }

    public String getActy() {
        return acty == null ? "" : acty;
    }

    public void setActy(String acty) {
        this.acty = acty;
    }

    public String getStart() {
        return start == null ? "" : start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end == null ? "" : end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public CtripAirportsRequestBean.CtripRequstHead getHead() {
        return head;
    }

    public void setHead(CtripAirportsRequestBean.CtripRequstHead head) {
        this.head = head;
    }
}
