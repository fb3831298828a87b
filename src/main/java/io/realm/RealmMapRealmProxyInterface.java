/*
 * Declares the paired getters and setters for the date, index, key and value fields that the
 * RealmMap proxy exposes.
 */
package io.realm;

/**
 * Field accessors of the RealmMap proxy.
 */
public interface RealmMapRealmProxyInterface {
    public String realmGet$date();
    public int realmGet$index();
    public String realmGet$key();
    public String realmGet$value();
    public void realmSet$date(String value);
    public void realmSet$index(int value);
    public void realmSet$key(String value);
    public void realmSet$value(String value);
}
