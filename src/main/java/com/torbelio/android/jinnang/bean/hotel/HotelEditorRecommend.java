/*
 * Models one editor-recommended hotel and prepares styled text for display. Setting the price
 * builds a SpannableString in which the trailing "元" is half size. Setting the recommend reason
 * builds one whose first four characters are coloured. The spans are transient, so readObject
 * rebuilds them after deserialization by rerunning those two setters. One- and two-star labels are
 * relabelled "经济型", and the ranking is kept to one decimal place.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;

public class HotelEditorRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String    id               = "";
    private String    cnname           = "";
    private String    enname           = "";
    private String    distance         = "";
    private String    ranking          = "";
    private String    star             = "";
    private String    area_name        = "";
    private String    price            = "";
    private String    recommend_reason = "";
    private String    photo            = "";
    private String    link             = "";
    private float     lat;
    private float     lon;

    private List<String>   tags;

    /**
     * Marked transient because SpannableString is not serializable. These initial values apply
     * only to normal construction, because deserialization skips field initializers, which is why
     * readObject resets them.
     */
    private transient SpannableString priceSpannable = new SpannableString("");
    private transient SpannableString infoSpannable = new SpannableString("");

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the saved fields first, so price and recommend_reason hold their saved values
        // before the spans are rebuilt from them.
        in.defaultReadObject();
        // Starting from empty spans covers saved values that are blank, since the setters build no
        // span for those.
        priceSpannable = new SpannableString("");
        infoSpannable = new SpannableString("");
        setPrice(price);
        setRecommend_reason(recommend_reason);
    }

    private int photoRgb;

    /**
     * Not transient, so this display flag is serialized along with the data fields.
     */
    private boolean isExpend;

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public int getPhotoRgb() {
        return photoRgb;
    }

    public void setPhotoRgb(int photoRgb) {
        this.photoRgb = photoRgb;
    }

    public SpannableString getPriceSpannable() {
        return priceSpannable;
    }

    public SpannableString getInfoSpannable() {
        return infoSpannable;
    }

    /**
     * Unlike setPrice, uses the text as given and leaves the price field alone. The caller must
     * supply the <em>…</em> markup; without a closing </em> the span covers nothing.
     */
    public void setPriceSpannable(String price) {
        if (!TextUtil.isEmptyTrim(price)) {
            priceSpannable = replaceHtmlPriceText(price);
        }
    }

    public String getId() {
        return id;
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

    public void setStar(String star) {
        this.star = TextUtil.filterNull(star);
        // Compares after trimming, so " 二星级 " also becomes "经济型"; any other value is kept exactly
        // as given, spaces included.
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
        this.price = TextUtil.filterNull(price);
        // Checks the argument rather than the filtered field; a blank price leaves the previous
        // span unchanged.
        if (!TextUtil.isEmptyTrim(price)) {
            // For "299" the markup "<em>299</em>元" becomes the text "299 元", and characters 3 to
            // 5, the space and "元", are drawn at half size.
            priceSpannable = replaceHtmlPriceText("<em>" + price + "</em>" + "元");
        }
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = TextUtil.filterNull(recommend_reason);
        // The label "推荐理由" plus five spaces is prefixed; replaceHtmlInfoText colours characters 0
        // to 4, which is exactly that four-character label.
        if (!TextUtil.isEmptyTrim(recommend_reason)) {
            infoSpannable = replaceHtmlInfoText("推荐理由     " + recommend_reason);
        }
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getLink() {
        return link;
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

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        try {
            // NumberUtil.parseFloat is given 0 as its default, and the result is formatted with
            // one decimal, so "4" is stored as "4.0". A zero result gives "0.0", and an exception
            // leaves an empty string.
            this.ranking = String.format("%.1f", Float.valueOf(NumberUtil.parseFloat(ranking, 0L)));
        } catch (Exception e) {
            this.ranking = "";
        }
    }

    /**
     * Only the exact text "0.0" counts as empty; an empty ranking left by a failed format does
     * not.
     */
    public boolean isRankingEmpty() {
        return "0.0".equals(ranking);
    }

    /**
     * Strips the <em> markers, turns </em> into a space and shrinks everything from that point to
     * the end to half size. The index is taken after stripping <em>, so it points into the final
     * text. An index of 0 or a missing </em> moves it to the end, giving a zero-width span.
     */
    private SpannableString replaceHtmlPriceText(String price) {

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

    private SpannableString replaceHtmlInfoText(String info) {

        SpannableString spanString = new SpannableString(info);
        // Colours characters 0 to 4, so the text must have at least four characters, which the
        // "推荐理由" prefix supplies. QaApplication.getContext() must return a context here, including
        // when readObject triggers this during deserialization.
        spanString.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(R.color.black_trans87)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

}
