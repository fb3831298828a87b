/*
 * Holds one bookable rate plan of a hotel room: an id, a price, several lists of styled text
 * lines, titled policy sections and a url, all movable between Android components through Parcel.
 * The plan and its two nested entry types each write their fields in a fixed order in
 * writeToParcel and read them back in the same order in a Parcel constructor that their CREATOR
 * calls, so the three pieces of each class must change together. HotelDetailRoomBean parcels a
 * list of these plans and hands them out as its sub items, and getItemIType tags every plan with
 * the constant 17.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRatePlan implements IMainHotelItem, Parcelable {
    /**
     * The string fields start as empty text, but the Parcel constructor sets them to null when a
     * null was written.
     */
    private String rate_plan_id = "";
    private String price         = "";
    /**
     * The three InfoEntity lists may be null; writeTypedList writes a null list as a marker that
     * createTypedArrayList reads back as null, so null survives a Parcel round trip.
     */
    private List<InfoEntity>      info_list;
    private List<InfoEntity>      policy_list;
    private List<InfoEntity>      recommend_list;//推荐
    private List<PolicyDetailItem> policy_detail;
    private String                 url           = "";//跳转URL

    public String getRate_plan_id() {
        return rate_plan_id;
    }

    public void setRate_plan_id(String rate_plan_id) {
        this.rate_plan_id = rate_plan_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<InfoEntity> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<InfoEntity> info_list) {
        this.info_list = info_list;
    }

    public List<InfoEntity> getPolicy_list() {
        return policy_list;
    }

    public void setPolicy_list(List<InfoEntity> policy_list) {
        this.policy_list = policy_list;
    }

    public List<InfoEntity> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<InfoEntity> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<PolicyDetailItem> getPolicy_detail() {
        return policy_detail;
    }

    public void setPolicy_detail(List<PolicyDetailItem> policy_detail) {
        this.policy_detail = policy_detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One line of text with a display color string and a bold flag.
     */
    public static class InfoEntity implements Parcelable {
        private String text  = "";
        /**
         * Default color as a hex string; getColor also falls back to it.
         */
        private String color = "#212121";
        private boolean bold;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            // Returns the default #212121 in place of any value TextUtil.isEmptyTrim rejects, so a
            // cleared color from the data, or a null read from a Parcel, still yields a usable
            // color string.
            return TextUtil.isEmptyTrim(color) ? "#212121" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public boolean isBold() {
            return bold;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public InfoEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.text);
            parcel.writeString(this.color);
            // The flag goes out as byte 1 or 0, and the reader treats any nonzero byte as true.
            parcel.writeByte(this.bold ? (byte)1 : 0);
        }

        /**
         * Reads text, color and bold in the order writeToParcel wrote them.
         */
        protected InfoEntity(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
            this.bold = in.readByte() != 0;
        }

        public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
            @Override
            public InfoEntity createFromParcel(Parcel source) {
                return new InfoEntity(source);
            }

            @Override
            public InfoEntity[] newArray(int size) {
                return new InfoEntity[size];
            }
        };
    }

    /**
     * A policy section: a title with a list of content strings.
     */
    public static class PolicyDetailItem implements Parcelable {
        private String       title   = "";
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public PolicyDetailItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.title);
            // writeList writes each string with a type tag; the constructor reads them back with
            // readList after the title, in the same order.
            parcel.writeList(this.content);
        }

        protected PolicyDetailItem(Parcel in) {
            this.title = in.readString();
            // The list is created before readList fills it, so a content list written as null
            // comes back as an empty list, not null.
            this.content = new ArrayList<String>();
            in.readList(this.content, HotelDetailRatePlan.class.getClassLoader());
        }

        public static final Creator<PolicyDetailItem> CREATOR = new Creator<PolicyDetailItem>() {
            @Override
            public PolicyDetailItem createFromParcel(Parcel source) {
                return new PolicyDetailItem(source);
            }

            @Override
            public PolicyDetailItem[] newArray(int size) {
                return new PolicyDetailItem[size];
            }
        };
    }

    public HotelDetailRatePlan() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.rate_plan_id);
        parcel.writeString(this.price);
        // The four lists go out after the price and before url; the constructor reads them in this
        // exact order with the matching CREATOR, since Parcel data carries no field names.
        parcel.writeTypedList(info_list);
        parcel.writeTypedList(policy_list);
        parcel.writeTypedList(recommend_list);
        parcel.writeTypedList(policy_detail);
        parcel.writeString(this.url);
    }

    protected HotelDetailRatePlan(Parcel in) {
        this.rate_plan_id = in.readString();
        this.price = in.readString();
        this.info_list = in.createTypedArrayList(InfoEntity.CREATOR);
        this.policy_list = in.createTypedArrayList(InfoEntity.CREATOR);
        this.recommend_list = in.createTypedArrayList(InfoEntity.CREATOR);
        this.policy_detail = in.createTypedArrayList(PolicyDetailItem.CREATOR);
        this.url = in.readString();

    }

    public static final Creator<HotelDetailRatePlan> CREATOR = new Creator<HotelDetailRatePlan>() {
        @Override
        public HotelDetailRatePlan createFromParcel(Parcel source) {
            return new HotelDetailRatePlan(source);
        }

        @Override
        public HotelDetailRatePlan[] newArray(int size) {
            return new HotelDetailRatePlan[size];
        }
    };

    @Override
    public int getItemIType() {
        // Constant type tag for rate plans; each item class in these files returns its own value.
        return 17;
    }
}
