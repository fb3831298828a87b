/*
 * Parcelable holder for four cover image URLs, one for each size suffix. The fields start as empty
 * strings, and three setters pass their input through TextUtil.filterNull. The parcel writes and
 * reads the fields in the same fixed order.
 */
package com.torbelio.android.guide.bean.dest;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.TextUtil;

public class JnCoverURL implements Parcelable {

    /**
     * Each defaults to an empty string, so a getter returns a string even when its setter was
     * never called.
     */
    private String w260h390 = "";
    private String w140h210 = "";
    private String w670h420 = "";
    private String w670h446 = "";

    public JnCoverURL() {
    }

    public String getW260h390() {
        return w260h390;
    }

    public void setW260h390(String w260h390) {
        this.w260h390 = TextUtil.filterNull(w260h390);
    }

    public String getW140h210() {
        return w140h210;
    }

    public void setW140h210(String w140h210) {
        this.w140h210 = TextUtil.filterNull(w140h210);
    }

    public String getW670h420() {
        return w670h420;
    }

    public void setW670h420(String w670h420) {
        this.w670h420 = TextUtil.filterNull(w670h420);
    }

    public String getW670h446() {
        return w670h446;
    }

    public void setW670h446(String w670h446) {
        this.w670h446 = w670h446;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below, or
        // values land in the wrong fields.
        dest.writeString(this.w260h390);
        dest.writeString(this.w140h210);
        dest.writeString(this.w670h420);
        dest.writeString(this.w670h446);
    }

    protected JnCoverURL(Parcel in) {
        this.w260h390 = in.readString();
        this.w140h210 = in.readString();
        this.w670h420 = in.readString();
        this.w670h446 = in.readString();
    }

    /**
     * Required by Parcelable, so that Android can rebuild objects and arrays of this type from a
     * Parcel.
     */
    public static final Creator<JnCoverURL> CREATOR = new Creator<JnCoverURL>() {
        @Override
        public JnCoverURL createFromParcel(Parcel source) {
            return new JnCoverURL(source);
        }

        @Override
        public JnCoverURL[] newArray(int size) {
            return new JnCoverURL[size];
        }
    };
}
