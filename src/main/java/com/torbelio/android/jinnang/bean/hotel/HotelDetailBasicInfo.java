/*
 * Basic hotel information from the detail response. It extends HotelSubItem with address,
 * description, check-in and check-out, facilities, banner, opening and decoration years, phone,
 * country, policy groups, comment count and selection info. Fastjson writes the cnname, enname and
 * all_photos keys into inherited fields through overridden setters annotated with @JSONField, and
 * getCover reads the first stored photo. As a Parcelable, the parcel constructor reads the
 * superclass part first and then each field in exactly the order writeToParcel writes it, so any
 * field added or moved must change in both places.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.bean.common.CommonImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 从详情返回的Basic info
 */
public class HotelDetailBasicInfo extends HotelSubItem implements IMainHotelItem, Parcelable {


    private String rank_desc = "";
    private String address = "";// string:酒店地址
    private String description = "";// string:酒店说明
    private String check_in = "";// 入住时间
    private String check_out = "";// 离店时间
    /**
     * Has no default, so it stays null until set from JSON or read back from a parcel.
     */
    private List<HotelSearchFilters.Facilities> facilities;// array:酒店设施对象数组
    private String city_id = "";// 城市ID
    private CommonImage banner;//封面
    private String open_year = "";//开业时间
    private String decorate_year = "";//装修时间
    private String phone = "";
    private String country_id = "";//国家ID
    private List<PolicyList> policy;
    /**
     * Set through setCommnetCC and read through hotelCommentCount rather than a get/set pair named
     * after the field. It travels through the parcel as an int.
     */
    private int commentCount;
    /**
     * Written and read with writeParcelable and readParcelable, so the value must be Parcelable to
     * survive a round trip.
     */
    private HotelDetailSelectionInfo.SelectionInfo selectionInfo;

    public HotelDetailBasicInfo() {
    }


    /**
     * A named policy group with its text lines. It parcels itself as group first, then list, and
     * the outer class writes it with writeTypedList.
     */
    public static class PolicyList implements Parcelable{
        private String group = "";
        private List<String> list;

        public PolicyList() {
        }


        /**
         * Reads group and then the string list, matching the order in writeToParcel below.
         */
        private PolicyList(Parcel in) {
            group = in.readString();
            list = in.createStringArrayList();
        }

