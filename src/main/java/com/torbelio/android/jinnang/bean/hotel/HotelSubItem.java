/*
 * Models one hotel entry in a hotel list and carries it between Android components as a
 * Parcelable. Most string fields start as empty strings, and many setters pass their input through
 * TextUtil.filterNull or blank out empty and "0" values before storing it. setSuppliers is the one
 * setter that derives state: it sorts the booking offers by price and fills suppliersWithoutFull
 * and priceSpread from them. The nested types hold a recommendation comment, nearby points of
 * interest, and supplier offers whose room list can be folded under an expandable title. Each
 * writeToParcel must write fields in exactly the order its Parcel constructor reads them.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.IExpandable;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.SpannableStringUtils;
import com.torbelio.android.jinnang.utils.QaFontsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelSubItem implements Parcelable, IMainHotelItem {

    /**
     * Empty-string defaults let getters such as getName and getStarDes work on strings even when a
     * setter was never called.
     */
    protected String id = "";
    protected String url = "";
    protected String order_num = "";
    protected String rank = "";
    protected String pic = "";
    protected String cn_name = "";
    protected String en_name = "";
    protected String star = "";
    protected String distance = "";
    protected String grade = "";
    protected String grade_text = "";
    protected String area_name = "";
    protected String price = "";
    protected String min_price = "";
    protected String compare_price = "";
    protected String compare_price_oneyear = "";
    protected String compare_price_threemonth = "";
    protected String ugc_rank = "";
    protected String poiTag = "";
    protected String collection_id = "";
    protected String tag = "";
    protected String saveKey = "";
    protected String priceSpread = "";
    protected double lat;
    protected double lon;
    protected HotelRecommendComment comment;
    /**
     * May stay null; getPois hides this by returning a fresh empty list instead.
     */
    protected List<PoisBean> pois;
    protected String reason;
    protected List<String> pic_list;
    protected List<Supplier> suppliers;
    /**
     * Set only through setSuppliers or the Parcel constructor, and holds the sorted offers whose
     * price is above zero.
     */
    protected List<Supplier> suppliersWithoutFull;
    protected boolean isSeeMore = false;
    protected int mention_count;
    protected String order_rank;
    protected boolean recent_reserved;
    /**
     * Stored as a plain flag here; it is parcelled so the state survives an Activity or Fragment
     * hand-off.
     */
    protected boolean hasLoadedRealTimePrice=false;

    public boolean isSeeMore() {
        return isSeeMore;
    }

    public void setSeeMore(boolean isSeeMore) {
        this.isSeeMore = isSeeMore;
    }

    public boolean hasLoadedRealTimePrice() {
        return hasLoadedRealTimePrice;
    }

    public void setHasLoadedRealTimePrice(boolean hasLoadedRealTimePrice) {
        this.hasLoadedRealTimePrice = hasLoadedRealTimePrice;
    }

    public HotelSubItem() {

    }

    public void setSaveKey(String saveKey) {
        this.saveKey = saveKey;
    }

    public String getSaveKey() {
        return saveKey;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public String getTag(){
        return this.tag;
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

    public void setOrder_rank(String order_rank){
        this.order_rank = order_rank;
    }

    public String getOrder_rank(){
        return this.order_rank;
    }

    public void setRecent_reserved(boolean recent_reserved){
        this.recent_reserved = recent_reserved;
    }

    public boolean isRecent_reserved(){
        return this.recent_reserved;
    }

    public void setMention_count(int mention_count){
        this.mention_count = mention_count;
    }

    public int getMention_count(){
        return mention_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String v) {
        this.id = TextUtil.filterNull(v);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String v) {
        this.url = TextUtil.filterNull(v);
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String v) {
        // Treats "0" the same as empty, so a rank of "0" is stored as "" and callers can test for
        // emptiness alone.
        this.rank = TextUtil.isEmpty(v) || "0".equals(v) ? "" : v;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String v) {
        // Uses the same rule as setRank: null, empty or "0" all become "".
        this.order_num = TextUtil.isEmpty(v) || "0".equals(v) ? "" : v;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String v) {
        this.pic = TextUtil.filterNull(v);
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getName() {
        // Falls back to the English name only when the Chinese name is empty, so an entry with
        // both names shows the Chinese one.
        return TextUtil.isEmpty(cn_name) ? en_name : cn_name;
    }

    public void setCn_name(String v) {
        this.cn_name = TextUtil.filterNull(v);
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String v) {
        this.en_name = TextUtil.filterNull(v);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double v) {
        this.lat = v;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double v) {
        this.lon = v;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String v) {
        this.star = TextUtil.filterNull(v);
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = TextUtil.filterNull(grade);
        // Pads a one-character grade with ".0", so "4" becomes "4.0". A value that already has a
        // decimal, such as "4.5", is kept as it is.
        if (this.grade.length() ==1)
            this.grade = this.grade + ".0";
    }

    public String getGrade_text() {
        return grade_text;
    }

    public void setGrade_text(String v) {
        this.grade_text = TextUtil.filterNull(v);
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String v) {
        this.area_name = TextUtil.filterNull(v);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String v) {
        this.price = TextUtil.filterNull(v);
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

    public void setCompare_price(String v) {
        this.compare_price = TextUtil.filterNull(v);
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

    public List<PoisBean> getPois() {
        // The empty list returned here is not stored in the field, so items added to it are lost;
        // callers should use setPois to attach POIs.
        if (pois == null)
            return new ArrayList<>();
        return pois;
    }

    /**
     * Builds a single line that lists every POI's name and distance, each followed by two spaces.
     * For POIs ("A", "1km") and ("B", "2km") the result is "A  1km  B  2km  ", including the
     * trailing separator.
     */
    public String getPoiStr() {
        StringBuilder poiString = new StringBuilder();
        for (PoisBean poisBean :
                getPois()) {
            // getPoi_cnname already falls back to the English name, so the empty check here only
            // picks the English name when both names are empty.
            poiString.append(TextUtils.isEmpty(poisBean.getPoi_cnname())?poisBean.getPoi_enname():poisBean.getPoi_cnname()).append("  ");
            poiString.append(poisBean.getDistance()).append("  ");
        }
        return poiString.toString();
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

    public List<Supplier> getSuppliersWithoutFull() {
        return suppliersWithoutFull;
    }

    public void setSuppliersWithoutFull(List<Supplier> suppliersWithoutFull) {
        this.suppliersWithoutFull = suppliersWithoutFull;
    }

    public String getPriceSpread() {
        return priceSpread;
    }

    public void setPriceSpread(String priceSpread) {
        this.priceSpread = priceSpread;
    }

    public void setSuppliers(List<Supplier> suppliers) {
        // Keeps a reference to the caller's list, which the sort below then reorders in place.
        this.suppliers = suppliers;
        // Clears the previous spread first, so an empty or single-price supplier list leaves no
        // stale value.
        priceSpread = "";
        // Each supplier must have had setPrice called, because both the sort and the loop read
        // _getPriceBigDicmal. After the ascending sort, suppliers priced at zero or below come
        // first. The index starts at the list size, so if no supplier has a positive price, the
        // sublist below is empty.
        if (CollectionUtil.size(this.suppliers) > 0) {
            //都在这里排序一次
            Collections.sort(this.suppliers);
            //最大价格 和 最小 的间隔超过
            List<Integer> suppliersPrice = new ArrayList<>();
            //找出第一家有价格（非满房）的OTA的index
            int indexOfFirstFullRoom = suppliers.size();//默认最大值
            // Becomes false at the first positive price, so the index records only that first
            // position and is not moved by later matches.
            boolean isFind=true;
            for (int i = 0; i < suppliers.size(); i++) {
                if (suppliers.get(i)._getPriceBigDicmal().doubleValue() > 0) {
                    // intValue drops the fraction, so a price of 199.9 counts as 199 in the spread
                    // check.
                    suppliersPrice.add(suppliers.get(i)._getPriceBigDicmal().intValue());
                    if (isFind){
                        indexOfFirstFullRoom=i;
                        isFind=false;
                    }
                }
            }
            // subList returns a view that is backed by suppliers, so later changes to suppliers
            // show through it. Example: sorted prices [0, 0, 120, 150] give index 2 and a sublist
            // of [120, 150].
            setSuppliersWithoutFull(suppliers.subList(indexOfFirstFullRoom, suppliers.size()));

            // Needs at least two positive prices. The spread is recorded as the highest price when
            // max divided by min exceeds about 1.1. Prices 100 and 110 give 1.1, so priceSpread
            // becomes "110". Prices 100 and 109 give 1.09, so it stays "".
            if (CollectionUtil.size(suppliersPrice) > 1) {
                int maxPrice = Collections.max(suppliersPrice);
                if ((float) maxPrice / Collections.min(suppliersPrice) > 1.0999f) {
                    priceSpread = String.valueOf(maxPrice);
                }
            }
        }
    }

    /**
     * Maps star values "1" to "5" to their level labels; any other value, including "", gives an
     * empty string.
     */
    public String getStarDes() {
        String starDes = "";
        switch (star) {
            case "1":
                starDes = "一级实惠";
                break;
            case "2":
                starDes = "二级经济";
                break;
            case "3":
                starDes = "三级舒适";
                break;
            case "4":
                starDes = "四级高端";
                break;
            case "5":
                starDes = "五级奢华";
                break;
            default:
                break;
        }
        return starDes;
    }


    public boolean isCollection(){
        // Any non-empty collection_id counts as collected; clearing the field to "" turns the
        // state off.
        return !TextUtils.isEmpty(collection_id);
    }


    /**
     * The chain appends the currency sign, the price and the suffix, each followed by its own size
     * and colour calls. The price gets size 22 and the DIN typeface from QaFontsUtil, which is why
     * a Context is needed.
     */
    public SpannableStringBuilder getPriceSSB( Context context){
        return new SpannableStringUtils.Builder()
                .append("¥ ")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(getPrice())
                .setFontSize(22, true)
                .setTypeface(QaFontsUtil.getInstance(context).getDinTypeface())
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(" 起")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }


    /**
     * Uses the same styling as the instance version, but with any caller-supplied price string, so
     * it can be used without a HotelSubItem.
     */
    public static SpannableStringBuilder getPriceSSB(String priceNum,Context context){
        return new SpannableStringUtils.Builder()
                .append("¥ ")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(priceNum)
                .setFontSize(22, true)
                .setTypeface(QaFontsUtil.getInstance(context).getDinTypeface())
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(" 起")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }

    /**
     * An alternative to getPriceSSB that styles with HTML tags instead of spans. The price is
     * placed into %s as given, so any markup characters in it are parsed as HTML.
     */
    public Spanned getPriceHtml(){
        return Html.fromHtml(String.format("<font color='#FF3E6A'><b><small>¥</small></b></font><font color='#FF3E6A'><b><big>%s</big></b></font><font  ><small><small>\t起</small></small></font>",
                getPrice()));
    }

    @Override
    public String toString() {
        // Prints only the identity, location, rating, price, comment and POI fields; suppliers and
        // the derived fields are left out.
        return "ListBean{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", order_num='" + order_num + '\'' +
                ", pic='" + pic + '\'' +
                ", cn_name='" + cn_name + '\'' +
                ", en_name='" + en_name + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", star='" + star + '\'' +
                ", grade='" + grade + '\'' +
                ", grade_text='" + grade_text + '\'' +
                ", area_name='" + area_name + '\'' +
                ", price='" + price + '\'' +
                ", comment=" + comment +
                ", pois=" + pois +
                '}';
    }

    /**
     * Holds a reviewer name and the review text for display with the hotel. It is parcelled as two
     * strings in the order username, content.
     */
    public static class HotelRecommendComment implements Parcelable {

        private String username = "";
        private String content = "";

        public HotelRecommendComment() {
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String v) {
            this.username = TextUtil.filterNull(v);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String v) {
            this.content = TextUtil.filterNull(v);
        }


        public static final Creator<HotelRecommendComment> CREATOR = new Creator<HotelRecommendComment>() {
            @Override
            public HotelRecommendComment createFromParcel(Parcel source) {
                return new HotelRecommendComment(source);
            }

            @Override
            public HotelRecommendComment[] newArray(int size) {
                return new HotelRecommendComment[size];
            }
        };

        protected HotelRecommendComment(Parcel in) {
            // Reads in the same order writeToParcel writes; changing either method alone breaks
            // the round trip.
            this.username = in.readString();
            this.content = in.readString();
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
    }

    /**
     * Represents a point of interest near the hotel, with display-ready distance text and a
     * numeric distance.
     */
    public static class PoisBean implements Parcelable {

        private String id = "";
        private String poi_cnname = "";
        private String poi_enname = "";
        private String distance = "";
        private int distance_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPoi_cnname() {
            // This getter already returns the English name when the Chinese one is empty, so
            // callers of getPoi_cnname never see an empty name while an English one exists.
            return TextUtil.isEmpty(poi_cnname) ? poi_enname : poi_cnname;
        }

        public void setPoi_cnname(String v) {
            this.poi_cnname = TextUtil.filterNull(v);
        }

        public String getPoi_enname() {
            return poi_enname;
        }

        public void setPoi_enname(String v) {
            this.poi_enname = TextUtil.filterNull(v);
        }

        public String getName() {
            // Uses the same fallback as getPoi_cnname, but reads the raw field.
            return TextUtil.isNotEmpty(poi_cnname) ? poi_cnname : poi_enname;
        }

        public String getDistance() {
            return distance;
        }

        public int getDistance_num() {
            return distance_num;
        }

        public void setDistance_num(int distance_num){
            this.distance_num = distance_num;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDistance_show() {
            // Joins the label, name and distance with no spaces, so name "A" and distance "1km"
            // give "距离A1km".
            return "距离" + (TextUtil.isNotEmpty(getPoi_cnname()) ? getPoi_cnname() : getPoi_enname()) + getDistance();
        }

        public PoisBean() {
        }

                /**
                 * Reads the four strings first and then the int, matching the order in
                 * writeToParcel.
                 */
                protected PoisBean(Parcel in) {
                    this.id = in.readString();
                    this.poi_cnname = in.readString();
                    this.poi_enname = in.readString();
                    this.distance = in.readString();
                this.distance_num = in.readInt();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.poi_cnname);
                    dest.writeString(this.poi_enname);
                    dest.writeString(this.distance);
                dest.writeInt(this.distance_num);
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

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public int getItemIType() {
        // A fixed type code that the IMainHotelItem interface uses to tell this entry apart from
        // other list items; Supplier returns 5 instead.
        return 13;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the Parcel constructor field for field. A new field must be added at
        // the same position in both methods, or every field after it is read wrongly.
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
        dest.writeString(order_rank);
        // A boolean is written as one byte, 1 or 0, and read back as "not zero".
        dest.writeByte(this.recent_reserved?(byte)1:(byte)0);
        dest.writeString(this.ugc_rank);
        // The flags are passed through so the nested comment parcels itself with the same write
        // options.
        dest.writeParcelable(this.comment, flags);
        dest.writeTypedList(this.pois);
        dest.writeString(this.reason);
        dest.writeString(this.poiTag);
        dest.writeString(this.collection_id);
        dest.writeStringList(this.pic_list);
        dest.writeString(this.tag);
        dest.writeString(this.saveKey);
        // Each supplier writes only its own string fields and fetch_room; the parsed price, lowest
        // flag and room sub-items are not parcelled.
        dest.writeTypedList(this.suppliers);
        dest.writeString(this.priceSpread);
        dest.writeByte(this.isSeeMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLoadedRealTimePrice ? (byte) 1 : (byte) 0);
      // Written as a separate list after the flags, so after reading it becomes its own list and
      // is no longer a view of suppliers.
      dest.writeTypedList(this.suppliersWithoutFull);
    }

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
        order_rank = in.readString();
        recent_reserved = in.readByte()!=0;
        this.ugc_rank = in.readString();
        // Uses the nested class's class loader so the Parcelable can be created when reading.
        this.comment = in.readParcelable(HotelRecommendComment.class.getClassLoader());
        // createTypedArrayList returns a new list built with the PoisBean CREATOR; the field order
        // in PoisBean must match as well.
        this.pois = in.createTypedArrayList(PoisBean.CREATOR);
        this.reason = in.readString();
        this.poiTag = in.readString();
        this.collection_id = in.readString();
        this.pic_list = in.createStringArrayList();
        this.tag = in.readString();
        this.saveKey = in.readString();
        // Suppliers are read directly and do not go through setSuppliers, so they are not sorted
        // again here. Their parsed BigDecimal price is also left unset by the Supplier Parcel
        // constructor. Calling setPrice again on each one is needed before sorting or comparing
        // them.
        this.suppliers = in.createTypedArrayList(Supplier.CREATOR);
        // The spread is restored as written rather than being worked out again from the suppliers.
        this.priceSpread = in.readString();
        this.isSeeMore = in.readByte() != 0;
        this.hasLoadedRealTimePrice = in.readByte() != 0;
      this.suppliersWithoutFull = in.createTypedArrayList(Supplier.CREATOR);
    }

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


    //suppliers
    public static class Supplier implements Parcelable ,Comparable<Supplier>,IMainHotelItem,IExpandable<IMainHotelItem> {
        /**
         * Represents one booking offer for the hotel and also acts as an expandable list row whose
         * children are its rooms. These constants are the lowercase supplier codes that the
         * isQyerSupplier and isDaolvVipSupplier checks compare against.
         */
        public static final String SUPPLIER_DAOLV = "daolv";
        public static final String SUPPLIER_DAOLV_VIP = "daolvvip";
        public static final String SUPPLIER_AGODA = "agoda";
        public static final String SUPPLIER_BOOKING = "booking";
        public static final String SUPPLIER_CTRIP = "ctrip";

        private String supplier;
        private String price;
        private String url;
        private String tax;
        private String icon;
        private String name;
        /**
         * A boolean flag with a false default, parcelled as one byte; the other underscore fields
         * below are local state and are not parcelled.
         */
        private boolean fetch_room=false;
        private boolean _isLowest=false;
        /**
         * Set only by setPrice. It is the key for compareTo and for the full-room check in
         * HotelSubItem.setSuppliers.
         */
        private BigDecimal _bigDecimalPrice;
        /**
         * A raw list, filled through set_subItems with room beans and handed out as list rows by
         * getSubItems.
         */
        private List _subItems;
        private boolean _isExpanded;


        public Supplier() {
        }

        public String getSupplier() {
            return supplier;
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

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getSupplierName(){
            // Falls back to the supplier code when no display name is set, for example "agoda"
            // when name is empty.
            if (TextUtil.isEmpty(name)){
                return supplier;
            }else{
                return name;
            }
        }

        public String getPrice() {
            return price;
        }

        /**
         * Has the same three segments as HotelSubItem.getPriceSSB, but the price digits use size
         * 24 instead of 22.
         */
        public SpannableStringBuilder getPriceSSB( Context context){
            return new SpannableStringUtils.Builder()
                    .append("¥ ")
                    .setFontSize(14, true)
                    .setBold()
                    .setForegroundColor(Color.parseColor("#FF3E6A"))
                    .append(getPrice())
                    .setFontSize(24, true)
                    .setTypeface(QaFontsUtil.getInstance(context).getDinTypeface())
                    .setForegroundColor(Color.parseColor("#FF3E6A"))
                    .append(" 起")
                    .setFontSize(12, true)
                    .setForegroundColor(Color.parseColor("#66000000"))
                    .create();
        }

        public BigDecimal _getPriceBigDicmal() {
            return _bigDecimalPrice;
        }

        /**
         * Stores the raw string and parses it once so later comparisons do not parse again.
         * Non-numeric text such as "N/A" is caught and becomes 0, so setSuppliers treats that
         * offer as having no price. Only NumberFormatException is caught here.
         */
        public void setPrice(String price) {
            this.price = price;
            try {
                _bigDecimalPrice = new BigDecimal(price);
            } catch (NumberFormatException e) {
                _bigDecimalPrice = new BigDecimal(0);
                // The stack trace is printed only in debug builds, so bad prices are silent in
                // release builds.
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

        public boolean is_isLowest() {
            return _isLowest;
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is supplier, price, url, tax, icon, name, then fetch_room as a byte; the
            // Parcel constructor reads in the same order.
            dest.writeString(this.supplier);
            dest.writeString(this.price);
            dest.writeString(this.url);
            dest.writeString(this.tax);
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeByte(this.fetch_room?(byte)1:(byte)0);
        }
        @Override
        public int compareTo(Supplier other) {//按照从小到大排序
            // BigDecimal comparison ignores scale, so "100" and "100.00" are equal and keep their
            // relative order under Collections.sort, which is stable.
            return (this._getPriceBigDicmal().compareTo(other._getPriceBigDicmal()));
        }

        /**
         * Assigns price directly instead of calling setPrice, so _bigDecimalPrice stays null on an
         * unparcelled supplier.
         */
        protected Supplier(Parcel in) {
            this.supplier = in.readString();
            this.price = in.readString();
            this.url = in.readString();
            this.tax = in.readString();
            this.icon = in.readString();
            this.name = in.readString();
            this.fetch_room = in.readByte()!=0;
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

        public void set_subItems(List<HotelDetailRoomBean> _subItems) {
            this._subItems = _subItems;
        }

        public boolean isQyerSupplier(){
            // The check ignores case, so "DaoLv" matches SUPPLIER_DAOLV, but "daolvvip" does not
            // match it because equals requires the whole string.
            return TextUtil.isNotEmpty(supplier)
                    && supplier.toLowerCase().equals(SUPPLIER_DAOLV);
        }

        public boolean isDaolvVipSupplier(){
            return TextUtil.isNotEmpty(supplier)
                    && supplier.toLowerCase().equals(SUPPLIER_DAOLV_VIP);
        }

        @Override
        public boolean isExpanded() {
            return _isExpanded;
        }

        @Override
        public void setExpanded(boolean expanded) {
            _isExpanded=expanded;
        }

        /**
         * _subItems must be set before this is called. Example with six rooms: the first four are
         * added, then one expandable title whose children are rooms five and six, then the sticky
         * bean, for six rows in all. With three rooms, the three rooms and the sticky bean are
         * returned.
         */
        @Override
        public List<IMainHotelItem> getSubItems() {
            List<IMainHotelItem> hotelDetailRoomBeen=new ArrayList<>();
            //一开始只显示前四个
            int initShowNumber=4;
            // The total count goes into the title text, so it reads the full number of rooms, not
            // just the hidden remainder.
            int totalRoomNum=CollectionUtil.size(_subItems);
            if (totalRoomNum<=initShowNumber){
                hotelDetailRoomBeen.addAll(_subItems);
            }else{
                hotelDetailRoomBeen.addAll(_subItems .subList(0,initShowNumber));
                HotelDetailExpandableTitle title=new HotelDetailExpandableTitle(1);

                // R.string.fmt_hotel_expand_all_room is formatted with the total room count as its
                // single argument.
                title.setText(BaseApplication.getContext().getResources().getString(R.string.fmt_hotel_expand_all_room ,totalRoomNum));
                title.setBackgroundColor(BaseApplication.getAppResources().getColor
                        (R.color.white_normal ));
                List<IMainHotelItem> subItems=new ArrayList<>();
                // Copies the hidden rooms into a new list, so the title's children do not depend
                // on _subItems staying unchanged.
                subItems.addAll(_subItems.subList(initShowNumber,_subItems.size()));
                title.setSubItems(subItems);
                hotelDetailRoomBeen.add(title);
            }

            // Added after the rooms in both branches, so every returned list ends with this bean.
            hotelDetailRoomBeen.add(new HotelDetailFakeStickyBean());
            return hotelDetailRoomBeen;
        }

        public List get_subItems() {
            return _subItems;
        }

        @Override
        public int getLevel() {
            // Returns level 0, so each supplier sits at the top level of the expandable list, with
            // its rooms and the title below it.
            return 0;
        }

        @Override
        public int getItemIType() {
            return 5;
        }
    }

}
