/*
 * Holds one travel-level entry and moves it through an Android Parcel. writeToParcel writes level,
 * icon and level_url in that order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.torbelio.android.jinnang.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One level of the user's travel level ("fz"): its level code, icon and the page that explains it.
 * Parcelable because UserFliggyBean and FliggyConfig write lists of it into parcels.
 */
public class QFLevelBean implements Parcelable {

    private String level = "";
    private String icon = "";
    private String level_url = "";

    public QFLevelBean() {
    }

    /**
     * The reads must match the write order in writeToParcel exactly, so adding or reordering a
     * field means changing both.
     */
    protected QFLevelBean(Parcel in) {
        level = in.readString();
        icon = in.readString();
        level_url = in.readString();
    }

    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getLevel_url() { return level_url; }
    public void setLevel_url(String level_url) { this.level_url = level_url; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeString(icon);
        dest.writeString(level_url);
    }

    /**
     * The Android runtime looks this up by name when unparcelling, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Creator<QFLevelBean> CREATOR = new Creator<QFLevelBean>() {
        @Override
        public QFLevelBean createFromParcel(Parcel source) {
            return new QFLevelBean(source);
        }

        @Override
        public QFLevelBean[] newArray(int size) {
            return new QFLevelBean[size];
        }
    };
}
