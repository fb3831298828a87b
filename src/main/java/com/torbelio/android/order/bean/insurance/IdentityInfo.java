/*
 * A Parcelable id and name pair, so it can be put into Intents and Bundles. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.torbelio.android.order.bean.insurance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An identity document type an insured person may give (id and display name).
 */
public class IdentityInfo implements Parcelable {

    private String id = "";
    private String name = "";

    public IdentityInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, id then name. Swapping either side
     * would mix the two values up.
     */
    protected IdentityInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors among the contents.
        return 0;
    }

    public static final Creator<IdentityInfo> CREATOR = new Creator<IdentityInfo>() {
        @Override
        public IdentityInfo createFromParcel(Parcel in) {
            return new IdentityInfo(in);
        }

        @Override
        public IdentityInfo[] newArray(int size) {
            return new IdentityInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
