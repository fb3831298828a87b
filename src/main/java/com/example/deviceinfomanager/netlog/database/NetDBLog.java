/*
 * Holds one logged network request as a Realm object. It ties the request's summary, request and
 * response records to a track id, a date and an index. Every public getter and setter goes through
 * the matching realmGet$ or realmSet$ method. On a plain instance those just read or write the
 * field, while a Realm-managed proxy subclass overrides them to reach the stored row. The
 * constructor only injects the Realm context when the instance is such a proxy.
 */
package com.example.deviceinfomanager.netlog.database;

import io.realm.NetDBLogRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A logged request, stored with NetLogUtil's Realm. date ("yyyy-M-d") and index (its number in that day)
 * are on every row of the record, so a day's rows or a range of indices can be removed together.
 */
public class NetDBLog extends RealmObject implements NetDBLogRealmProxyInterface {

    /**
     * The key the detail screen uses to look this record up again and to park it in the shared
     * pool.
     */
    private String track_id;
    private String date;
    /**
     * The record's number within its date. Together with date it picks out the rows of one request
     * across all the linked record types.
     */
    private int index;
    private OverView netOverview;
    private NetRequest request;
    private NetResponse response;

    /**
     * Does nothing on a plain object. A Realm proxy gets its object context here, before any
     * accessor runs.
     */
    public NetDBLog() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Routing through realmGet$/realmSet$ rather than the field is what lets a managed proxy serve
     * stored values instead of the empty fields of this base class.
     */
    public String getTrack_id() {
        return realmGet$track_id();
    }

    public void setTrack_id(String track_id) {
        realmSet$track_id(track_id);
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

    public OverView getNetOverview() {
        return realmGet$netOverview();
    }

    public void setNetOverview(OverView netOverview) {
        realmSet$netOverview(netOverview);
    }

    public NetRequest getRequest() {
        return realmGet$request();
    }

    public void setRequest(NetRequest request) {
        realmSet$request(request);
    }

    public NetResponse getResponse() {
        return realmGet$response();
    }

    public void setResponse(NetResponse response) {
        realmSet$response(response);
    }

    /**
     * On an unmanaged object this is the plain field. Nothing is validated, so null and any int
     * are stored as given.
     */
    @Override
    public String realmGet$track_id() {
        return track_id;
    }

    @Override
    public void realmSet$track_id(String track_id) {
        this.track_id = track_id;
    }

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
    public OverView realmGet$netOverview() {
        return netOverview;
    }

    @Override
    public void realmSet$netOverview(OverView netOverview) {
        this.netOverview = netOverview;
    }

    @Override
    public NetRequest realmGet$request() {
        return request;
    }

    @Override
    public void realmSet$request(NetRequest request) {
        this.request = request;
    }

    @Override
    public NetResponse realmGet$response() {
        return response;
    }

    @Override
    public void realmSet$response(NetResponse response) {
        this.response = response;
    }
}
