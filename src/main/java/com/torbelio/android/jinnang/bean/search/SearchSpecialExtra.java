/*
 * Its three strings travel through a Parcel in a fixed order. writeToParcel writes content, then
 * keyword, then url, and the protected constructor that CREATOR calls reads them back in that same
 * order.
 */
package com.torbelio.android.jinnang.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search hint: the text shown in the search box, and the keyword or url that a search with
 * the hint alone uses. Parcelable, as it is handed to the search screen in its intent.
 */
public class SearchSpecialExtra implements Parcelable {

    private String content;
    private String keyword;
    private String url;

    public SearchSpecialExtra() {
    }

    /**
     * The read order must match writeToParcel exactly. A Parcel carries no field names, so
     * swapping two reads would put the keyword into content.
     */
    protected SearchSpecialExtra(Parcel in) {
        content = in.readString();
        keyword = in.readString();
        url = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString then returns null, so an unset field survives
        // the round trip.
        dest.writeString(content);
        dest.writeString(keyword);
        dest.writeString(url);
    }

    public static final Creator<SearchSpecialExtra> CREATOR = new Creator<SearchSpecialExtra>() {
        @Override
        public SearchSpecialExtra createFromParcel(Parcel source) {
            return new SearchSpecialExtra(source);
        }

        @Override
        public SearchSpecialExtra[] newArray(int size) {
            return new SearchSpecialExtra[size];
        }
    };
}
