/*
 * Keeps the setting as a string that starts empty rather than null, though the setter can still
 * store null.
 */
package com.torbelio.android.jinnang.bean.setting;

/**
 * The user's privacy setting for being found through the phone's contacts ("0": not denied).
 */
public class ContactSet {

    private String is_deny_contact = "";

    public String getIs_deny_contact() { return is_deny_contact; }
    public void setIs_deny_contact(String is_deny_contact) { this.is_deny_contact = is_deny_contact; }
}
