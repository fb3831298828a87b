/*
 * Holds one activity notice and moves it through an Android Parcel. writeToParcel writes title,
 * content, img, url and date in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order. All fields start as "" when the object is built with the
 * no-arg constructor.
 */
package com.torbelio.android.jinnang.bean.user.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity (campaign) notice of the message center; date is "yyyy-MM-dd HH:mm:ss".
 * Parcelable because the list is handed to UserActivityMessageRvActivity in an intent.
 */
public class ActivityMessage implements Parcelable {

    private String title = "";
    private String content = "";
    private String img = "";
    private String url = "";
    private String date = "";

    public ActivityMessage() {
    }

    /**
     * The reads mirror the write order exactly; swapping two lines would, for example, put the url
     * into img without any error.
     */
    protected ActivityMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        img = in.readString();
        url = in.readString();
        date = in.readString();
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(date);
    }

    /**
     * Must stay public static final and be named CREATOR so that Android can find it when reading
     * the object from a parcel.
     */
    public static final Creator<ActivityMessage> CREATOR = new Creator<ActivityMessage>() {
        @Override
        public ActivityMessage createFromParcel(Parcel source) {
            return new ActivityMessage(source);
        }

        @Override
        public ActivityMessage[] newArray(int size) {
            return new ActivityMessage[size];
        }
    };
}
