/*
 * Carries a banner's cover picture and target url, and lets Android pass it between components as
 * a Parcelable. writeToParcel writes cover then url, and the Parcel constructor reads them back in
 * that same order, so the two methods must change together.
 */
package com.torbelio.android.jinnang.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Fliggy membership banner: its picture and the page it opens.
 */
public class FliggyBanner implements Parcelable {

    private String cover = "";
    private String url   = "";

    public FliggyBanner() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A null that was written comes back as
     * null, replacing the "" defaults.
     */
    protected FliggyBanner(Parcel in) {
        this.cover = in.readString();
        this.url = in.readString();
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeString(this.url);
    }

    /**
     * Android uses this to rebuild banners from a Parcel and to allocate arrays of them.
     */
    public static final Creator<FliggyBanner> CREATOR = new Creator<FliggyBanner>() {
        @Override
        public FliggyBanner createFromParcel(Parcel source) {
            return new FliggyBanner(source);
        }

        @Override
        public FliggyBanner[] newArray(int size) {
            return new FliggyBanner[size];
        }
    };
}
