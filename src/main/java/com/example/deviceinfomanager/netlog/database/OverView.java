/*
 * Stores the summary of one logged request as a Realm object: URL, method, status in three forms,
 * network type and six timing values. It also carries the same date and index as the other records
 * of that request, so all of them can be matched or removed together. The detail screen reads url
 * and method from it for its title and takes the host from url. Every value is stored exactly as
 * set. The status text, code and phrase are separate fields, and the derived timings are not
 * computed from the timestamps here. Public accessors route through realmGet$/realmSet$ so that a
 * Realm proxy can read the stored row.
 */
package com.example.deviceinfomanager.netlog.database;

import io.realm.OverViewRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * The summary of a logged request: URL, method, status, network type and timings (ms).
 */
public class OverView extends RealmObject implements OverViewRealmProxyInterface {

    /**
     * The full request URL. The detail screen parses it to get the host, so a value without a host
     * yields a null host there.
     */
    private String url;
    /**
     * Shown before the URL in the detail screen's title.
     */
    private String method;
    /**
     * Status as free text. It is independent of statusCode and statusPhrase, which are set
     * separately and are not checked against it.
     */
    private String status;
    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing status by
     * this field alone.
     */
    private int statusCode;
    private String statusPhrase;
    /**
     * A label for the network in use, kept as a String with no fixed set of values enforced here.
     */
    private String netType;
    /**
     * Three timestamps of the request's progress. Each is a long set by the writer, with 0 meaning
     * never set.
     */
    private long requestStartTime;
    private long connectFinishTime;
    private long readFinishTime;
    /**
     * Derived timings, each set separately. This class does not compute them from the timestamps,
     * so they stay consistent only if the writer sets all of them together.
     */
    private long transmission;
    private long latency;
    private long duration;
    /**
     * Copies of the parent record's date and index. Matching on these is how a day's rows, or a
     * range of indices, are found across the record types.
     */
    private String date;
    private int index;

    /**
     * Only a generated Realm proxy gets its object context injected. A plain OverView keeps null
     * strings and zero numbers until set.
     */
    public OverView() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter and setter delegates to its realmGet$/realmSet$ pair instead of the field, so a
     * managed proxy's override is the one that runs.
     */
    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getMethod() {
        return realmGet$method();
    }

    public void setMethod(String method) {
        realmSet$method(method);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public int getStatusCode() {
        return realmGet$statusCode();
    }

    public void setStatusCode(int statusCode) {
        realmSet$statusCode(statusCode);
    }

    public String getStatusPhrase() {
        return realmGet$statusPhrase();
    }

    public void setStatusPhrase(String statusPhrase) {
        realmSet$statusPhrase(statusPhrase);
    }

    public String getNetType() {
        return realmGet$netType();
    }

    public void setNetType(String netType) {
        realmSet$netType(netType);
    }

    public long getRequestStartTime() {
        return realmGet$requestStartTime();
    }

    public void setRequestStartTime(long requestStartTime) {
        realmSet$requestStartTime(requestStartTime);
    }

    public long getConnectFinishTime() {
        return realmGet$connectFinishTime();
    }

    public void setConnectFinishTime(long connectFinishTime) {
        realmSet$connectFinishTime(connectFinishTime);
    }

    public long getReadFinishTime() {
        return realmGet$readFinishTime();
    }

    public void setReadFinishTime(long readFinishTime) {
        realmSet$readFinishTime(readFinishTime);
    }

    public long getTransmission() {
        return realmGet$transmission();
    }

    public void setTransmission(long transmission) {
        realmSet$transmission(transmission);
    }

    public long getLatency() {
        return realmGet$latency();
    }

    public void setLatency(long latency) {
        realmSet$latency(latency);
    }

    public long getDuration() {
        return realmGet$duration();
    }

    public void setDuration(long duration) {
        realmSet$duration(duration);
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

    /**
     * Plain field reads and writes for an unmanaged object, with no checks on any value.
     */
    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$method() {
        return method;
    }

    @Override
    public void realmSet$method(String method) {
        this.method = method;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public int realmGet$statusCode() {
        return statusCode;
    }

    @Override
    public void realmSet$statusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String realmGet$statusPhrase() {
        return statusPhrase;
    }

    @Override
    public void realmSet$statusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    @Override
    public String realmGet$netType() {
        return netType;
    }

    @Override
    public void realmSet$netType(String netType) {
        this.netType = netType;
    }

    @Override
    public long realmGet$requestStartTime() {
        return requestStartTime;
    }

    @Override
    public void realmSet$requestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    @Override
    public long realmGet$connectFinishTime() {
        return connectFinishTime;
    }

    @Override
    public void realmSet$connectFinishTime(long connectFinishTime) {
        this.connectFinishTime = connectFinishTime;
    }

    @Override
    public long realmGet$readFinishTime() {
        return readFinishTime;
    }

    @Override
    public void realmSet$readFinishTime(long readFinishTime) {
        this.readFinishTime = readFinishTime;
    }

    @Override
    public long realmGet$transmission() {
        return transmission;
    }

    @Override
    public void realmSet$transmission(long transmission) {
        this.transmission = transmission;
    }

    @Override
    public long realmGet$latency() {
        return latency;
    }

    @Override
    public void realmSet$latency(long latency) {
        this.latency = latency;
    }

    @Override
    public long realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(long duration) {
        this.duration = duration;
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
}
