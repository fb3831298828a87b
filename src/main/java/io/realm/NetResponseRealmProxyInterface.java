/*
 * Declares paired realmGet$/realmSet$ accessors for a response record: a date, an int index, a
 * long size, a header RealmList<RealmMap>, and two strings, dataCode and data.
 */
package io.realm;

import com.example.deviceinfomanager.netlog.database.RealmMap;

public interface NetResponseRealmProxyInterface {
    public String realmGet$date();
    public int realmGet$index();
    public long realmGet$data_size();
    public RealmList<RealmMap> realmGet$header();
    public String realmGet$dataCode();
    public String realmGet$data();
    public void realmSet$date(String value);
    public void realmSet$index(int value);
    public void realmSet$data_size(long value);
    public void realmSet$header(RealmList<RealmMap> value);
    public void realmSet$dataCode(String value);
    public void realmSet$data(String value);
}
