/*
 * Holds a pinned-thread row (top flag, title and link) and passes it between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.torbelio.android.jinnang.bean.bbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

public class ForumThreadTopItem implements Parcelable {

    private boolean is_top;
    private String title = "";
    private String view_url = "";

    public ForumThreadTopItem() {
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = TextUtil.filterNull(view_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes is_top as one byte (1 or 0), then title, then view_url. The Parcel constructor reads
     * them back in that order and assigns them directly, so the setters' null filtering is skipped
     * on that path.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.is_top ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.view_url);
    }

    protected ForumThreadTopItem(Parcel in) {
        this.is_top = in.readByte() != 0;
        this.title = in.readString();
        this.view_url = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ForumThreadTopItem> CREATOR = new Parcelable.Creator<ForumThreadTopItem>() {
        @Override
        public ForumThreadTopItem createFromParcel(Parcel source) {
            return new ForumThreadTopItem(source);
        }

        @Override
        public ForumThreadTopItem[] newArray(int size) {
            return new ForumThreadTopItem[size];
        }
    };
}
