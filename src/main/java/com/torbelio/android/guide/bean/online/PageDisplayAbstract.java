/*
 * Parcelable bean for a category cover's image and text. writeToParcel and the Parcel constructor
 * must write and read the two strings in the same order, image and then desc.
 */
package com.torbelio.android.guide.bean.online;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The abstract a page category shows on its cover: an image and a text.
 */
public class PageDisplayAbstract implements Parcelable {

    private String image;
    private String desc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.desc);
    }

    /**
     * No-arg constructor for code that builds the bean and fills it through its setters.
     */
    public PageDisplayAbstract() {
    }

    protected PageDisplayAbstract(Parcel in) {
        this.image = in.readString();
        this.desc = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild the bean, and arrays of it, from a
     * Parcel.
     */
    public static final Creator<PageDisplayAbstract> CREATOR = new Creator<PageDisplayAbstract>() {
        @Override
        public PageDisplayAbstract createFromParcel(Parcel source) {
            return new PageDisplayAbstract(source);
        }

        @Override
        public PageDisplayAbstract[] newArray(int size) {
            return new PageDisplayAbstract[size];
        }
    };
}
