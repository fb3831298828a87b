/*
 * One pricing offer for a hotel from a named supplier, used both as a sortable price row and as a
 * top-level expandable row whose children are room beans. setPrice keeps the raw string and a
 * BigDecimal copy that compareTo uses, breaking price ties with the fixed SUPPLIER_LIST order.
 * getSubItems turns the stored room list into the rows the expandable list shows. The Parcel
 * methods carry the same state, including expansion and rooms, between components.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.IExpandable;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;
import com.torbelio.android.hotel.bean.HotelDetailFakeStickyBean;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定价信息
 */

public class Supplier implements Parcelable, Comparable<Supplier>, IMainHotelItem, IExpandable<HotelDetailRoomBean> {
    private String supplier = "";

    private String price = "";

    private String url = "";

    private String tax = "";

    private String icon = "";

    private String name = "";

    private boolean fetch_room = false;

    private CouponAvalaible coupon;

    public static final String SUPPLIER_DAOLV = "daolv";
    public static final String SUPPLIER_DAOLV_VIP = "daolvvip";
    public static final String SUPPLIER_CTRIP = "ctrip";
    public static final String SUPPLIER_AGODA = "agoda";
    public static final String SUPPLIER_BOOKING = "booking";
    /**
     * Tie-break order for compareTo: the earlier a key appears, the earlier the supplier sorts; a
     * key not in the list has index -1 and sorts before every listed one.
     */
    private static final List<String> SUPPLIER_LIST = Arrays.asList(SUPPLIER_DAOLV_VIP, SUPPLIER_DAOLV, SUPPLIER_BOOKING, SUPPLIER_CTRIP, SUPPLIER_AGODA);

