/*
 * Holds one bookable rate plan of a hotel room: price strings, styled text lists, policies, a
 * coupon, activity images, linked plans and filter tags. It moves between Android components as a
 * Parcelable. Four nested Parcelable types (policy sections, linked plan links, a price
 * description and styled info lines) are written inside the plan's own parcel, so each nested
 * writeToParcel must stay in step with its own Parcel constructor. A no-room flag is declared
 * below the parcel code, but it is still written last into the parcel and read back last.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a list row through IMainHotelItem with a fixed type code, and as a Parcelable payload.
 * Nothing here computes prices, so price and total_price pass through as the strings they were set
 * with.
 */
public class HotelDetailRatePlan implements IMainHotelItem, Parcelable {
    /**
     * String fields start as empty strings, and list or object fields start as null. After a
     * parcel round trip, a String that was set to null comes back null, since readString returns
     * what was written.
     */
    private String                  rate_plan_id = "";
    private String                  price        = "";
    private List<InfoEntity>        info_list;
    private List<PolicyDetailItem> policy_detail;
    private List<InfoEntity>        policy_list;
    private List<InfoEntity>        recommend_list;
    private String                  url          = "";
    /**
     * Written with writeParcelable and rebuilt through CouponAvalaible's class loader, so a null
     * coupon comes back null.
     */
    private CouponAvalaible         coupon;
    private List<String>            activity;
    private List<RateplanGroupItem> group_rate_plan;
    private String                  bedtype      = "";
    private List<String>            filter;
    private String                  total_price  = "";
    private Desc        price_desc;

    /**
     * One titled policy section whose body is a list of strings; it travels inside the plan's
     * parcel as an element of policy_detail.
     */
    public static class PolicyDetailItem implements Parcelable {
        private String       title   = "";
        private List<String> content;

        public PolicyDetailItem() {
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeList(this.content);
        }

        /**
         * Content is read into a fresh ArrayList, which readList fills in place. As a result, a
         * null list written by writeList comes back as an empty list rather than null.
         */
        protected PolicyDetailItem(Parcel in) {
            this.title = in.readString();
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


    /**
     * A link to a related rate plan that carries only its id and url, written and read id first.
     */
    public static class RateplanGroupItem implements Parcelable {
        private String rate_plan_id = "";
        private String url          = "";

        public RateplanGroupItem() {
        }

        public String getRate_plan_id() {
            return rate_plan_id;
        }

        public void setRate_plan_id(String rate_plan_id) {
            this.rate_plan_id = rate_plan_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rate_plan_id);
            dest.writeString(this.url);
        }

        protected RateplanGroupItem(Parcel in) {
            this.rate_plan_id = in.readString();
            this.url = in.readString();
        }

        public static final Creator<RateplanGroupItem> CREATOR = new Creator<RateplanGroupItem>() {
            @Override
            public RateplanGroupItem createFromParcel(Parcel source) {
                return new RateplanGroupItem(source);
            }

            @Override
            public RateplanGroupItem[] newArray(int size) {
                return new RateplanGroupItem[size];
            }
        };
    }

    /**
     * Wraps a single text string for the plan's price description; writeParcelable lets a null
     * price_desc survive the parcel as null.
     */
    public static class Desc implements Parcelable {
        private String text = "";

        public Desc() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
        }

        protected Desc(Parcel in) {
            this.text = in.readString();
        }

        public static final Creator<Desc> CREATOR = new Creator<Desc>() {
            @Override
            public Desc createFromParcel(Parcel source) {
                return new Desc(source);
            }

            @Override
            public Desc[] newArray(int size) {
                return new Desc[size];
            }
        };
    }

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

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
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

