/*
 * Models one hotel in a bargain-price list, with its list price, sale price and discount. The sale
 * price drives a SpannableString with a half-size "元". setSale_price builds it, and
 * getSalePriceSpannable rebuilds it lazily when the transient field is null after deserialization.
 * hasDisCount derives a discount text from the two prices when none was supplied. Ranking and star
 * labels are normalised the same way as for editor recommendations.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class HotelGreatPrices implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String cnname = "";
    private String enname = "";
    private String distance = "";
    private String ranking = "";
    private String star = "";
    private String discount = "";
    private String area_name = "";
    private String price = "";
    private String sale_price = "";
    private String photo = "";
    private String link = "";
    private float lat;
    private float lon;
    private boolean is_recommend;

    private List<String> tags;

    /**
     * Transient, so it is null after deserialization until getSalePriceSpannable rebuilds it on
     * first use.
     */
    private transient SpannableString salePriceSpannable = new SpannableString("");

    private int photoRgb;

    public int getPhotoRgb() {
        return photoRgb;
    }

    public void setPhotoRgb(int photoRgb) {
        this.photoRgb = photoRgb;
    }

    public SpannableString getSalePriceSpannable() {
        // Builds at most once from sale_price; later price changes reach the span only through
        // setSale_price.
        if (salePriceSpannable == null) {
            salePriceSpannable = TextUtil.isEmptyTrim(sale_price) ? new SpannableString("")
                    : replaceHtmlPriceText("<em>" + sale_price + "</em>" + "元");
        }
        return salePriceSpannable;
    }

    public String getRanking() {
        return ranking;
    }

    public boolean isNoDiscountHotel() {
        // Parses both strings with Integer.parseInt, so values such as "" or "99.5" throw
        // NumberFormatException. Otherwise it returns true when price is below sale_price.
        return Integer.parseInt(price) < Integer.parseInt(sale_price);
    }

    public void setRanking(String ranking) {
        try {
            // Same normalisation as in HotelEditorRecommend: "4" is stored as "4.0", and any
            // exception leaves an empty string.
            this.ranking = String.format("%.1f", Float.valueOf(NumberUtil.parseFloat(ranking, 0L)));
        } catch (Exception e) {
            this.ranking = "";
        }
    }

    public boolean isRankingEmpty() {
        return "0.0".equals(ranking);
    }

    public String getId() {
        // getId and getLink pass the stored value through filterNull again on every read.
        return TextUtil.filterNull(id);
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = TextUtil.filterNull(cnname);
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = TextUtil.filterNull(enname);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = TextUtil.filterNull(distance);
    }

    public String getStar() {
        return star;
    }

    public String getDiscount() {
        return discount;
    }

    public boolean hasDisCount() {
        // A discount given by the server is used as it is, without checking it against the prices.
        if (TextUtil.isNotEmpty(discount)) {
            return true;
        } else {
            try {
                // Sale price over list price, times ten, gives the discount figure. For example,
                // 180 against 300 yields 6.0. Equal prices give exactly 10.0 and count as no
                // discount.
                float discountFlat = Integer.parseInt(getSale_price()) * 10.0f / Integer.parseInt(getPrice());
                if (discountFlat == 10.0f) {
                    return false;
                } else {
                    // Caches the text in discount, so 6.0 becomes "6.0折"; later calls return true
                    // at once, and getDiscount returns the cached text.
                    discount = new DecimalFormat("0.0").format(discountFlat) + "折";
                    return true;
                }
            } catch (Exception e) {
                // Empty or non-integer price strings end here and count as no discount.
                return false;
            }
        }
    }

    public void setStar(String star) {
        this.star = TextUtil.filterNull(star);
        if ("一星级".equals(this.star.trim()) || "二星级".equals(this.star.trim())) {
            this.star = "经济型";
        }
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = TextUtil.filterNull(area_name);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        // Stored without numeric checks; isNoDiscountHotel and hasDisCount parse it only when they
        // are called.
        this.price = TextUtil.filterNull(price);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getLink() {
        return TextUtil.filterNull(link);
    }

    public void setLink(String link) {
        this.link = TextUtil.filterNull(link);
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = TextUtil.filterNull(sale_price);
        // Checks the argument rather than the filtered field; a blank sale price leaves the
        // previous span in place.
        if (!TextUtil.isEmptyTrim(sale_price)) {
            salePriceSpannable = replaceHtmlPriceText("<em>" + sale_price + "</em>" + "元");
        }
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    private SpannableString replaceHtmlPriceText(String price) {

        // Same markup handling as in HotelEditorRecommend: "<em>99</em>元" becomes "99 元", and the
        // half-size span covers the space and "元".
        int index = price.replace("<em>", "").indexOf("</em>");
        String priceText = price.replace("<em>", "").replace("</em>", "" + " ");
        int length = priceText.length();
        if (index <= 0) {
            index = length;
        }
        SpannableString spanString = new SpannableString(priceText);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        spanString.setSpan(sizeSpan, index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
