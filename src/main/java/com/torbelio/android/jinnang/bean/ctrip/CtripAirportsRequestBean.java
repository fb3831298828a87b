/*
 * Builds the body of an airport-list request, which holds only a header of session and identity
 * strings. The header type is nested here and reused by CtripChinaFlightsRequestBean. A default
 * header is created up front, so getHead never returns null on a new request. Each header getter
 * turns a null field into an empty string, so anything that reads through the getters sees ""
 * instead of null.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Request of all airports of the Ctrip open service. */
public class CtripAirportsRequestBean implements Serializable {

    /**
     * A fixed serial version lets Java-serialised instances be read back as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly. setHead can still replace it with null, and getHead then returns null.
     */
    private CtripRequstHead head = new CtripRequstHead();

    public CtripRequstHead getHead() {
        return head;
    }

    public void setHead(CtripRequstHead head) {
        this.head = head;
    }

    /**
     * The shared request header. Its fields stay null inside the object until set; only the
     * getters substitute "".
     */
    public static class CtripRequstHead implements Serializable {

        private static final long serialVersionUID = 1L;

        private String auth;
        private String cid;
        private String ctok;
        private String cver;
        private String lang;
        private String sid;
        private String syscode;

        public String getAuth() {
            return auth == null ? "" : auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getCid() {
            return cid == null ? "" : cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCtok() {
            return ctok == null ? "" : ctok;
        }

        public void setCtok(String ctok) {
            this.ctok = ctok;
        }

        public String getCver() {
            return cver == null ? "" : cver;
        }

        public void setCver(String cver) {
            this.cver = cver;
        }

        public String getLang() {
            return lang == null ? "" : lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getSid() {
            return sid == null ? "" : sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSyscode() {
            return syscode == null ? "" : syscode;
        }

        public void setSyscode(String syscode) {
            this.syscode = syscode;
        }
    }
}
