/*
 * Carries a hotel's detail-page basics (rank, address, description, check-in and check-out,
 * facilities, policies, phone, brand, position, selection and banner) on top of the fields
 * inherited from HotelSubItem, and can travel in a Parcel. fastjson fills it through its setters,
 * and three of those setters are remapped to other JSON keys. setFacilities also derives the
 * subset of facilities that have an outter name. The Parcel constructor and writeToParcel must
 * stay in step: both handle the superclass first, then the same fields in the same order.
 */
package com.torbelio.android.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.bean.common.CommonImage;
import com.torbelio.android.hotel.bean.hotel.HotelDetailPosition;
import com.torbelio.android.hotel.bean.post.HotelPost;
import com.torbelio.android.hotel.bean.product.Product;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailBasicInfo extends HotelSubItem implements IMainHotelItem,Parcelable {

    /**
     * Names a policy group and its entries, as in the sample below; it is parcelled as the group
     * string followed by the string list.
     */
    public static class PolicyList implements Parcelable {

        /**
         * group : 在线付款
         * list : ["有"]
         */

        private String     group = "";
        private List<String> list;

        public PolicyList() {
        }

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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.group);
            dest.writeStringList(this.list);
        }

        /**
         * Reads group and then list in the order writeToParcel writes them; createStringArrayList
         * gives back null when a null list was written.
         */
        private PolicyList(Parcel in) {
            this.group = in.readString();
            this.list = in.createStringArrayList();
        }

        public static final Creator<PolicyList> CREATOR = new Creator<PolicyList>() {
            @Override
            public PolicyList createFromParcel(Parcel source) {
                return new PolicyList(source);
            }

            @Override
            public PolicyList[] newArray(int size) {
                return new PolicyList[size];
            }
        };
    }

    private String rank_desc = "";
    private String address = "";
    private String description = "";
    private String check_in = "";
    private String check_out = "";
    /**
     * Raw facility list as set; _outterFacilities holds the filtered view.
     */
    private List<HotelSearchFilters.Facilities> facilities;
    /**
     * Has no setter of its own; only setFacilities writes it.
     */
    private List<HotelSearchFilters.Facilities> _outterFacilities;
    private String city_id = "";
    private String open_year = "";
    private String decorate_year = "";
    private List<PolicyList> policy;
    private String phone = "";
    private String     country_id   = "";
    /**
     * hp_list, hotelPost and _outterFacilities are not written to the parcel, so a copy made
     * through CREATOR has them null.
     */
    private List<Product> hp_list;
    private HotelDetailSelectionInfo.SelectionInfo selectionInfo;
    private CommonImage banner;
    private HotelPost   hotelPost;
    private HotelDetailPosition position_desc;
    private String biu_tagid = "";
    /**
     * Parcelled through HotelBrandInfo's own write and read, so that class's field order also
     * affects this parcel.
     */
    private HotelBrandInfo brand;

    private String recent_desc = "";
    private String open_hotel_rateplan = "";

    public HotelDetailBasicInfo(){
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

    /**
     * fastjson maps the JSON key cnname onto this override, so the inherited cn_name is filled
     * from cnname rather than from a key named after the setter.
     */
    @Override
    @JSONField(name = "cnname")
    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    /**
     * Same remapping for the English name, from the JSON key enname.
     */
    @Override
    @JSONField(name = "enname")
    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    /**
     * The inherited pic_list takes its value from the all_photos key; getCover reads its first
     * entry.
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

    public List<Product> getHp_list() {
        return hp_list;
    }

    public void setHp_list(List<Product> hp_list) {
        this.hp_list = hp_list;
    }

    /**
     * Returns the first entry of pic_list, or an empty string when CollectionUtil.isEmpty reports
     * it empty, so callers do not index into a missing list.
     */
    @JSONField
    public String getCover() {
        if (CollectionUtil.isEmpty(pic_list)) {
            return "";
        }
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

    /**
     * Keeps the full list and rebuilds _outterFacilities from it. An empty input sets the subset
     * to null; otherwise every facility with a non-empty outter name is kept, in order. For
     * example, three facilities of which only the second has an outter name give a one-element
     * subset.
     */
    public void setFacilities(List<HotelSearchFilters.Facilities> facilities) {
        this.facilities = facilities;
        if (CollectionUtil.isEmpty(facilities)){
            _outterFacilities = null;
            return;
        }
        _outterFacilities = new ArrayList<>();
        for (HotelSearchFilters.Facilities facility : facilities) {
            if (TextUtil.isNotEmpty(facility.getOutter_name())){
               _outterFacilities.add(facility);
            }
        }
    }

    /**
     * Null until setFacilities has run with a non-empty list, and null again after it runs with an
     * empty one.
     */
    public List<HotelSearchFilters.Facilities> getOutterFacilities() {
        return _outterFacilities;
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
        return policy;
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

    public HotelPost getHotelPost() {
        return hotelPost;
    }

    public void setHotelPost(HotelPost hotelPost) {
        this.hotelPost = hotelPost;
    }

    @Override
    public HotelDetailPosition getPosition_desc() {
        return position_desc;
    }

    @Override
    public void setPosition_desc(HotelDetailPosition position_desc) {
        this.position_desc = position_desc;
    }

    /**
     * Derives the star text from the inherited star value through getHotelStar.
     */
    @Override
    public String getStarDes() {
        return getHotelStar(star);
    }

    public String getBiu_tagid() {
        return biu_tagid;
    }

    public void setBiu_tagid(String biu_tagid) {
        this.biu_tagid = biu_tagid;
    }

    public HotelBrandInfo getBrand() {
        return brand;
    }

    public void setBrand(HotelBrandInfo brand) {
        this.brand = brand;
    }

    @Override
    public String getRecent_desc() {
        return recent_desc;
    }

    @Override
    public void setRecent_desc(String recent_desc) {
        this.recent_desc = recent_desc;
    }

    public String getOpen_hotel_rateplan() {
        return open_hotel_rateplan;
    }

    public void setOpen_hotel_rateplan(String open_hotel_rateplan) {
        this.open_hotel_rateplan = open_hotel_rateplan;
    }

    /**
     * True when TextUtil.isOne accepts open_hotel_rateplan; the raw string itself is kept and
     * parcelled unchanged.
     */
    public boolean isNewPageOpenPlanList(){
        return TextUtil.isOne(open_hotel_rateplan);
    }

    /**
     * Superclass fields are read first, to match super.writeToParcel. The rest follows
     * writeToParcel field by field, so a new field must be added at the same position in both
     * methods.
     */
    protected HotelDetailBasicInfo(Parcel in) {
        super(in);
        this.rank_desc = in.readString();
        this.address = in.readString();
        this.description = in.readString();
        this.check_in = in.readString();
        this.check_out = in.readString();
        // facilities is filled directly rather than through setFacilities, so _outterFacilities is
        // not rebuilt on this copy.
        this.facilities = new ArrayList<>();
        in.readList(this.facilities, HotelSearchFilters.Facilities.class.getClassLoader());
        this.city_id = in.readString();
        // banner is read right after city_id because writeToParcel writes it there, not in
        // field-declaration order.
        this.banner = in.readParcelable(CommonImage.class.getClassLoader());
        this.open_year = in.readString();
        this.decorate_year = in.readString();
        // createTypedArrayList uses PolicyList.CREATOR and pairs with the writeTypedList call
        // below.
        this.policy = in.createTypedArrayList(PolicyList.CREATOR);
        this.phone = in.readString();
        this.country_id = in.readString();
        this.selectionInfo = in.readParcelable(HotelDetailSelectionInfo.SelectionInfo.class.getClassLoader());
        this.position_desc = in.readParcelable(HotelDetailPosition.class.getClassLoader());
        this.brand = in.readParcelable(HotelBrandInfo.class.getClassLoader());
        this.biu_tagid = in.readString();
        this.recent_desc = in.readString();
        this.open_hotel_rateplan = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here has a matching read at the same position in the Parcel constructor; a
     * mismatch shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rank_desc);
        dest.writeString(this.address);
        dest.writeString(this.description);
        dest.writeString(this.check_in);
        dest.writeString(this.check_out);
        // writeList records each element's class, which readList resolves with the Facilities
        // class loader.
        dest.writeList(this.facilities);
        dest.writeString(this.city_id);
        dest.writeParcelable(this.banner, flags);
        dest.writeString(this.open_year);
        dest.writeString(this.decorate_year);
        dest.writeTypedList(this.policy);
        dest.writeString(this.phone);
        dest.writeString(this.country_id);
        dest.writeParcelable(this.selectionInfo, flags);
        dest.writeParcelable(this.position_desc, flags);
        dest.writeParcelable(this.brand, flags);
        dest.writeString(this.biu_tagid);
        dest.writeString(this.recent_desc);
        dest.writeString(this.open_hotel_rateplan);
    }

    /**
     * Returns 0, this entry's item code; each item class shown here returns a different code.
     */
    @Override
    public int getItemIType() {
        return 0;
    }

    public static final Creator<HotelDetailBasicInfo> CREATOR = new Creator<HotelDetailBasicInfo>() {
        @Override
        public HotelDetailBasicInfo createFromParcel(Parcel source) {
            return new HotelDetailBasicInfo(source);
        }

        @Override
        public HotelDetailBasicInfo[] newArray(int size) {
            return new HotelDetailBasicInfo[size];
        }
    };
}
