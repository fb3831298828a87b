/*
 * Realm model holding string fields plus an isCommon flag, persisted through Realm because it
 * extends RealmObject. Its getters and setters read and write the fields directly. equals and
 * hashCode only delegate to the superclass, so they add no field-based comparison.
 */
package com.torbelio.analytics.bean;

import io.realm.RealmObject;

/**
 * 对page和event进行缓存
 */

public class PageInfo extends RealmObject {

    public String v; //版本
    public String c_n; //城市
    public String c_id;
    public String t_n; //目的地
    public String t_id;
    public String p_n; //入口名
    public String p_id;
    public String d_v; //实验名
    public String d_n;
    /**
     * Has no accessor methods; code reads and writes it as a public field.
     */
    public boolean isCommon;

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getC_n() {
        return c_n;
    }

    public void setC_n(String c_n) {
        this.c_n = c_n;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getT_n() {
        return t_n;
    }

    public void setT_n(String t_n) {
        this.t_n = t_n;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getP_n() {
        return p_n;
    }

    public void setP_n(String p_n) {
        this.p_n = p_n;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getD_v() {
        return d_v;
    }

    public void setD_v(String d_v) {
        this.d_v = d_v;
    }

    public String getD_n() {
        return d_n;
    }

    public void setD_n(String d_n) {
        this.d_n = d_n;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Field accessors that Realm's proxy (io.realm.PageInfoRealmProxy) overrides for managed objects.
     */
    public String realmGet$c_id() {
        // Each accessor of this form returns its field directly, and they exist only for the id
        // fields and the d_ fields.
        return c_id;
    }

    public String realmGet$t_id() {
        return t_id;
    }

    public String realmGet$p_id() {
        return p_id;
    }

    public String realmGet$d_v() {
        return d_v;
    }

    public String realmGet$d_n() {
        return d_n;
    }
}
