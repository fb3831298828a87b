/*
 * Carries a list of banners through Android Parcels: writeToParcel writes the list with
 * writeTypedList, and the Parcel constructor, reached through CREATOR, reads it back with
 * createTypedArrayList using the banner's own CREATOR. Each MainDestBannerBean writes its six
 * strings in a fixed order and its Parcel constructor reads them in that same order, so the two
 * must change together. getQyerBaseAd turns a banner with a link into a QyerBaseAd built from five
 * of those strings.
 */
package com.torbelio.android.jinnang.bean.dest;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;

import java.util.List;

/**
 * The advert ("place_ad") of a destination page: a list of banners. Parcelable, as the city page
 * hands it to its fragments in arguments.
 */
public class MainDestAdvertisementBean implements Parcelable {

    private List<MainDestBannerBean> items;

    public MainDestAdvertisementBean() {
    }

    protected MainDestAdvertisementBean(Parcel in) {
        // Reads what writeTypedList wrote; a list written as null comes back as null, and an empty
        // list as an empty list.
        items = in.createTypedArrayList(MainDestBannerBean.CREATOR);
    }

    public List<MainDestBannerBean> getItems() {
        return items;
    }

    public void setItems(List<MainDestBannerBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel, so the read side must use
        // MainDestBannerBean.CREATOR to match.
        dest.writeTypedList(items);
    }

    public static final Creator<MainDestAdvertisementBean> CREATOR = new Creator<MainDestAdvertisementBean>() {
        @Override
        public MainDestAdvertisementBean createFromParcel(Parcel source) {
            return new MainDestAdvertisementBean(source);
        }

        @Override
        public MainDestAdvertisementBean[] newArray(int size) {
            // Only allocates; the array's entries stay null.
            return new MainDestAdvertisementBean[size];
        }
    };

    public static class MainDestBannerBean implements Parcelable {

        private String photo;
        private String link;
        private String is_ads;
        private String des_link;
        private String content_type_op;
        private String click_monitor_url;

        public MainDestBannerBean() {
        }

        protected MainDestBannerBean(Parcel in) {
            // Order must match writeToParcel: photo, link, is_ads, des_link, content_type_op,
            // click_monitor_url; since all are strings, swapping two reads would silently put each
            // value in the other's field.
            photo = in.readString();
            link = in.readString();
            is_ads = in.readString();
            des_link = in.readString();
            content_type_op = in.readString();
            click_monitor_url = in.readString();
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIs_ads() {
            return is_ads;
        }

        public void setIs_ads(String is_ads) {
            this.is_ads = is_ads;
        }

        public String getDes_link() {
            return des_link;
        }

        public void setDes_link(String des_link) {
            this.des_link = des_link;
        }

        public String getContent_type_op() {
            return content_type_op;
        }

        public void setContent_type_op(String content_type_op) {
            this.content_type_op = content_type_op;
        }

        public String getClick_monitor_url() {
            return click_monitor_url;
        }

        public void setClick_monitor_url(String click_monitor_url) {
            this.click_monitor_url = click_monitor_url;
        }

        /**
         * The banner as an advert to open, or null when it has no link.
         */
        public QyerBaseAd getQyerBaseAd() {
            // TextUtils.isEmpty is true for both null and the zero-length string, so either gives
            // null; photo is not passed on, and the other four fields go in as they are, null
            // included.
            if (!TextUtils.isEmpty(link)) {
                return new QyerBaseAd(is_ads, link, des_link, content_type_op, click_monitor_url);
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor; a new field must be
            // added at the same position in both.
            dest.writeString(photo);
            dest.writeString(link);
            dest.writeString(is_ads);
            dest.writeString(des_link);
            dest.writeString(content_type_op);
            dest.writeString(click_monitor_url);
        }

        public static final Creator<MainDestBannerBean> CREATOR = new Creator<MainDestBannerBean>() {
            @Override
            public MainDestBannerBean createFromParcel(Parcel source) {
                return new MainDestBannerBean(source);
            }

            @Override
            public MainDestBannerBean[] newArray(int size) {
                return new MainDestBannerBean[size];
            }
        };
    }
}
