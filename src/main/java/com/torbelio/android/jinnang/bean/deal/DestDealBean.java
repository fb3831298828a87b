/*
 * Stores plain row values set by callers. title, price and photo are filtered on set, while sold
 * and the two POI strings are stored as given. getFormatPrice is the only derived value.
 */
package com.torbelio.android.jinnang.bean.deal;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.TextUtil;

/**
 * 目的地优惠列表项，按 type 区分优惠、POI 和标题
 */
public class DestDealBean {
	/**
	 * The type field defaults to 0, which matches the initial value of TYPE_DEAL.
	 */
	public static int	TYPE_DEAL	= 0;
	public static int	TYPE_POI	= 1;
	public static int	TYPE_TITLE	= 2;

	private boolean isEnd;
	private String	title		= "";
	private String	price		= "";
	private String	sold		= "";
	private String	photo		= "";
	private String	mPoiLgeft;

	private String	mPoiRight;

	public boolean isEnd() {
		return isEnd;
	}

	public void setIsEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public int getType() {
		return type;
	}

	public String getmPoiLgeft() {
		return mPoiLgeft;
	}

	public void setmPoiLgeft(String mPoiLgeft) {
		this.mPoiLgeft = mPoiLgeft;
	}

	public String getmPoiRight() {
		return mPoiRight;
	}

	public void setmPoiRight(String mPoiRight) {
		this.mPoiRight = mPoiRight;
	}

	public void setType(int type) {
		this.type = type;
	}

	private int	id;
	private int	type		= 0;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = TextUtil.filterNull(title);
	}

	public void setPrice(String price) {
		this.price = TextUtil.filterNull(price);
	}

	public void setSold(String sold) {
		this.sold = sold;
	}

	public void setPhoto(String photo) {
		this.photo = TextUtil.filterNull(photo);
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getSold() {
		return sold;
	}

	public String getPhoto() {
		return photo;
	}

	/**
	 * Appends "元起" after the price, colors the price characters #fe7562 and halves the size of the
	 * two appended characters. For price "199" the text is "199元起", with the color span on 0 to 3
	 * and the half-size span on 3 to 5. An empty price leaves only the half-size suffix.
	 */
	public CharSequence getFormatPrice() {
		SpannableStringBuilder commentContent = new SpannableStringBuilder(getPrice());
		commentContent.append("元起");
		commentContent.setSpan(new ForegroundColorSpan(Color.parseColor("#fe7562")), 0, getPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		commentContent.setSpan(new RelativeSizeSpan(0.5f), getPrice().length(), getPrice().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return commentContent;
	}
}
