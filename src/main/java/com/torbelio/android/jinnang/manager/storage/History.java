/*
 * Realm model for a stored record with name, url, type and otime, whose fields are read and
 * written through the realmGet$ and realmSet$ accessors of the Realm proxy interface. When an
 * instance is a Realm-generated proxy, the constructor injects its object context so the proxy is
 * bound before use; a plain instance keeps its values in its own fields.
 */
package com.torbelio.android.jinnang.manager.storage;

import io.realm.HistoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class History extends RealmObject implements HistoryRealmProxyInterface {

    String name;

    String url;

    int  type;//1:目的地，2：游记，3：灵感，4:大图，5：商品/订单
    long otime;

    public History() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public long realmGet$otime() {
        return otime;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$otime(long otime) {
        this.otime = otime;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}
