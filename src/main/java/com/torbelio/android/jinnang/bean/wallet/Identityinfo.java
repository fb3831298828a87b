/*
 * Carries a name and an identity number and moves them between Android components as a Parcelable;
 * writeToParcel and the Parcel constructor must handle the two strings in the same order.
 */
package com.torbelio.android.jinnang.bean.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The real name and identity number the user gave for withdrawals.
 */
public class Identityinfo implements Parcelable {
    public String realname = "";
    public String identity = "";

    public Identityinfo() {
    }

    public Identityinfo(String realname, String identity) {
        this.realname = realname;
        this.identity = identity;
    }

    /**
     * Reads realname first and then identity, the order writeToParcel writes them; swapping either
     * side would swap the two values.
     */
    protected Identityinfo(Parcel in) {
        realname = in.readString();
        identity = in.readString();
    }

    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getIdentity() { return identity; }
    public void setIdentity(String identity) { this.identity = identity; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realname);
        dest.writeString(identity);
    }

    /**
     * Android looks this field up by name to rebuild objects from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<Identityinfo> CREATOR = new Creator<Identityinfo>() {
        @Override
        public Identityinfo createFromParcel(Parcel source) {
            return new Identityinfo(source);
        }

        @Override
        public Identityinfo[] newArray(int size) {
            return new Identityinfo[size];
        }
    };
}