        /**
         * The outer parcel constructor passes this creator to createTypedArrayList to rebuild the
         * policy list.
         */
        public static final Creator<PolicyList> CREATOR = new Creator<PolicyList>() {
            @Override
            public PolicyList createFromParcel(Parcel in) {
                return new PolicyList(in);
            }

            @Override
            public PolicyList[] newArray(int size) {
                return new PolicyList[size];
            }
        };

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(group);
            parcel.writeStringList(list);
        }
    }



    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRank_desc() {
        return rank_desc;
    }


    @Override
    @JSONField(name = "cnname")
    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    /**
     * Maps the incoming "enname" key into the inherited en_name field.
     */
    @Override
    @JSONField(name = "enname")
    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    /**
     * Maps "all_photos" into the inherited pic_list, which getCover then reads.
     */
    @Override
    @JSONField(name = "all_photos")
    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public void setRank_desc(String rank_desc) {
        this.rank_desc = rank_desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * Returns the first photo, or "" when the list is empty. For example, all_photos [a, b] gives
     * a.
     */
    @JSONField
    public String getCover() {
        if (CollectionUtil.isEmpty(pic_list))
            return "";
        else
            return pic_list.get(0);
    }

    public String getCheck_in() {
        return check_in;
    }

    public void setCheck_in(String check_in) {
        this.check_in = check_in;
    }

    public String getCheck_out() {
        return check_out;
    }

    public void setCheck_out(String check_out) {
        this.check_out = check_out;
    }

    public List<HotelSearchFilters.Facilities> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<HotelSearchFilters.Facilities> facilities) {
        this.facilities = facilities;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getOpen_year() {
        return open_year;
    }

    public void setOpen_year(String open_year) {
        this.open_year = open_year;
    }

    public String getDecorate_year() {
        return decorate_year;
    }

    public void setDecorate_year(String decorate_year) {
        this.decorate_year = decorate_year;
    }


    public List<PolicyList> getPolicy() {
        return this.policy;
    }

    public void setPolicy(List<PolicyList> policy) {
        this.policy = policy;
    }

    public HotelDetailSelectionInfo.SelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    public void setSelectionInfo(HotelDetailSelectionInfo.SelectionInfo selectionInfo) {
        this.selectionInfo = selectionInfo;
    }

    public CommonImage getBanner() {
        return banner;
    }

    public void setBanner(CommonImage banner) {
        this.banner = banner;
    }

    @Override
    public int getItemIType() {
        // View type 0 marks the basic info row in the detail list.
        return 0;
    }

    public int hotelCommentCount() {
        return commentCount;
    }

    public void setCommnetCC(int cc) {
        commentCount = cc;
    }

    /**
     * Maps the inherited star string "1" to "5" to a five-step Chinese label. Any other value,
     * such as "0" or "6", gives an empty string. star must be non-null, because switching on a
     * null String throws a NullPointerException.
     */
    @Override
    public String getStarDes() {
        String starStr = "";
        switch (star){
            case "1":
                starStr = "一级实惠";
                break;
            case "2":
                starStr = "二级经济";
                break;
            case "3":
                starStr = "三级舒适";
                break;
            case "4":
                starStr = "四级高端";
                break;
            case "5":
                starStr = "五级奢华";
                break;
            default:
                break;
        }
        return starStr;
    }

    /**
     * super(in) must come first, because writeToParcel writes the superclass fields before this
     * class's own.
     */
    protected HotelDetailBasicInfo(Parcel in) {
        super(in);
        rank_desc = in.readString();
        address = in.readString();
        description = in.readString();
        check_in = in.readString();
        check_out = in.readString();
        // readList fills an existing list, so a new one is created before reading. The list's
        // items are loaded with the Facilities class loader.
        facilities = new ArrayList<HotelSearchFilters.Facilities>();
        in.readList(facilities, HotelSearchFilters.Facilities.class.getClassLoader());
        city_id = in.readString();
        banner = in.readParcelable(CommonImage.class.getClassLoader());
        open_year = in.readString();
        decorate_year = in.readString();
        // Rebuilds the typed list with PolicyList.CREATOR, matching writeTypedList on the write
        // side.
        policy = in.createTypedArrayList(PolicyList.CREATOR);
        phone = in.readString();
        country_id = in.readString();
        commentCount = in.readInt();
        selectionInfo = in.readParcelable(HotelDetailSelectionInfo.SelectionInfo.class.getClassLoader());
    }

    public static final Creator<HotelDetailBasicInfo> CREATOR = new Creator<HotelDetailBasicInfo>() {
        @Override
        public HotelDetailBasicInfo createFromParcel(Parcel in) {
            return new HotelDetailBasicInfo(in);
        }

        @Override
        public HotelDetailBasicInfo[] newArray(int size) {
            return new HotelDetailBasicInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so that the constructor above can call super(in) before
        // reading this class's fields.
        super.writeToParcel(dest, flags);
        // The following write order is the exact order the parcel constructor reads, one field for
        // one field.
        dest.writeString(rank_desc);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(check_in);
        dest.writeString(check_out);
        dest.writeList(facilities);
        dest.writeString(city_id);
        dest.writeParcelable(banner, flags);
        dest.writeString(open_year);
        dest.writeString(decorate_year);
        dest.writeTypedList(policy);
        dest.writeString(phone);
        dest.writeString(country_id);
        dest.writeInt(commentCount);
        dest.writeParcelable(selectionInfo, flags);
    }

}
