/*
 * Models one hotel room with names, description, cover and photos, facilities, minimum price and
 * its rate plans, and makes it Parcelable and expandable in the hotel item list. getSubItems
 * builds the rows that appear beneath the room: up to three rate plans shown directly, any further
 * plans folded under an expandable title, then a divider and a sticky placeholder. The item type
 * defaults to 15 and can be changed with set_itemType; it is parceled with the other fields, so a
 * changed type survives a Parcel round trip.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.IExpandable;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CommonDividerEntity;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRoomBean implements IMainHotelItem, IExpandable<IMainHotelItem>, Parcelable {
    private String             room_id      = "";
    private String             cn_name      = "";
    private String             en_name      = "";
    private String             detail_desc  = "";
    private String             cover        = "";
    /**
     * photo_list and facilities go out with writeStringList and come back through
     * createStringArrayList, which keeps a null list null.
     */
    private List<String>       photo_list;
    private List<String>       facilities;
    private String             min_price    = "";
    /**
     * May be null; getSubItems treats null like an empty list, and the Parcel constructor turns it
     * into an empty list.
     */
    private List<HotelDetailRatePlan> ratePlan;

    /**
     * Default type tag 15; HotelQyerRoomPriceBean.setRecommend changes it to 16.
     */
    int _itemType = 15;

    public HotelDetailRoomBean() {
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getName() {
        // Prefers the Chinese name and falls back to en_name when TextUtil.isNotEmpty rejects
        // cn_name, so a room with only an English name still has a title.
        return TextUtil.isNotEmpty(cn_name) ? cn_name : en_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<String> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<String> photo_list) {
        this.photo_list = photo_list;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<String> facilities) {
        this.facilities = facilities;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public List<HotelDetailRatePlan> getRatePlan() {
        return ratePlan;
    }

    public void setRatePlan(List<HotelDetailRatePlan> ratePlan) {
        this.ratePlan = ratePlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.room_id);
        parcel.writeString(this.cn_name);
        parcel.writeString(this.en_name);
        parcel.writeString(this.detail_desc);
        parcel.writeString(this.cover);
        parcel.writeStringList(this.photo_list);
        parcel.writeStringList(this.facilities);
        parcel.writeString(this.min_price);
        // writeList writes each plan with its class, so readList below can rebuild
        // HotelDetailRatePlan objects through the class loader passed there.
        parcel.writeList(this.ratePlan);
        parcel.writeInt(this._itemType);
    }

    protected HotelDetailRoomBean(Parcel in) {
        this.room_id = in.readString();
        this.cn_name = in.readString();
        this.en_name = in.readString();
        this.detail_desc = in.readString();
        this.cover = in.readString();
        this.photo_list = in.createStringArrayList();
        this.facilities = in.createStringArrayList();
        this.min_price = in.readString();
        // The list is created first because readList only adds to an existing list; a plan list
        // written as null is read back as empty.
        this.ratePlan = new ArrayList<>();
        in.readList(this.ratePlan, HotelDetailRatePlan.class.getClassLoader());
        this._itemType = in.readInt();
    }

    public static final Creator<HotelDetailRoomBean> CREATOR = new Creator<HotelDetailRoomBean>() {
        @Override
        public HotelDetailRoomBean createFromParcel(Parcel source) {
            return new HotelDetailRoomBean(source);
        }

        @Override
        public HotelDetailRoomBean[] newArray(int size) {
            return new HotelDetailRoomBean[size];
        }
    };

    /**
     * The expansion flag is not parceled, so a room rebuilt from a Parcel starts collapsed.
     */
    boolean _isExpanded;

    @Override
    public int getLevel() {
        // Rooms sit at level 1 of the expandable list.
        return 1;
    }

    @Override
    public boolean isExpanded() {
        return _isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        _isExpanded = expanded;
    }

    // Shows the first three rate plans; the rest go under an expandable title.
    @Override
    public List<IMainHotelItem> getSubItems() {
        // A new list, divider, title and sticky object are built on each call, so the results of
        // two calls share only the rate plan objects.
        List<IMainHotelItem> list = new ArrayList<>();
        CommonDividerEntity dividerEntity = new CommonDividerEntity(6).height(DensityUtil.dip2px(14)).set_level(2);
        // With three or fewer plans, all are shown inline, followed by a 14dp divider.
        // CollectionUtil.size counts a null list as 0, and a null list adds no plans.
        if (CollectionUtil.size(ratePlan) <= 3) {
            if (ratePlan != null) {
                list.addAll(ratePlan);
            }
            list.add(dividerEntity);
        } else {
            // Example with five plans: plans 0 to 2 go here, the title text is formatted with the
            // total 5, and plans 3 and 4 plus the divider become the title's sub items; ratePlan
            // is non-null in this branch because its size is above three.
            list.addAll(ratePlan.subList(0, 3));
            HotelDetailExpandableTitle expandableTitle = new HotelDetailExpandableTitle(2);
            expandableTitle.setText(BaseApplication.getContext().getResources().getString(R.string.fmt_hotel_expand_all_rate_plan, CollectionUtil.size(ratePlan)));
            List<IMainHotelItem> moreList = new ArrayList<>();
            moreList.addAll(ratePlan.subList(3, ratePlan.size()));
            moreList.add(dividerEntity);
            expandableTitle.setSubItems(moreList);
            list.add(expandableTitle);
        }
        // The sticky placeholder ends the list in both branches, after the divider or after the
        // expandable title.
        list.add(new HotelDetailFakeStickyBean());
        return list;
    }

    @Override
    public int getItemIType() {
        return _itemType;
    }

    /**
     * getItemIType returns whatever is stored here, so set the type before the bean is shown or
     * parceled.
     */
    public void set_itemType(int _itemType) {
        this._itemType = _itemType;
    }
}
