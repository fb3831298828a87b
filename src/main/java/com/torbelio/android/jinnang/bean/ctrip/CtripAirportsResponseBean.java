/*
 * Models a response that carries a list of airport records, plus one fixed airport record that
 * fastjson parses on demand. The nested airport type keeps codes and names as strings and nests
 * three small beans for English name forms, district data and coordinates. Every string field
 * starts as an empty string and each nested bean starts as a new instance, so a record parsed from
 * JSON that lacks a key keeps that default instead of null. The airport type and the nested beans
 * are Serializable with fixed serialVersionUID values, so serialized copies stay readable while
 * their fields stay compatible.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

public class CtripAirportsResponseBean extends CtripBaseBean {

    /**
     * Null until it is set or parsed; getRdata returns it as is, so callers must handle null.
     */
    private ArrayList<CtripAirport> rdata;

    public ArrayList<CtripAirport> getRdata() {
        return rdata;
    }

    public void setRdata(ArrayList<CtripAirport> rdata) {
        this.rdata = rdata;
    }

    /**
     * Fixed JSON record for one airport whose keys match the fields of the nested airport type; it
     * has no section key, so the parsed object keeps an empty section.
     */
    private static String BeijingJson = "{\"code\": \"BJS\",\"name\": \"北京\",\"apcode\": \"PEK\",\"apname\": \"首都国际机场\",\"apsname\": \"首都\",\"caname\": \"北京首都\",\"hflag\": \"245.00000000000\",\"flag\": 0,\"einfo\": {\"ename\": \"Beijing\",\"jp\": \"BJ\",\"py\": \"Beijing\"},\"dinfo\": {\"cid\": 1,\"cname\": \"中国\",\"pid\": 1,\"pname\": \"北京\",\"cityid\": 1,\"cityname\": \"北京\"},\"cinfo\": {\"lat\": \"39.90499\",\"lon\": \"116.40529\"}}";

    /**
     * Parses the fixed record on every call, so each caller gets a separate object, and changing
     * one result does not affect later calls.
     */
    public static CtripAirport getBeijingAirport() {
        return JSON.parseObject(BeijingJson, CtripAirport.class);
    }

    public static class CtripAirport implements Serializable {
        private static final long serialVersionUID = 7565332488980317709L;
        private String code = "";
        private String name = "";
        private String apcode = "";
        private String apname = "";
        private String apsname = "";
        private String caname = "";
        /**
         * Kept as text; nothing here converts it to a number.
         */
        private String hflag = "";
        /**
         * Defaults to 0 when the key is missing from the parsed JSON.
         */
        private int flag;

        /**
         * Created eagerly, so getEinfo, getDinfo and getCinfo return a non-null bean unless a
         * setter is passed null.
         */
        private EinfoBean einfo = new EinfoBean();
        private DinfoBean dinfo = new DinfoBean();
        private CinfoBean cinfo = new CinfoBean();

        /**
         * Starts empty and changes only through setSection or a matching JSON key.
         */
        private String section = "";

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApcode() {
            return apcode;
        }

        public void setApcode(String apcode) {
            this.apcode = apcode;
        }

        public String getApname() {
            return apname;
        }

        public void setApname(String apname) {
            this.apname = apname;
        }

        public String getApsname() {
            return apsname;
        }

        public void setApsname(String apsname) {
            this.apsname = apsname;
        }

        public String getCaname() {
            return caname;
        }

        public void setCaname(String caname) {
            this.caname = caname;
        }

        public String getHflag() {
            return hflag;
        }

        public void setHflag(String hflag) {
            this.hflag = hflag;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public EinfoBean getEinfo() {
            return einfo;
        }

        public void setEinfo(EinfoBean einfo) {
            this.einfo = einfo;
        }

        public DinfoBean getDinfo() {
            return dinfo;
        }

        public void setDinfo(DinfoBean dinfo) {
            this.dinfo = dinfo;
        }

        public CinfoBean getCinfo() {
            return cinfo;
        }

        public void setCinfo(CinfoBean cinfo) {
            this.cinfo = cinfo;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

    }

    public static class EinfoBean implements Serializable {

        private static final long serialVersionUID = -4390330311731372545L;
        private String ename = "";
        private String jp = "";
        private String py = "";

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getJp() {
            return jp;
        }

        public void setJp(String jp) {
            this.jp = jp;
        }

        public String getPy() {
            return py;
        }

        public void setPy(String py) {
            this.py = py;
        }
    }

    public static class DinfoBean implements Serializable {

        private static final long serialVersionUID = 5114876176988522168L;
        /**
         * Numeric ids default to 0 when absent, so here a 0 cannot be told apart from a missing
         * value.
         */
        private int cid;
        private String cname = "";
        private int pid;
        private String pname = "";
        private int cityid;
        private String cityname = "";

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }
    }

    public static class CinfoBean implements Serializable {

        private static final long serialVersionUID = 171394109405088222L;
        /**
         * Coordinates are strings, so a value such as "39.90499" must be parsed, for example with
         * Double.parseDouble, before any arithmetic; the empty default would make that call throw
         * NumberFormatException.
         */
        private String lat = "";
        private String lon = "";

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
