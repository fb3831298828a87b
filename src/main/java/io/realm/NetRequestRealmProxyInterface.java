/*
 * Declares paired realmGet$/realmSet$ accessors for a request record: a date string, an int index,
 * and two RealmList<RealmMap> collections for headers and parameters.
 */
package io.realm;

import com.example.deviceinfomanager.netlog.database.RealmMap;

public interface NetRequestRealmProxyInterface {
    public String realmGet$date();
    public int realmGet$index();
    public RealmList<RealmMap> realmGet$header();
    public RealmList<RealmMap> realmGet$params();
    public void realmSet$date(String value);
    public void realmSet$index(int value);
    public void realmSet$header(RealmList<RealmMap> value);
    public void realmSet$params(RealmList<RealmMap> value);
}
