/*
 * Stores one key/value string pair as a Realm object, used in the header and parameter lists of
 * the request and response records. Each pair also carries the date and index of the request it
 * belongs to. Pair rows for a day, or for a range of indices, can therefore be found by matching
 * those two fields without walking the lists that hold them. Accessors route through
 * realmGet$/realmSet$ so that a Realm proxy serves stored values.
 */
package com.example.deviceinfomanager.netlog.database;

import io.realm.RealmMapRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * One key/value pair of a request's headers or parameters, or of a response's headers.
 */
public class RealmMap extends RealmObject implements RealmMapRealmProxyInterface {

    /**
     * Copied from the owning request so these rows can be matched by day and index on their own.
     */
    private String date;
    private int index;
    /**
     * Stored as given with no uniqueness rule, so one list may hold several pairs with the same
     * key.
     */
    private String key;
    private String value;

    /**
     * Injects Realm context only when this instance is a generated proxy.
     */
    public RealmMap() {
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

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    /**
     * Direct field access for an unmanaged pair. A managed proxy overrides these.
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
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