    public Supplier() {
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getPrice() {
        return price;
    }


    public double getPriceDouble() {
        // Parses the raw string with a fallback of 0, independent of the BigDecimal kept by
        // setPrice.
        return NumberUtil.parseDouble(price, 0L);
    }

    public SpannableStringBuilder getPriceSSB(Context context) {
        // Builds three spans: the currency sign at size 14, the price at size 20 and the "起"
        // suffix at size 12, with the first two colors read through BaseApplication's resources.
        return new SpannableStringUtils.Builder().append("¥")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append(getPrice())
                .setFontSize(20, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                .append("起")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }

    /**
     * 用于比较价格大小的临时参数
     */
    private BigDecimal _bigDecimalPrice;

    /**
     * Null until setPrice or the Parcel constructor sets it; compareTo reads it.
     */
    public BigDecimal _getPriceBigDicmal() {
        return _bigDecimalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
        try {

            // Any string BigDecimal cannot parse, e.g. "" or "N/A", becomes 0, so such a supplier
            // compares as the cheapest.
            _bigDecimalPrice = new BigDecimal(price);
        } catch (NumberFormatException e) {
            _bigDecimalPrice = new BigDecimal(0);
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 是否是最低的supplier
     */
    private boolean _isLowest;

    public boolean is_isLowest() {
        return _isLowest;
    }

    /**
     * Nothing in this class computes the flag; it is only stored and parceled.
     */
    public void set_isLowest(boolean _isLowest) {
        this._isLowest = _isLowest;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupplierIconRes() {
        return getIcon();
    }

    public boolean isFetch_room() {
        return fetch_room;
    }

    public void setFetch_room(boolean fetch_room) {
        this.fetch_room = fetch_room;
    }

    public String getSupplierName() {
        // Falls back to the supplier key when the display name is empty.
        if (TextUtil.isEmpty(name)) {
            return supplier;
        }
        return name;
    }

    /**
     * 是否有优惠券
     */
    public boolean hasCoupon() {
        // Needs a non-null coupon whose text is non-empty; a coupon with blank text counts as
        // none.
        return coupon != null && TextUtil.isNotEmpty(coupon.getText());
    }

    public CouponAvalaible getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponAvalaible coupon) {
        this.coupon = coupon;
    }

    /**
     * 是否有活动
     */
    public boolean hasActivity() {
        return CollectionUtil.isNotEmpty(activity);
    }

    private List<String> activity;

    public List<String> getActivity() {
        return activity;
    }

    public void setActivity(List<String> activity) {
        this.activity = activity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order must match the Parcel constructor field for field; _ratePlanNewPage is not
        // written, so a restored object has it false.
        dest.writeString(this.supplier);
        dest.writeString(this.price);
        dest.writeString(this.url);
        dest.writeString(this.tax);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeByte(this.fetch_room ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.coupon, flags);
        dest.writeSerializable(this._bigDecimalPrice);
        dest.writeByte(this._isLowest ? (byte) 1 : (byte) 0);
        dest.writeByte(this._isExpanded ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this._subItems);
        dest.writeStringList(this.activity);
    }

    protected Supplier(Parcel in) {
        this.supplier = in.readString();
        this.price = in.readString();
        this.url = in.readString();
        this.tax = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        this.fetch_room = in.readByte() != 0;
        this.coupon = in.readParcelable(CouponAvalaible.class.getClassLoader());
        this._bigDecimalPrice = (BigDecimal) in.readSerializable();
        this._isLowest = in.readByte() != 0;
        this._isExpanded = in.readByte() != 0;
        this._subItems = in.createTypedArrayList(HotelDetailRoomBean.CREATOR);
        this.activity = in.createStringArrayList();
    }

    public static final Creator<Supplier> CREATOR = new Creator<Supplier>() {
        @Override
        public Supplier createFromParcel(Parcel source) {
            return new Supplier(source);
        }

        @Override
        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };

    @Override
    public int compareTo(Supplier o) {
        // Prices compare by value, so "100" and "100.00" tie. On a tie, unless this price string
        // is "0", SUPPLIER_LIST positions decide: index 0 against index 2 gives -2, so the first
        // sorts earlier.
        int result = this._getPriceBigDicmal().compareTo(o._getPriceBigDicmal());
        if (result == 0 && !getPrice().equals("0")) {
            result = SUPPLIER_LIST.indexOf(this.getSupplier())
                    - SUPPLIER_LIST.indexOf(o.getSupplier());
        }
        return result;
    }

    /**
     * 展开的数据源
     */
    private List<HotelDetailRoomBean> _subItems;

    public void set_subItems(List<HotelDetailRoomBean> _subItems) {
        this._subItems = _subItems;
    }

    /**
     * 判断是否为道旅供应商
     */
    public boolean isQyerSupplier() {
        // Lower-cases the key before comparing, so any casing of the constant matches; an empty
        // key gives false.
        return TextUtil.isNotEmpty(supplier) && supplier.toLowerCase().equals(SUPPLIER_DAOLV);
    }


    /**
     * 判断是否为道旅VIP供应商
     */
    public boolean isDaolvVipSupplier() {
        return TextUtil.isNotEmpty(supplier) && supplier.toLowerCase().equals(SUPPLIER_DAOLV_VIP);
    }

    /**
     * 是否需要点击时跳转到二级页
     */
    private boolean _ratePlanNewPage = false;

    public boolean is_ratePlanNewPage() {
        return _ratePlanNewPage;
    }

    public void set_ratePlanNewPage(boolean _ratePlanNewPage) {
        this._ratePlanNewPage = _ratePlanNewPage;
    }

    /**
     * 展开状态
     */
    private boolean _isExpanded;

    @Override
    public boolean isExpanded() {
        return _isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        _isExpanded = expanded;

    }

    @Override
    public List<HotelDetailRoomBean> getSubItems() {
        // Raw list so rooms, the expandable title and the placeholder can share one list; a new
        // list is built on each call, so changing it leaves _subItems untouched.
        List subItems = new ArrayList<>();

        // 最多直接显示前4个房型，其余收进一个可展开的条目
        if (CollectionUtil.size(_subItems) <= 4) {
            // Guards the null case that the size check lets into this branch, so a null room list
            // yields only the placeholder.
            if (_subItems != null) {
                subItems.addAll(_subItems);
            }
        } else {
            subItems.addAll(_subItems.subList(0, 4));
            // Example: 6 rooms give rooms 0 to 3, then this title holding rooms 4 and 5 with the
            // total 6 in its text, then the placeholder, 6 rows in all.
            HotelDetailExpandableTitle item = new HotelDetailExpandableTitle(1);
            item.setText(BaseApplication.getContext().getResources().getString(R.string.fmt_hotel_expand_all_room, CollectionUtil.size(_subItems)));
            item.setBackgroundColor(BaseApplication.getAppResources().getColor(R.color.white_normal));
            List mSubList = new ArrayList<>();
            mSubList.addAll(_subItems.subList(4, _subItems.size()));
            item.setSubItems(mSubList);
            subItems.add(item);
        }
        // 末尾填充一个占位的空白条目
        subItems.add(new HotelDetailFakeStickyBean());
        return subItems;
    }

    public List<HotelDetailRoomBean> get_subItems() {
        return _subItems;
    }

    @Override
    public int getItemIType() {
        // Fixed item-type code 5 for this class.
        return 5;
    }

    @Override
    public int getLevel() {
        // Level 0 puts supplier rows at the top of the expandable hierarchy.
        return 0;
    }
}
