/*
 * Request object whose fields start with fixed defaults: b is 3, q is 1, v is 0 and contentType is
 * "json". It also holds a fresh header of the type nested in the airports request bean; any of
 * these values can be replaced through its setter.
 */
package com.torbelio.android.jinnang.bean.ctrip;

public class CtripHotCityRequestBean {
    private int b = 3;

    private String contentType = "json";

    private int q = 1;

    private int v = 0;

    /**
     * Each request gets its own header, so two requests share one only if setHead is given the
     * same object.
     */
    private CtripAirportsRequestBean.CtripRequstHead head = new CtripAirportsRequestBean.CtripRequstHead();

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getQ() {
        return q;
    }

    public void setQ(int q) {
        this.q = q;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public CtripAirportsRequestBean.CtripRequstHead getHead() {
        return head;
    }

    public void setHead(CtripAirportsRequestBean.CtripRequstHead head) {
        this.head = head;
    }


}