    public CouponAvalaible getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponAvalaible coupon) {
        this.coupon = coupon;
    }

    public List<String> getActivity() {
        return activity;
    }

    public void setActivity(List<String> activity) {
        this.activity = activity;
    }

    /**
     * Returns null instead of indexing when CollectionUtil.isNotEmpty reports the list empty, so
     * callers must handle a null result.
     */
    public String getFirstActivityImageUrl() {
        return CollectionUtil.isNotEmpty(activity) ? activity.get(0) : null;
    }

    public List<RateplanGroupItem> getGroup_rate_plan() {
        return group_rate_plan;
    }

    public void setGroup_rate_plan(List<RateplanGroupItem> group_rate_plan) {
        this.group_rate_plan = group_rate_plan;
    }

    public String getBedtype() {
        return bedtype;
    }

    public void setBedtype(String bedtype) {
        this.bedtype = bedtype;
    }

    public List<String> getFilter() {
        return filter;
    }

    public void setFilter(List<String> filter) {
        this.filter = filter;
    }

    public Desc getPrice_desc() {
        return price_desc;
    }

    public void setPrice_desc(Desc price_desc) {
        this.price_desc = price_desc;
    }

    /**
     * Always 17 for a rate plan, unlike HotelDetailRoomBean, whose type code can be changed
     * through a setter.
     */
    @Override
    public int getItemIType() {
        return 17;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format: the Parcel constructor must read the same types in the
     * same sequence. Adding, removing or moving a field means changing both methods together;
     * otherwise every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rate_plan_id);
        dest.writeString(this.price);
        // writeTypedList stores a null list as a marker that createTypedArrayList turns back into
        // null, so absent lists stay absent after the round trip.
        dest.writeTypedList(this.info_list);
        dest.writeTypedList(this.policy_list);
        dest.writeTypedList(this.recommend_list);
        dest.writeTypedList(this.policy_detail);
        dest.writeString(this.url);
        dest.writeParcelable(this.coupon, flags);
        dest.writeStringList(this.activity);
        dest.writeTypedList(this.group_rate_plan);
        dest.writeString(this.bedtype);
        dest.writeStringList(this.filter);
        dest.writeParcelable(this.price_desc, flags);
        // The no-room flag goes last as one byte, 1 for true and 0 for false.
        dest.writeByte(this.is_isNoRoom() ? (byte) 1 : (byte) 0);
    }

    protected HotelDetailRatePlan(Parcel in) {
        this.rate_plan_id = in.readString();
        this.price = in.readString();
        this.info_list = in.createTypedArrayList(InfoEntity.CREATOR);
        this.policy_list = in.createTypedArrayList(InfoEntity.CREATOR);
        this.recommend_list = in.createTypedArrayList(InfoEntity.CREATOR);
        this.policy_detail = in.createTypedArrayList(PolicyDetailItem.CREATOR);
        this.url = in.readString();
        this.coupon = in.readParcelable(CouponAvalaible.class.getClassLoader());
        this.activity = in.createStringArrayList();
        this.group_rate_plan = in.createTypedArrayList(RateplanGroupItem.CREATOR);
        this.bedtype = in.readString();
        this.filter = in.createStringArrayList();
        this.price_desc = in.readParcelable(Desc.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this._isNoRoom = in.readByte() != 0;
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

    /**
     * Set by callers rather than by the rest of this class; it starts false and is otherwise
     * carried only through the parcel.
     */
    private boolean _isNoRoom;

    public boolean is_isNoRoom() {
        return _isNoRoom;
    }

    public void set_isNoRoom(boolean _isNoRoom) {
        this._isNoRoom = _isNoRoom;
    }

    /**
     * Leaves every other field at its declared default; the explicit false is the value a boolean
     * field already has.
     */
    public HotelDetailRatePlan() {
        _isNoRoom = false;
    }

    /**
     * One styled text line used in info_list, policy_list and recommend_list, holding text, a
     * color string, an icon string and a bold flag.
     */
    public static class InfoEntity implements Parcelable {
        private String  text  = "";
        /**
         * The color is stored as a hex color string; the same value is the fallback returned by
         * getColor.
         */
        private String  color = "#212121";
        private String  icon  = "";
        private boolean bold;

        public InfoEntity() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns #212121 when TextUtil.isEmptyTrim reports the stored value empty; any other
         * string is returned as it is, whether or not it is a valid color.
         */
        public String getColor() {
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The bold flag is written before the icon even though icon is declared first; the Parcel
         * constructor follows this write order, not the field order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.color);
            dest.writeByte(this.bold ? (byte) 1 : (byte) 0);
            dest.writeString(this.icon);
        }

        protected InfoEntity(Parcel in) {
            this.text = in.readString();
            this.color = in.readString();
            this.bold = in.readByte() != 0;
            this.icon = in.readString();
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
}
