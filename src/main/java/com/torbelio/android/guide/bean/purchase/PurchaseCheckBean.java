/*
 * Carries purchase-check data across Android Parcel boundaries: a list of JNBean entries, each
 * with an id, a purchased flag and its own page list, plus a top-level page list. Writing and
 * reading are symmetric. writeToParcel emits fields in a fixed order, and the Parcel constructors,
 * reached through each CREATOR, read them back in that same order. The outer list hands each
 * element to JNBean's own writeToParcel and CREATOR.
 */
package com.torbelio.android.guide.bean.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PurchaseCheckBean implements Parcelable {
    private ArrayList<JNBean> jn;
    private ArrayList<String> page;

    public ArrayList<JNBean> getJn() {
        return jn;
    }

    public void setJn(ArrayList<JNBean> jn) {
        this.jn = jn;
    }

    public ArrayList<String> getPage() {
        return page;
    }

    public void setPage(ArrayList<String> page) {
        this.page = page;
    }

    public static class JNBean implements Parcelable {
        /**
         * Starts as an empty string so a freshly built entry returns a non-null id; a parcel read
         * replaces it with whatever readString returns, which is null if null was written.
         */
        private String jn_id = "";
        private boolean jn_purchased;
        private ArrayList<String> pages;

        public String getJn_id() {
            return jn_id;
        }

        public void setJn_id(String jn_id) {
            this.jn_id = jn_id;
        }

        public boolean isJn_purchased() {
            return jn_purchased;
        }

        public void setJn_purchased(boolean jn_purchased) {
            this.jn_purchased = jn_purchased;
        }

        public ArrayList<String> getPages() {
            return pages;
        }

        public void setPages(ArrayList<String> pages) {
            this.pages = pages;
        }


        @Override
        public int describeContents() {
            // Zero means the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.jn_id);
            // The boolean travels as one byte, 1 for true and 0 for false; the reader below treats
            // any non-zero byte as true.
            dest.writeByte(this.jn_purchased ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.pages);
        }

        public JNBean() {
        }

        /**
         * Must read the fields in exactly the order writeToParcel wrote them (id, flag byte, page
         * list); reordering either side misaligns every later field.
         */
        protected JNBean(Parcel in) {
            this.jn_id = in.readString();
            this.jn_purchased = in.readByte() != 0;
            this.pages = in.createStringArrayList();
        }

        public static final Creator<JNBean> CREATOR = new Creator<JNBean>() {
            @Override
            public JNBean createFromParcel(Parcel source) {
                return new JNBean(source);
            }

            @Override
            public JNBean[] newArray(int size) {
                return new JNBean[size];
            }
        };
    }

    public PurchaseCheckBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each JNBean through its own writeToParcel, so the constructor
        // below must rebuild the list with JNBean.CREATOR, and the list must come before the page
        // strings on both sides.
        dest.writeTypedList(this.jn);
        dest.writeStringList(this.page);
    }

    protected PurchaseCheckBean(Parcel in) {
        this.jn = in.createTypedArrayList(JNBean.CREATOR);
        this.page = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PurchaseCheckBean> CREATOR = new Parcelable.Creator<PurchaseCheckBean>() {
        @Override
        public PurchaseCheckBean createFromParcel(Parcel source) {
            return new PurchaseCheckBean(source);
        }

        @Override
        public PurchaseCheckBean[] newArray(int size) {
            return new PurchaseCheckBean[size];
        }
    };
}
