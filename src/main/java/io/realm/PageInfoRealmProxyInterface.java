/*
 * Declares a getter and a setter for each of the ten persisted fields of the PageInfo model: nine
 * strings and one boolean. Callers read and write these fields through this interface without
 * depending on the concrete class.
 */
package io.realm;

/**
 * Accessors the Realm proxy provides for each persisted field of the page configuration model.
 */
public interface PageInfoRealmProxyInterface {
    public String realmGet$v();
    public String realmGet$c_n();
    public String realmGet$c_id();
    public String realmGet$t_n();
    public String realmGet$t_id();
    public String realmGet$p_n();
    public String realmGet$p_id();
    public String realmGet$d_v();
    public String realmGet$d_n();
    /**
     * isCommon is the only non-string field, so it is the only accessor pair here that cannot
     * carry null.
     */
    public boolean realmGet$isCommon();
    public void realmSet$v(String value);
    public void realmSet$c_n(String value);
    public void realmSet$c_id(String value);
    public void realmSet$t_n(String value);
    public void realmSet$t_id(String value);
    public void realmSet$p_n(String value);
    public void realmSet$p_id(String value);
    public void realmSet$d_v(String value);
    public void realmSet$d_n(String value);
    public void realmSet$isCommon(boolean value);
}
