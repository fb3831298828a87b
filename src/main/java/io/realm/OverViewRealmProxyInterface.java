/*
 * Declares a getter and a setter for each of the fourteen persisted fields of the OverView model,
 * so code can reach them without knowing the concrete class. The fields are strings (url, method,
 * status, statusPhrase, netType, date), ints (statusCode, index) and longs for the five timing
 * values and transmission.
 */
package io.realm;

/**
 * Field accessors of the OverView proxy.
 */
public interface OverViewRealmProxyInterface {
    /**
     * Getters come first and setters follow in the same field order; each setter takes the same
     * type that its getter returns.
     */
    public String realmGet$url();
    public String realmGet$method();
    public String realmGet$status();
    public int realmGet$statusCode();
    public String realmGet$statusPhrase();
    public String realmGet$netType();
    public long realmGet$requestStartTime();
    public long realmGet$connectFinishTime();
    public long realmGet$readFinishTime();
    public long realmGet$transmission();
    public long realmGet$latency();
    public long realmGet$duration();
    public String realmGet$date();
    public int realmGet$index();
    public void realmSet$url(String value);
    public void realmSet$method(String value);
    public void realmSet$status(String value);
    public void realmSet$statusCode(int value);
    public void realmSet$statusPhrase(String value);
    public void realmSet$netType(String value);
    public void realmSet$requestStartTime(long value);
    public void realmSet$connectFinishTime(long value);
    public void realmSet$readFinishTime(long value);
    public void realmSet$transmission(long value);
    public void realmSet$latency(long value);
    public void realmSet$duration(long value);
    public void realmSet$date(String value);
    public void realmSet$index(int value);
}
