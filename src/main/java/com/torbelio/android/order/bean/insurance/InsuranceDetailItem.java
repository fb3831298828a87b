/*
 * A Parcelable section of name and HTML content that also implements IInsuranceDetailItem. Through
 * that interface, callers can ask getItemType how to show it.
 */
package com.torbelio.android.order.bean.insurance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One titled section of an insurance product's details (content is HTML).
 */
public class InsuranceDetailItem implements Parcelable, IInsuranceDetailItem {

    private String name = "";
    private String content = "";

    public InsuranceDetailItem() {
    }

    /**
     * Reads name then content, the same order writeToParcel writes them; the two methods must stay
     * in step.
     */
    protected InsuranceDetailItem(Parcel in) {
        name = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written.
        return 0;
    }

    public static final Creator<InsuranceDetailItem> CREATOR = new Creator<InsuranceDetailItem>() {
        @Override
        public InsuranceDetailItem createFromParcel(Parcel in) {
            return new InsuranceDetailItem(in);
        }

        @Override
        public InsuranceDetailItem[] newArray(int size) {
            return new InsuranceDetailItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * A section without content is a list title.
     */
    @Override
    public int getItemType() {
        // For example, content that is null or empty gives ITEM_TYPE_GUARANTEE_TITLE, while any
        // non-empty text, even a single space, gives ITEM_TYPE_TITLE_CONTENT.
        return content == null || content.isEmpty() ? ITEM_TYPE_GUARANTEE_TITLE : ITEM_TYPE_TITLE_CONTENT;
    }
}
