/*
 * A serializable bean for one deal listing, with text, numeric and flag fields filled in through
 * setters. Most String fields start as "" and many getters pass the stored value through
 * TextUtil.filterNull. Some getters (mark, ra_n_model, pay_time, cate_short_name, city_name)
 * return the raw field instead. Setters store whatever they receive, null included, so a raw
 * getter can return null after a null set. sale_count is stored as text but read back as an int,
 * and tags is read back as a list that is never null.
 */
package com.torbelio.android.order.bean.deal;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DealItem implements Serializable{

	/**
	 * Fixed at 1 so Java serialization accepts previously written instances; changing it makes
	 * those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id= "";
	private String pic= "";
	private String title= "";
	private String detail= "";
	private String price= "";
	/**
	 * Held as text exactly as set; only getSale_count turns it into a number.
	 */
	private String sale_count= "";
	private String start_time= "";
	private String end_date= "";
	private int self_use;
	private String url= "";
	private int first_pub;
	private int list_price;
	private String lastminute_des= "";
	private String productType= "";
	private String firstpay_end_time= "";
	private int perperty_today_new;
	private String buy_price= "";
	private String imgUrl= "";
	private String type= "";
	private String productTypeEngDesc= "";
	private int stock;
	private int booktype;
	private int perperty_lab_auth;
	private String departureTime= "";
	private String pay_time= "";
	private String cate_short_name = "";
	private String city_name = "";
	private boolean is_expired;
	private String status = "";
	private long server_time;
	private String ra_n_model = "";
	private String tag_txt = "";
	/**
	 * No initializer, so this stays null until setTags is called; getTags covers that case.
	 */
	private ArrayList<String> tags;
	private boolean is_on_sale;
	private String mark = "";

	/**
	 * Returned without TextUtil.filterNull, so a null passed to setMark comes back as null.
	 */
	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public ArrayList<String> getTags() {
		// When tags is null, a fresh empty list is returned and not stored, so adding to it does
		// not change this item. Otherwise the stored list itself is returned, and caller edits
		// show up here.
		return tags == null ? new ArrayList<String>() : tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}

	public void setRa_n_model(String ra_n_model) {
		this.ra_n_model = ra_n_model;
	}

	/**
	 * Returned raw, unlike the filtered getters below.
	 */
	public String getRa_n_model() {
		return ra_n_model;
	}

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	public boolean is_expired() {
		return is_expired;
	}

	public void setIs_expired(boolean is_expired) {
		this.is_expired = is_expired;
	}
	
	/**
	 * Returned raw, so a null set here is returned as null.
	 */
	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public boolean is_on_sale() {
		return is_on_sale;
	}

	public void setIs_on_sale(boolean is_on_sale) {
		this.is_on_sale = is_on_sale;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	/**
	 * The setter stores start_time as given; only this read goes through TextUtil.filterNull.
	 */
	public String getStart_time() {
		return TextUtil.filterNull(start_time);
	}

	public String getProductType() {
		return TextUtil.filterNull(productType);
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getId() {
		return TextUtil.filterNull(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic() {
		return TextUtil.filterNull(pic);
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return TextUtil.filterNull(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return TextUtil.filterNull(detail);
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getPrice() {
		return TextUtil.filterNull(price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getEnd_date() {
		return TextUtil.filterNull(end_date);
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public int getSelf_use() {
		return self_use;
	}

	public void setSelf_use(int self_use) {
		this.self_use = self_use;
	}

	public int getFirst_pub() {
		return first_pub;
	}

	public void setFirst_pub(int first_pub) {
		this.first_pub = first_pub;
	}

	public int getList_price() {
		return list_price;
	}

	public void setList_price(int list_price) {
		this.list_price = list_price;
	}

	public String getUrl() {
		return TextUtil.filterNull(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLastminute_des() {
		return TextUtil.filterNull(lastminute_des);
	}

	public void setLastminute_des(String lastminute_des) {
		this.lastminute_des = lastminute_des;
	}

	public String getFirstpay_end_time() {
		return TextUtil.filterNull(firstpay_end_time);
	}

	public void setFirstpay_end_time(String firstpay_end_time) {
		this.firstpay_end_time = firstpay_end_time;
	}

	public int getPerperty_today_new() {
		return perperty_today_new;
	}

	public void setPerperty_today_new(int perperty_today_new) {
		this.perperty_today_new = perperty_today_new;
	}

	public String getBuy_price() {
		return TextUtil.filterNull(buy_price);
	}

	public void setBuy_price(String buy_price) {
		this.buy_price = buy_price;
	}

	public String getImgUrl() {
		return TextUtil.filterNull(imgUrl);
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getType() {
		return TextUtil.filterNull(type);
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProductTypeEngDesc() {
		return TextUtil.filterNull(productTypeEngDesc);
	}

	public void setProductTypeEngDesc(String productTypeEngDesc) {
		this.productTypeEngDesc = productTypeEngDesc;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getBooktype() {
		return booktype;
	}

	public void setBooktype(int booktype) {
		this.booktype = booktype;
	}

	public int getPerperty_lab_auth() {
		return perperty_lab_auth;
	}

	public void setPerperty_lab_auth(int perperty_lab_auth) {
		this.perperty_lab_auth = perperty_lab_auth;
	}

	public String getDepartureTime() {
		return TextUtil.filterNull(departureTime);
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	/**
	 * Parses sale_count with Integer.valueOf and falls back to 0 on any failure. For example, "12"
	 * gives 12, while "", null, "1.5" or a value beyond the int range all throw
	 * NumberFormatException and give 0.
	 */
	public int getSale_count() {
		int count=0;
		try {
			count=Integer.valueOf(sale_count);
		} catch (Exception e) {
			// The parse error is printed only when LogMgr.DEBUG is set; otherwise it is dropped
			// and the 0 stands.
			if(LogMgr.DEBUG){
				e.printStackTrace();
			}
		}
		return count;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	/**
	 * Unlike most String getters here, this and getCity_name return the raw field, so null can
	 * come back.
	 */
	public String getCate_short_name() {
		return cate_short_name;
	}

	public void setCate_short_name(String cate_short_name) {
		this.cate_short_name = cate_short_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	/**
	 * Returns the status text through TextUtil.filterNull; no status values are interpreted in
	 * this class.
	 */
	public String getStatus() {
		return TextUtil.filterNull(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTag_txt() {
		return TextUtil.filterNull(tag_txt);
	}

	public void setTag_txt(String tag_txt) {
		this.tag_txt = tag_txt;
	}
	

}
