/*
 * Holds two lists of level beans and one banner, and lets the whole object pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the parcel
 * constructor reads them back in that same sequence, so the two methods must always change
 * together.
 */
package com.torbelio.android.jinnang.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.jinnang.bean.user.QFLevelBean;

import java.util.ArrayList;
import java.util.List;

public class FliggyConfig implements Parcelable {

    private List<QFLevelBean> qyerfz_conf;
    private List<QFLevelBean> fz_conf;
    private FliggyBanner actbanner;

    /**
     * Returns a new empty list when the field is null but does not store it, so items added to
     * that returned list are lost; call the setter to keep them.
     */
    public List<QFLevelBean> getQyerfz_conf() {
        return qyerfz_conf == null ? new ArrayList<QFLevelBean>() : qyerfz_conf;
    }

    public void setQyerfz_conf(List<QFLevelBean> qyerfz_conf) {
        this.qyerfz_conf = qyerfz_conf;
    }

    public List<QFLevelBean> getFz_conf() {
        return fz_conf == null ? new ArrayList<QFLevelBean>() : fz_conf;
    }

    public void setFz_conf(List<QFLevelBean> fz_conf) {
        this.fz_conf = fz_conf;
    }

    public FliggyBanner getActbanner() {
        return actbanner;
    }

    public void setActbanner(FliggyBanner actbanner) {
        this.actbanner = actbanner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is first list, second list, then banner; the parcel constructor reads the
        // same sequence, and reordering only one side shifts every later read.
        dest.writeList(this.qyerfz_conf);
        dest.writeList(this.fz_conf);
        dest.writeParcelable(this.actbanner, flags);
    }

    public FliggyConfig() {
    }

    protected FliggyConfig(Parcel in) {
        // The list is created before reading, so a list that was written as null comes back from
        // the parcel as an empty list rather than null.
        this.qyerfz_conf = new ArrayList<QFLevelBean>();
        in.readList(this.qyerfz_conf, QFLevelBean.class.getClassLoader());
        this.fz_conf = new ArrayList<QFLevelBean>();
        in.readList(this.fz_conf, QFLevelBean.class.getClassLoader());
        // A banner written as null is read back as null, so getActbanner can still return null
        // after a round trip.
        this.actbanner = in.readParcelable(FliggyBanner.class.getClassLoader());
    }

    public static final Parcelable.Creator<FliggyConfig> CREATOR = new Parcelable.Creator<FliggyConfig>() {
        @Override
        public FliggyConfig createFromParcel(Parcel source) {
            return new FliggyConfig(source);
        }

        @Override
        public FliggyConfig[] newArray(int size) {
            return new FliggyConfig[size];
        }
    };
}
