/*
 * Holds one hotel entry of a hotel list, filled by fastjson through its setters, passed between
 * Android components as a Parcelable, and turned into styled price text for display. Several
 * setters clean their input on the way in. setSuppliers sorts the supplier list and cuts off the
 * leading entries whose price is not positive. It then hands the remaining tail to
 * setDynamicSuppliers, which repeats the same cut on the dynamic list and records a price spread
 * when the highest price is more than about 10% above the lowest. getUrl prefers the first
 * supplier of that dynamic tail. writeToParcel and the Parcel constructor must read and write the
 * fields in the same order, and the three nested beans (comment, POI, tag) follow the same
 * pattern.
 */
package com.torbelio.android.hotel.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailPosition;
import com.torbelio.android.hotel.bean.hotel.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelSubItem implements Parcelable, IMainHotelItem {

    /**
     * Most string fields start as "" so that their getters return an empty string before JSON
     * fills them. order_rank, reason, discount, activity, recent_desc, collection_url and
     * hotel_city_id have no initializer, so they stay null until set, and so do all list and
     * object fields.
     */
    protected String          id                    = "";
    protected String          url                   = "";
    protected String          order_num             = "";            // 序号
    protected String          rank                  = "";
    protected String          pic                   = "";
    protected String          cn_name               = "";
    protected String          en_name               = "";
    protected double          lat;
    protected double          lon;
    protected String          star                  = "";
    protected String          distance              = "";            //poi距离
    protected String          grade                 = "";            // 评分
    protected String          grade_text            = "";            // 评分文字
    protected String          area_name             = "";
    protected String          price                 = "";
    protected String          min_price             = "";            // 起价
    protected String          compare_price         = "";            // 今日均价
    protected String          compare_price_oneyear = "";            // 近一年均价
    protected String          compare_price_threemonth = "";           // 近三月均价
    protected int             mention_count;
    protected String          order_rank;
    protected boolean         recent_reserved;
    protected String          ugc_rank              = "";
    protected String          reason;                                // 推荐理由
    protected String poiTag = "";                          // POI标签
    /**
     * isCollection treats any non-empty value here as collected.
     */
    protected String collection_id = "";                    // 用户是否收藏 不等于空代表已经收藏
    protected String tag                    = "";
    protected String saveKey                = "";
    /**
     * Holds the list exactly as passed to setSuppliers, which sorts it in place, so the caller's
     * list is reordered too.
     */
    protected List<Supplier>  suppliers;
    /**
     * Set by setSuppliers to a subList view of suppliers, so it shares storage with that list
     * until the item is rebuilt from a Parcel.
     */
    protected List<Supplier>  staticSuppliersWithoutFull;              //静态suppliers，取price>0，且经过排序的list
    protected List<Supplier>  dynamicSuppliersWithoutFull;             //动态suppliers，取price>0，且经过排序的list
    protected List<Supplier>  dynamicSuppliers;
    /**
     * Both spreads are reset to "" whenever their supplier list is set, and are filled with the
     * highest integer price only when max/min exceeds 1.0999.
     */
    protected String          staticPriceSpread     = "";              //静态list的最高价，价差不明显时保持默认值
    protected String          dynamicPriceSpread    = "";              //动态list的最高价，价差不明显时保持默认值
    /**
     * Only stored, returned and parcelled here; nothing in this class reads it to change behavior.
     */
    protected boolean                isSeeMore             = false;           //是否显示全部报价
    protected List<PoisBean>  pois;
    protected HotelRecommendComment   comment;
    protected List<String>            pic_list;
    protected List<TagBean>           tag_info;
    protected HotelDetailPosition     position_desc;
    /**
     * Read by two getters, hasLoadedRealTimePrice() and isHasLoadedRealTimePrice(), which return
     * the same field.
     */
    protected boolean            hasLoadedRealTimePrice = false;
    protected String discount;
    protected String activity;
    protected String recent_desc;
    protected String collection_url;
    protected String hotel_city_id;
    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has this null and isHp()
     * returns false for it.
     */
    private HotelPackage hotelPackage;

    public HotelPackage getHotelPackage() {
        return hotelPackage;
    }

    /**
     * fastjson maps both the "zk" key and the "hotelpackage" key to this setter.
     */
    @JSONField(name = "zk", alternateNames = "hotelpackage")
    public void setHotelPackage(HotelPackage hotelPackage) {
        this.hotelPackage = hotelPackage;
    }

    public String getHotel_city_id() {
        return hotel_city_id;
    }

    public void setHotel_city_id(String hotel_city_id) {
        this.hotel_city_id = hotel_city_id;
    }

    public String getCollection_url() {
        return collection_url;
    }

    public void setCollection_url(String collection_url) {
        this.collection_url = collection_url;
    }

    public String getDiscount() {
        return discount;
    }

    public String getRecent_desc() {
        return recent_desc;
    }

    public void setRecent_desc(String recent_desc) {
        this.recent_desc = recent_desc;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean isSeeMore() {
        return isSeeMore;
    }

    public void setSeeMore(boolean seeMore) {
        isSeeMore = seeMore;
    }

    public boolean hasLoadedRealTimePrice() {
        return hasLoadedRealTimePrice;
    }

    public void setHasLoadedRealTimePrice(boolean hasLoadedRealTimePrice) {
        this.hasLoadedRealTimePrice = hasLoadedRealTimePrice;
    }

    public void setSaveKey(String saveKey) {
        this.saveKey = saveKey;
    }

    public String getSaveKey() {
        return saveKey;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getPoiTag() {
        return poiTag;
    }

    public void setPoiTag(String poiTag) {
        this.poiTag = poiTag;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public String getUgc_rank() {
        return ugc_rank;
    }

    public void setUgc_rank(String ugc_rank) {
        this.ugc_rank = ugc_rank;
    }

    public void setOrder_rank(String order_rank) {
        this.order_rank = order_rank;
    }

    public String getOrder_rank() {
        return order_rank;
    }

    public void setRecent_reserved(boolean recent_reserved) {
        this.recent_reserved = recent_reserved;
    }

    public boolean isRecent_reserved() {
        return recent_reserved;
    }

    public void setMention_count(int mention_count) {
        this.mention_count = mention_count;
    }

    public int getMention_count() {
        return mention_count;
    }

    public HotelSubItem() {
    }

    public String getId() {
        return id;
    }

    /**
     * The id is passed through TextUtil.filterNull before it is stored, as most string setters
     * here do.
     */
    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    /**
     * Returns the URL of the first entry in dynamicSuppliersWithoutFull, which setDynamicSuppliers
     * has sorted and trimmed to start at the first positive price. It falls back to the item's own
     * url only when that list is null or empty. For example, with dynamic suppliers priced 0, 280
     * and 300, the URL of the 280 supplier is returned.
     */
    public String getUrl() {
        if (CollectionUtil.isNotEmpty(getDynamicSuppliersWithoutFull())) {
            return getDynamicSuppliersWithoutFull().get(0).getUrl();
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

    public String getRank() {
        return rank;
    }

    /**
     * An empty rank and the string "0" are both stored as "", so "0" becomes "" while "3" stays
     * "3".
     */
    public void setRank(String rank) {
        this.rank = TextUtil.isEmpty(rank) || "0".equals(rank) ? "" : rank;
    }

    public String getOrder_num() {
        return order_num;
    }

    /**
     * Uses the same rule as setRank: empty or "0" becomes "", and any other value is kept as is.
     */
    public void setOrder_num(String order_num) {
        this.order_num = TextUtil.isEmpty(order_num) || "0".equals(order_num) ? "" : order_num;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getCn_name() {
        return cn_name;
    }

    /**
     * Falls back to en_name only when cn_name is empty.
     */
    public String getName() {
        return TextUtil.isEmpty(cn_name) ? en_name : cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = TextUtil.filterNull(cn_name);
    }

    /**
     * True only when a package object exists and its lid is non-empty.
     */
    public boolean isHp(){
        return hotelPackage!=null && TextUtil.isNotEmpty(hotelPackage.getLid());
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = TextUtil.filterNull(en_name);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = TextUtil.filterNull(star);

    }

    public String getGrade() {
        return grade;
    }

    /**
     * Relies on filterNull returning a non-null string, because length() is called on the result
     * right away.
     */
    public void setGrade(String grade) {
        this.grade = TextUtil.filterNull(grade);
        // Only a single-character grade gets the suffix: "4" becomes "4.0", while "4.5", "10" and
        // "" are left unchanged.
        if (this.grade.length() == 1) {
            //整数评分补一位小数，如4 -> 4.0
            this.grade = this.grade + ".0";
        }
    }

    public String getGrade_text() {
        return grade_text;
    }

    public void setGrade_text(String grade_text) {
        this.grade_text = TextUtil.filterNull(grade_text);
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = TextUtil.filterNull(area_name);
    }

    public List<TagBean> getTag_info() {
        return tag_info;
    }

    public void setTag_info(List<TagBean> tag_info) {
        this.tag_info = tag_info;
    }

    public HotelDetailPosition getPosition_desc() {
        return position_desc;
    }

    public void setPosition_desc(HotelDetailPosition position_desc) {
        this.position_desc = position_desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = TextUtil.filterNull(min_price);
    }

    public String getCompare_price() {
        return compare_price;
    }

    public void setCompare_price(String compare_price) {
        this.compare_price = TextUtil.filterNull(compare_price);
    }

    public void setCompare_price_oneyear(String compare_price_oneyear) {
        this.compare_price_oneyear = compare_price_oneyear;
    }

    public String getCompare_price_oneyear() {
        return compare_price_oneyear;
    }

    public void setCompare_price_threemonth(String compare_price_threemonth) {
        this.compare_price_threemonth = compare_price_threemonth;
    }

    public String getCompare_price_threemonth() {
        return compare_price_threemonth;
    }

    public HotelRecommendComment getComment() {
        return comment;
    }

    public void setComment(HotelRecommendComment comment) {
        this.comment = comment;
    }

    /**
     * When pois is null this returns a new empty list that is not stored, so anything added to it
     * is lost.
     */
    public List<PoisBean> getPois() {
        return pois == null ? new ArrayList() : pois;
    }

    /**
     * Joins every POI as name, two spaces, distance, two spaces, and keeps the trailing separator.
     * For POIs A at 1km and B at 2km the result is "A  1km  B  2km  ".
     */
    public String getPoiStr() {
        StringBuilder stringBuilder = new StringBuilder();
        for (PoisBean poisBean : getPois()) {
            // getPoi_cnname already falls back to the English name, so the getPoi_enname branch is
            // taken only when both names are empty.
            stringBuilder.append(TextUtils.isEmpty(poisBean.getPoi_cnname()) ? poisBean.getPoi_enname() : poisBean.getPoi_cnname()).append("  ")
                         .append(poisBean.getDistance()).append("  ");
        }
        return stringBuilder.toString();
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public List<Supplier> getSuppliers() {
        return suppliers;
    }

    public boolean isHasLoadedRealTimePrice() {
        return hasLoadedRealTimePrice;
    }

    public List<Supplier> getStaticSuppliersWithoutFull() {
        return staticSuppliersWithoutFull;
    }

    public void setStaticSuppliersWithoutFull(List<Supplier> staticSuppliersWithoutFull) {
        this.staticSuppliersWithoutFull = staticSuppliersWithoutFull;
    }

    public List<Supplier> getDynamicSuppliersWithoutFull() {
        return dynamicSuppliersWithoutFull;
    }

    public void setDynamicSuppliersWithoutFull(List<Supplier> dynamicSuppliersWithoutFull) {
        this.dynamicSuppliersWithoutFull = dynamicSuppliersWithoutFull;
    }

    public String getDynamicPriceSpread() {
        return dynamicPriceSpread;
    }

    public void setDynamicPriceSpread(String dynamicPriceSpread) {
        this.dynamicPriceSpread = dynamicPriceSpread;
    }

    public String getStaticPriceSpread() {
        return staticPriceSpread;
    }

    public void setStaticPriceSpread(String staticPriceSpread) {
        this.staticPriceSpread = staticPriceSpread;
    }

    /**
     * Stores the list both as suppliers and, for a moment, as dynamicSuppliers, then clears both
     * spreads so values from an earlier list are not kept.
     */
    public void setSuppliers(List<Supplier> suppliers) {
        this.suppliers = suppliers;
        this.dynamicSuppliers = suppliers;
        staticPriceSpread = "";
        dynamicPriceSpread = "";
        if (CollectionUtil.size(suppliers) > 0) {
            // The sort uses Supplier's natural ordering and reorders the caller's list in place.
            Collections.sort(suppliers);
            List<Integer> prices = new ArrayList<>();
            // firstParIndex starts at size, so when no price is positive, subList(size, size)
            // below yields an empty static list.
            int firstParIndex = suppliers.size();
            boolean moreThanZero = true;
            for (int i = 0; i < suppliers.size(); i++) {
                // Every positive price is collected, truncated to an int, and the index of the
                // first positive entry is remembered.
                if (suppliers.get(i)._getPriceBigDicmal().doubleValue() > 0) {
                    prices.add(suppliers.get(i)._getPriceBigDicmal().intValue());
                    if (moreThanZero) {
                        firstParIndex = i;
                        moreThanZero = false;
                    }
                }
            }
            // For sorted prices [0, 300, 350], firstParIndex is 1 and the static list becomes the
            // view [300, 350].
            setStaticSuppliersWithoutFull(suppliers.subList(firstParIndex, suppliers.size()));
            // Replaces dynamicSuppliers with the static tail. This sorts the tail again, rebuilds
            // dynamicSuppliersWithoutFull from it and resets dynamicPriceSpread, which the lines
            // below may set again.
            setDynamicSuppliers(getStaticSuppliersWithoutFull());
            // A spread needs at least two positive prices, because a single price cannot differ
            // from itself.
            if (CollectionUtil.size(prices) > 1) {
                int maxPrice = Collections.max(prices);
                int minPrice = Collections.min(prices);
                // With [300, 350] the ratio is 350/300 ≈ 1.167, so both spreads become "350". With
                // [300, 320] the ratio is ≈ 1.067, so both stay "". The float cast keeps the
                // division from being integer division.
                if (maxPrice / ((float) minPrice) > 1.0999f) {
                    staticPriceSpread = String.valueOf(maxPrice);
                    dynamicPriceSpread = String.valueOf(maxPrice);
                }
            }
        }
    }

    public List<Supplier> getDynamicSuppliers() {
        return dynamicSuppliers;
    }

    /**
     * Runs the same sort, cut and spread test as setSuppliers, but only on the dynamic list. It
     * leaves suppliers, staticSuppliersWithoutFull and staticPriceSpread untouched, and it sorts
     * the caller's list in place.
     */
    public void setDynamicSuppliers(List<Supplier> dynamicSuppliers) {
        this.dynamicSuppliers = dynamicSuppliers;
        dynamicPriceSpread = "";
        if (CollectionUtil.size(dynamicSuppliers) > 0) {
            Collections.sort(dynamicSuppliers);
            List<Integer> prices = new ArrayList<>();
            // Starting at size means a list with no positive price leaves
            // dynamicSuppliersWithoutFull empty, so getUrl falls back to url.
            int firstParIndex = dynamicSuppliers.size();
            boolean moreThanZero = true;
            for (int i = 0; i < dynamicSuppliers.size(); i++) {
                if (dynamicSuppliers.get(i)._getPriceBigDicmal().doubleValue() > 0) {
                    prices.add(dynamicSuppliers.get(i)._getPriceBigDicmal().intValue());
                    if (moreThanZero) {
                        firstParIndex = i;
                        moreThanZero = false;
                    }
                }
            }
            // This is a subList view of the list just passed in, and getUrl reads its first
            // element.
            setDynamicSuppliersWithoutFull(dynamicSuppliers.subList(firstParIndex, dynamicSuppliers.size()));
            if (CollectionUtil.size(prices) > 1) {
                int maxPrice = Collections.max(prices);
                int minPrice = Collections.min(prices);
                // For example, prices [200, 230] give 1.15, so dynamicPriceSpread becomes "230",
                // while [200, 210] give 1.05 and leave it "".
                if (maxPrice / ((float) minPrice) > 1.0999f) {
                    dynamicPriceSpread = String.valueOf(maxPrice);
                }
            }
        }
    }

    public String getStarDes() {
        return getHotelStar(star);
    }

    /**
     * Maps "1" and "2" to the same label and "3", "4" and "5" to their own labels; any other value
     * gives "". A Java switch on a null String throws NullPointerException, so star must not be
     * null.
     */
    public static String getHotelStar(String star) {
        switch (star) {
            case "1":
                return "经济酒店";
            case "2":
                return "经济酒店";
            case "3":
                return "舒适酒店";
            case "4":
                return "高档酒店";
            case "5":
                return "豪华酒店";
            default:
                return "";
        }
    }

    /**
     * Any non-empty collection_id counts as collected.
     */
    public boolean isCollection() {
        return !TextUtils.isEmpty(collection_id);
    }

    /**
     * Builds three spans: the currency sign at size 14, bold and red, then the price at size 18,
     * bold and red, then the suffix at size 10 in black with alpha 0x66. Colors are resolved
     * through BaseApplication.getContext().
     */
    public SpannableStringBuilder getPriceSSB(Context context) {
        return new SpannableStringUtils.Builder().append("¥").setFontSize(14, true).setBold().setForegroundColor(
                BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                                                 .append(getPrice()).setFontSize(18, true).setTypeface(Typeface.DEFAULT_BOLD).setForegroundColor(
                        BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append("起").setFontSize(10, true).setForegroundColor(
                        Color.parseColor("#66000000")).create();
    }

    /**
     * Static form of getPriceSSB that takes the price string directly and applies the same
     * three-span styling.
     */
    public static SpannableStringBuilder getPriceSSB(String price, Context context) {
        return new SpannableStringUtils.Builder().append("¥").setFontSize(14, true).setBold().setForegroundColor(
                BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append(price).setFontSize(18, true).setTypeface(
                Typeface.DEFAULT_BOLD).setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append(
                "起").setFontSize(10, true).setForegroundColor(Color.parseColor("#66000000")).create();
    }

    /**
     * Inserts getPrice() into the HTML with String.format without escaping. The price is wrapped
     * in big and bold tags, and the suffix is put after a tab inside two small tags.
     */
    public Spanned getPriceHtml() {
        return Html.fromHtml(String.format("<font color='#FF3E6A'><b><small>¥</small></b></font><font color='#FF3E6A'><b><big>%s</big></b></font><font  ><small><small>\t起</small></small></font>", getPrice()));
    }


    @Override
    public String toString() {
        // The text starts with "ListBean" and covers only a subset of the fields; suppliers,
        // spreads and flags are left out.
        return "ListBean{" + "id='" + id + '\'' + ", url='" + url + '\'' + ", order_num='" + order_num + '\'' + ", pic='" + pic + '\'' + ", cn_name='" + cn_name + '\'' + ", en_name='" + en_name + '\'' + ", lat=" + lat + ", lon=" + lon + ", star='" + star + '\'' + ", grade='" + grade + '\'' + ", grade_text='" + grade_text + '\'' + ", area_name='" + area_name + '\'' + ", price='" + price + '\'' + ", comment=" + comment + ", pois=" + pois + '}';
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The order of these writes must match the reads in the Parcel constructor field by field, so
     * a new field has to be added at the same position in both. Booleans are written as one byte,
     * 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.order_num);
        dest.writeString(this.rank);
        dest.writeString(this.pic);
        dest.writeString(this.cn_name);
        dest.writeString(this.en_name);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.star);
        dest.writeString(this.distance);
        dest.writeString(this.grade);
        dest.writeString(this.grade_text);
        dest.writeString(this.area_name);
        dest.writeString(this.price);
        dest.writeString(this.min_price);
        dest.writeString(this.compare_price);
        dest.writeString(this.compare_price_oneyear);
        dest.writeString(this.compare_price_threemonth);
        dest.writeInt(this.mention_count);
        dest.writeString(this.order_rank);
        dest.writeByte(this.recent_reserved ? (byte) 1 : (byte) 0);
        dest.writeString(this.ugc_rank);
        // writeParcelable records the class of the object, which is why the reader passes
        // HotelRecommendComment's class loader.
        dest.writeParcelable(this.comment, flags);
        // writeTypedList accepts a null list, so a null pois, tag_info or supplier list comes back
        // as null.
        dest.writeTypedList(this.pois);
        dest.writeString(this.reason);
        dest.writeString(this.poiTag);
        dest.writeString(this.collection_id);
        dest.writeStringList(this.pic_list);
        dest.writeTypedList(this.tag_info);
        dest.writeString(this.tag);
        dest.writeString(this.saveKey);
        // After reading, the static and dynamic lists are separate ArrayLists instead of subList
        // views of suppliers, so they no longer share storage.
        dest.writeTypedList(this.suppliers);
        dest.writeTypedList(this.staticSuppliersWithoutFull);
        dest.writeString(this.staticPriceSpread);
        dest.writeTypedList(this.dynamicSuppliers);
        dest.writeString(this.dynamicPriceSpread);
        dest.writeTypedList(this.dynamicSuppliersWithoutFull);
        dest.writeByte(this.isSeeMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLoadedRealTimePrice ? (byte) 1 : (byte) 0);
        dest.writeString(this.discount);
        dest.writeString(this.activity);
        dest.writeString(this.recent_desc);
        dest.writeString(this.collection_url);
        dest.writeString(this.hotel_city_id);
        dest.writeParcelable(this.position_desc, flags);
    }

    /**
     * Assigns fields directly instead of calling the setters, so no filtering, sorting or spread
     * calculation is repeated; the spreads come back exactly as written.
     */
    protected HotelSubItem(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.order_num = in.readString();
        this.rank = in.readString();
        this.pic = in.readString();
        this.cn_name = in.readString();
        this.en_name = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.star = in.readString();
        this.distance = in.readString();
        this.grade = in.readString();
        this.grade_text = in.readString();
        this.area_name = in.readString();
        this.price = in.readString();
        this.min_price = in.readString();
        this.compare_price = in.readString();
        this.compare_price_oneyear = in.readString();
        this.compare_price_threemonth = in.readString();
        this.mention_count = in.readInt();
        this.order_rank = in.readString();
        // Any non-zero byte reads back as true, matching the 1/0 written for each boolean.
        this.recent_reserved = in.readByte() != 0;
        this.ugc_rank = in.readString();
        this.comment = in.readParcelable(HotelRecommendComment.class.getClassLoader());
        this.pois = in.createTypedArrayList(PoisBean.CREATOR);
        this.reason = in.readString();
        this.poiTag = in.readString();
        this.collection_id = in.readString();
        this.pic_list = in.createStringArrayList();
        this.tag_info = in.createTypedArrayList(TagBean.CREATOR);
        this.tag = in.readString();
        this.saveKey = in.readString();
        this.suppliers = in.createTypedArrayList(Supplier.CREATOR);
        this.staticSuppliersWithoutFull = in.createTypedArrayList(Supplier.CREATOR);
        this.staticPriceSpread = in.readString();
        this.dynamicSuppliers = in.createTypedArrayList(Supplier.CREATOR);
        this.dynamicPriceSpread = in.readString();
        this.dynamicSuppliersWithoutFull = in.createTypedArrayList(Supplier.CREATOR);
        this.isSeeMore = in.readByte() != 0;
        this.hasLoadedRealTimePrice = in.readByte() != 0;
        this.discount = in.readString();
        this.activity = in.readString();
        this.recent_desc = in.readString();
        this.collection_url = in.readString();
        this.hotel_city_id = in.readString();
        this.position_desc = in.readParcelable(HotelDetailPosition.class.getClassLoader());
    }

    /**
     * Required by Parcelable so that Parcel can rebuild HotelSubItem objects and arrays.
     */
    public static final Creator<HotelSubItem> CREATOR = new Creator<HotelSubItem>() {
        @Override
        public HotelSubItem createFromParcel(Parcel source) {
            return new HotelSubItem(source);
        }

        @Override
        public HotelSubItem[] newArray(int size) {
            return new HotelSubItem[size];
        }
    };

    /**
     * Every HotelSubItem returns the same constant 13 from this IMainHotelItem method, whatever
     * its fields hold.
     */
    @Override
    public int getItemIType() {
        return 13;
    }

    /**
     * Holds a user name and the comment text. Both start as "" and are passed through filterNull
     * in their setters, and the parcel order is username, then content.
     */
    public static class HotelRecommendComment implements Parcelable {

        private String username;
        private String content;

        public HotelRecommendComment() {
            username = "";
            content = "";
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = TextUtil.filterNull(username);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = TextUtil.filterNull(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.username);
            dest.writeString(this.content);
        }

        protected HotelRecommendComment(Parcel in) {
            this.username = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<HotelRecommendComment> CREATOR = new Parcelable.Creator<HotelRecommendComment>() {
            @Override
            public HotelRecommendComment createFromParcel(Parcel source) {return new HotelRecommendComment(source);}

            @Override
            public HotelRecommendComment[] newArray(int size) {return new HotelRecommendComment[size];}
        };
    }

    /**
     * Describes a point of interest with its names and distance. The cnname getter and getName
     * both fall back to the English name when the Chinese one is empty.
     */
    public static class PoisBean implements Parcelable {

        private String id;
        private String poi_cnname;
        private String poi_enname;
        private String distance;
        private int    distance_num;
        private String distance_desc;

        public PoisBean() {
            id = "";
            poi_cnname = "";
            poi_enname = "";
            distance = "";
            distance_desc = "";
        }

        public String getDistance_desc() {
            return distance_desc;
        }

        public void setDistance_desc(String distance_desc) {
            this.distance_desc = distance_desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Not a plain getter: it returns poi_enname when poi_cnname is empty, so callers may get
         * the English name.
         */
        public String getPoi_cnname() {
            return TextUtil.isEmpty(poi_cnname) ? poi_enname : poi_cnname;
        }

        public void setPoi_cnname(String poi_cnname) {
            this.poi_cnname = TextUtil.filterNull(poi_cnname);
        }

        public String getPoi_enname() {
            return this.poi_enname;
        }

        public void setPoi_enname(String poi_enname) {
            this.poi_enname = TextUtil.filterNull(poi_enname);
        }

        /**
         * Gives the same result as getPoi_cnname, with the test written as isNotEmpty instead of
         * isEmpty.
         */
        public String getName() {
            return TextUtil.isNotEmpty(poi_cnname) ? poi_cnname : this.poi_enname;
        }

        public String getDistance() {
            return distance;
        }

        public int getDistance_num() {
            return distance_num;
        }

        public void setDistance_num(int distance_num) {
            this.distance_num = distance_num;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Returns distance_desc, so it gives the same value as getDistance_desc.
         */
        public String getDistance_show() {
            return distance_desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * distance_desc is written before distance_num, and the constructor below reads them in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.poi_cnname);
            dest.writeString(this.poi_enname);
            dest.writeString(this.distance);
            dest.writeString(this.distance_desc);
            dest.writeInt(this.distance_num);
        }

        protected PoisBean(Parcel in) {
            this.id = in.readString();
            this.poi_cnname = in.readString();
            this.poi_enname = in.readString();
            this.distance = in.readString();
            this.distance_desc = in.readString();
            this.distance_num = in.readInt();
        }

        public static final Creator<PoisBean> CREATOR = new Creator<PoisBean>() {
            @Override
            public PoisBean createFromParcel(Parcel source) {
                return new PoisBean(source);
            }

            @Override
            public PoisBean[] newArray(int size) {
                return new PoisBean[size];
            }
        };
    }

    /**
     * Holds a tag's type and display name, parcelled in that order.
     */
    public static class TagBean implements Parcelable {

        private String type;
        private String name;

        /**
         * TextUtils.equals returns false for a null type, so a tag without a type is never a
         * selection.
         */
        public boolean isSelection() {
            return TextUtils.equals(this.type, "selection");
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The no-argument constructor leaves type and name null, unlike the other nested beans,
         * which start with "".
         */
        public TagBean() {}

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.name);
        }

        protected TagBean(Parcel in) {
            this.type = in.readString();
            this.name = in.readString();
        }

        public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
            @Override
            public TagBean createFromParcel(Parcel source) {
                return new TagBean(source);
            }

            @Override
            public TagBean[] newArray(int size) {
                return new TagBean[size];
            }
        };
    }
}
