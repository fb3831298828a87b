/*
 * Holds an image address and a link, reports ITEM_TYPE_AD as its item type, and can travel in a
 * Parcel. writeToParcel writes image, then url, and the Parcel constructor reads them back in that
 * same order. Any added field must therefore go in the same position on both sides, or values will
 * land in the wrong fields.
 */
package com.torbelio.android.hotel.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.hotel.bean.IMainHotelItem;

/**
 * An image with a link, such as the ad banner on a hotel's detail page.
 */
public class CommonImage implements IMainHotelItem, Parcelable {

    private String image;
    private String url;

    /**
     * Leaves both fields null for the setters to fill.
     */
    public CommonImage() {
    }

    protected CommonImage(Parcel in) {
        image = in.readString();
        url = in.readString();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemIType() {
        return ITEM_TYPE_AD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(url);
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; Android looks up this
     * public static field by name when unparcelling.
     */
    public static final Creator<CommonImage> CREATOR = new Creator<CommonImage>() {
        @Override
        public CommonImage createFromParcel(Parcel source) {
            return new CommonImage(source);
        }

        @Override
        public CommonImage[] newArray(int size) {
            return new CommonImage[size];
        }
    };
}
