/*
 * Stores the request side of a logged request as a Realm object: the date and index it shares with
 * its parent record, and the header and parameter pairs as lists of RealmMap rows. Two ignored
 * maps give a plain key/value view of the same data. They are never built from the lists here, so
 * they hold only what a caller last passed to their setters. Accessors go through
 * realmGet$/realmSet$ so that a managed proxy can substitute the stored row for the fields.
 */
package com.example.deviceinfomanager.netlog.database;

import io.realm.NetRequestRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

/**
 * The request side of a logged request: its header and parameter pairs.
 */
public class NetRequest extends RealmObject implements NetRequestRealmProxyInterface {

    private String date;
    private int index;
    /**
     * Pairs kept as a list in stored order. Unlike a map, a list can hold the same key more than
     * once.
     */
    private RealmList<RealmMap> header;
    private RealmList<RealmMap> params;
    /**
     * Filled from the stored pairs when the record is read back; not stored.
     */
    @Ignore
    private Map<String, String> headerMap;
    /**
     * Filled from the stored pairs when the record is read back; not stored.
     */
    @Ignore
    private Map<String, String> paramsMap;

    /**
     * Injects the Realm context only when this instance is a generated proxy, and otherwise leaves
     * the fields at their defaults.
     */
    public NetRequest() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public int getIndex() {
        return realmGet$index();
    }

    public void setIndex(int index) {
        realmSet$index(index);
    }

    public RealmList<RealmMap> getHeader() {
        return realmGet$header();
    }

    public void setHeader(RealmList<RealmMap> header) {
        realmSet$header(header);
    }

    public RealmList<RealmMap> getParams() {
        return realmGet$params();
    }

    public void setParams(RealmList<RealmMap> params) {
        realmSet$params(params);
    }

    /**
     * Null until setHeaderMap is called. Changing the header list does not update it, and setting
     * it does not update the list.
     */
    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    /**
     * Same rules as getHeaderMap: null until set, and independent of params.
     */
    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    /**
     * Plain field access for an unmanaged object. A managed proxy overrides these to use the
     * stored row.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public int realmGet$index() {
        return index;
    }

    @Override
    public void realmSet$index(int index) {
        this.index = index;
    }

    @Override
    public RealmList<RealmMap> realmGet$header() {
        return header;
    }

    @Override
    public void realmSet$header(RealmList<RealmMap> header) {
        this.header = header;
    }

    @Override
    public RealmList<RealmMap> realmGet$params() {
        return params;
    }

    @Override
    public void realmSet$params(RealmList<RealmMap> params) {
        this.params = params;
    }
}
