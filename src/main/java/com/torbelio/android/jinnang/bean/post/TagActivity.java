/*
 * Carries a tag page's campaign between screens as five strings. fastjson or the setters fill
 * them, writeToParcel writes them into a Parcel, and the Parcel constructor, called by CREATOR,
 * reads them back in the same order. It is also Serializable, so it can be passed either way.
 */
package com.torbelio.android.jinnang.bean.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The campaign linked to a tag page: its name, picture and the url it opens.
 */
public class TagActivity implements Parcelable, Serializable {

    private String name;
    private String pic;
    private String url;
    private String r_title;
    private String r_timestr;

    public TagActivity() {
    }

    /**
     * Reads must follow the exact order of writeToParcel: name, pic, url, r_title, r_timestr.
     * Swapping two lines would put one string into the other's field without any error.
     */
    protected TagActivity(Parcel in) {
        this.name = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
        this.r_title = in.readString();
        this.r_timestr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.r_title);
        dest.writeString(this.r_timestr);
    }

    /**
     * The contents are only strings and hold no file descriptors, so the flag mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild the object; newArray returns
     * an array of the asked size that holds only nulls.
     */
    public static final Creator<TagActivity> CREATOR = new Creator<TagActivity>() {
        @Override
        public TagActivity createFromParcel(Parcel source) {
            return new TagActivity(source);
        }

        @Override
        public TagActivity[] newArray(int size) {
            return new TagActivity[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getR_title() {
        return r_title;
    }

    public void setR_title(String r_title) {
        this.r_title = r_title;
    }

    public String getR_timestr() {
        return r_timestr;
    }

    public void setR_timestr(String r_timestr) {
        this.r_timestr = r_timestr;
    }
}
