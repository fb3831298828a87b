/*
 * Stores the response side of a logged request as a Realm object: the shared date and index, the
 * body text, its code and its size, and the header pairs as RealmMap rows. An ignored header map
 * gives a plain key/value view that only its setter fills. Nothing here derives one field from
 * another. The size, the body and the headers are each stored exactly as the writer set them, so
 * they agree only if the writer keeps them so. Accessors pass through realmGet$/realmSet$ so that
 * a Realm proxy can serve the stored values.
 */
package com.example.deviceinfomanager.netlog.database;

import io.realm.NetResponseRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

/**
 * The response side of a logged request: its headers, code, body and body size.
 */
public class NetResponse extends RealmObject implements NetResponseRealmProxyInterface {

    private String date;
    private int index;
    /**
     * A long set independently of data. It defaults to 0 when never set, and nothing here
     * recomputes it from the body.
     */
    private long data_size;
    private RealmList<RealmMap> header;
    /**
     * Kept as a String beside data and stored as given. Nothing in this class reads or checks it.
     */
    private String dataCode;
    private String data;
    /**
     * Filled from the stored pairs when the record is read back; not stored.
     */
    @Ignore
    private Map<String, String> headerMap;

    /**
     * The Realm context is injected only into generated proxies. A plain instance keeps default
     * fields: null strings, 0 for index and data_size.
     */
    public NetResponse() {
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

    public long getData_size() {
        return realmGet$data_size();
    }

    public void setData_size(long data_size) {
        realmSet$data_size(data_size);
    }

    public RealmList<RealmMap> getHeader() {
        return realmGet$header();
    }

    public void setHeader(RealmList<RealmMap> header) {
        realmSet$header(header);
    }

    public String getDataCode() {
        return realmGet$dataCode();
    }

    public void setDataCode(String dataCode) {
        realmSet$dataCode(dataCode);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    /**
     * Not persisted and not filled from header here. It reads null until setHeaderMap is called on
     * this instance, so a freshly loaded record starts without it.
     */
    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    /**
     * Direct field access, used when the object is unmanaged. A managed proxy replaces these
     * bodies.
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
    public long realmGet$data_size() {
        return data_size;
    }

    @Override
    public void realmSet$data_size(long data_size) {
        this.data_size = data_size;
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
    public String realmGet$dataCode() {
        return dataCode;
    }

    @Override
    public void realmSet$dataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }
}
