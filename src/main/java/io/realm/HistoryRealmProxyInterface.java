/*
 * Declares paired realmGet$/realmSet$ accessors, one pair for each stored field of a record with
 * two strings, an int and a long.
 */
package io.realm;

public interface HistoryRealmProxyInterface {
    public String realmGet$name();
    public String realmGet$url();
    public int realmGet$type();
    public long realmGet$otime();
    public void realmSet$name(String value);
    public void realmSet$url(String value);
    public void realmSet$type(int value);
    public void realmSet$otime(long value);
}
