/*
 * Describes one hotel room type (names, photos, facilities, prices and its rate plans) and expands
 * into child rows of an expandable list. When asked for sub-items, getSubItems picks either the
 * full rate plans or a filtered set depending on _showFilter. It shows at most three plans
 * directly, places the rest under an expandable title, and ends with a divider and a sticky
 * placeholder row. The row type code defaults to 15, can be overridden through set_itemType, and
 * travels in the parcel together with the expanded state.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.IExpandable;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;
import com.torbelio.android.hotel.bean.HotelDetailFakeStickyBean;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.common.CommonDividerEntity;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRoomBean implements IMainHotelItem, IExpandable<IMainHotelItem>, Parcelable {
    private String                  room_id      = "";
    private String                  cn_name      = "";
    private String                  en_name      = "";
    private String                  detail_desc  = "";
    private String                  cover        = "";
    private List<String>            photo_list;
    private List<String>            facilities;
    private String                  min_price    = "";
    private String                  total_price  = "";
    private List<HotelDetailRatePlan> ratePlan;
    private String                  square_meters = "";
    /**
     * _showFilter and _filterRatePlan decide what getSubItems shows. Neither is written to the
     * parcel, so a rebuilt bean has false and null and shows ratePlan.
     */
    private boolean                 _showFilter;
    private List<HotelDetailRatePlan> _filterRatePlan;

    //expandItem
    private boolean _isExpanded;

    @Override
    public boolean isExpanded() {
        return _isExpanded;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        _isExpanded = isExpanded;
    }

    @Override
    public List<IMainHotelItem> getSubItems() {
        // A new list is built on every call, so changes to the plan lists appear the next time
        // sub-items are requested.
        List<IMainHotelItem> itemList = new ArrayList<>();
        List<HotelDetailRatePlan> showPlans;
        if (_showFilter) {
            showPlans = _filterRatePlan;
        } else {
            showPlans = ratePlan;
        }
        // One divider object, at level getLevel() + 1 = 2 and 14dp tall once converted to pixels,
        // ends whichever group of plans is built below.
        CommonDividerEntity divider = new CommonDividerEntity(6)
                .height(DensityUtil.dip2px(14.0F)).set_level(getLevel() + 1);
        // A null list has size 0 and takes this branch, where it adds no plans.
        if (CollectionUtil.size(showPlans) <= 3) {
            if (showPlans != null) {
                itemList.addAll(showPlans);
            }
            itemList.add(divider);
        } else {
            // 前三项
            itemList.addAll(showPlans.subList(0, 3));
            // 后续项

            HotelDetailExpandableTitle expandableTitle = new HotelDetailExpandableTitle(getLevel() + 1);
            // Example: with 5 plans in view, the rows are plans 1 to 3, then a title holding plans
            // 4 and 5 plus the divider, then the sticky bean. The title text comes from a
            // formatted string resource filled with a count.
            String expandText = BaseApplication.getContext()
                    .getResources()
                    .getString(R.string.fmt_hotel_expand_all_rate_plan, CollectionUtil.size(ratePlan));

            expandableTitle.setText(expandText);
            List<IMainHotelItem> tmpList = new ArrayList<>();
            // addAll copies the subList elements into a new list, so later structural changes to
            // showPlans do not reach rows already handed out.
            tmpList.addAll(showPlans.subList(3, showPlans.size()));
            tmpList.add(divider);
            expandableTitle.setSubItems(tmpList);

            itemList.add(expandableTitle);
        }
        // The sticky placeholder is appended in both branches and is always the last row.
        itemList.add(new HotelDetailFakeStickyBean());

        return itemList;
    }

    @Override
    public int getItemIType() {
        return _itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor; each rate plan is written by
     * HotelDetailRatePlan's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.room_id);
        dest.writeString(this.cn_name);
        dest.writeString(this.en_name);
        dest.writeString(this.detail_desc);
        dest.writeString(this.cover);
        dest.writeStringList(this.photo_list);
        dest.writeStringList(this.facilities);
        dest.writeString(this.min_price);
        dest.writeString(this.total_price);
        dest.writeString(this.square_meters);
        dest.writeTypedList(this.ratePlan);
        dest.writeByte(this._isExpanded ? (byte) 1 : (byte) 0);
        // The type code is carried so that a recommended room, set to 16 by
        // HotelQyerRoomPriceBean, keeps its type after unparceling.
        dest.writeInt(this._itemType);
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
        this.total_price = in.readString();
        this.square_meters = in.readString();
        this.ratePlan = in.createTypedArrayList(HotelDetailRatePlan.CREATOR);
        this._isExpanded = in.readByte() != 0;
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

    /**
     * Prefers cn_name and falls back to en_name whenever TextUtil.isNotEmpty rejects cn_name.
     */
    public String getName(){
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

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public List<HotelDetailRatePlan> getRatePlan() {
        return ratePlan;
    }

    public void setRatePlan(List<HotelDetailRatePlan> ratePlan) {
        this.ratePlan = ratePlan;
    }

    public String getSquare_meters() {
        return square_meters;
    }

    public void setSquare_meters(String square_meters) {
        this.square_meters = square_meters;
    }

    public boolean is_showFilter() {
        return _showFilter;
    }

    public void set_showFilter(boolean _showFilter) {
        this._showFilter = _showFilter;
    }

    public List<HotelDetailRatePlan> get_filterRatePlan() {
        return _filterRatePlan;
    }

    public void set_filterRatePlan(List<HotelDetailRatePlan> _filterRatePlan) {
        this._filterRatePlan = _filterRatePlan;
    }

    /**
     * Defaults to 15; getItemIType returns whatever is stored here.
     */
    private int _itemType = 15;

    public void set_itemType(int _itemType) {
        this._itemType = _itemType;
    }

    /**
     * Fixed at 1, which places the dividers and expandable titles built in getSubItems at level 2.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    public HotelDetailRoomBean() {
    }

}
