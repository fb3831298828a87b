/*
 * Holds one deal item and turns a price string into styled text; the string may wrap part of its
 * text in <em> tags. setPrice stores the raw text and, when it is not blank, builds the styled
 * version at once. getPriceSpannable rebuilds it only when the cached one is null.
 */
package com.torbelio.android.jinnang.bean.dest;

import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class HotDeal implements Serializable{

	private static final long	serialVersionUID	= 1L;
	private String	id			= "";
	private String	title		= "";
	private String	price		= "";
	/**
	 * Transient, so it is not serialized and comes back null after deserialization;
	 * getPriceSpannable then rebuilds it on demand.
	 */
	private transient SpannableString priceSpannable = new SpannableString("");
	private String	expire_date	= "";
	private String	photo		= "";
	private String big_pic = "";
	private String priceoff = "";

	public String getPriceoff() {
		return priceoff;
	}

	public void setPriceoff(String priceoff) {
		this.priceoff = priceoff;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = TextUtil.filterNull(price);
		// A blank price keeps whatever styled price was built before, or the initial empty one.
		if (!TextUtil.isEmptyTrim(price)) {
			this.priceSpannable = replaceHtmlPriceText(price);
			
		}
	}

    public SpannableString getPriceSpannable() {
		if (priceSpannable == null) {
			priceSpannable = TextUtil.isEmptyTrim(price) ? new SpannableString("") : replaceHtmlPriceText(price);
		}
		return priceSpannable;
	}

	public String getExpire_date() {
		return expire_date;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = TextUtil.filterNull(expire_date);
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = TextUtil.filterNull(photo);
	}

	public String getBig_pic() {
		return big_pic;
	}

	public void setBig_pic(String big_pic) {
		this.big_pic = TextUtil.filterNull(big_pic);
	}
	
	/**
	 * Removes the opening tag and takes the closing tag's position as the start of a half-size
	 * tail. It then swaps the closing tag for a space and colours the whole text. For
	 * "<em>¥199</em>起" the text becomes "¥199 起" (length 6), and " 起" at positions 4 to 6 is shown
	 * at half size.
	 */
	private SpannableString replaceHtmlPriceText(String source) {
	    source = source.replace("<em>", "");
	    
	    int spanIndex = source.indexOf("</em>");
	    
	    source = source.replace("<em>", "").replace("</em>", " ");
	    int len = source.length();
	    // With no closing tag, or one at position 0, the half-size range starts at the end and so
	    // covers nothing.
	    if (spanIndex <=0) {
	        spanIndex = len;
	    }
            SpannableString spannableString = new SpannableString(source);
            spannableString.setSpan(new RelativeSizeSpan(0.5f), spanIndex, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#ff7467")), 0, len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
	    return spannableString;
	}
}
