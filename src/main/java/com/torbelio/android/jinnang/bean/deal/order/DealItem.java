/*
 * Holds one discounted product and also serves as an item for HorizontalDealRecyclerAdapter, whose
 * getPic, getTitle, getPrice and getTag_txt it implements. Most strings default to "" and are
 * filtered by TextUtil.filterNull in their getters. cate_short_name, city_name, mark and
 * ra_n_model are filtered on neither side. Flags such as self_use and first_pub are ints here, and
 * the sale count is stored as a string but returned as an int. Instances are Serializable under a
 * fixed serialVersionUID.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 优惠单品
 * 
 */
public class DealItem implements Serializable, HorizontalDealRecyclerAdapter.HorizontalDealItem {

	private static final long	serialVersionUID	= 1L;

	/** 单品id */
	private String				id					= "";
	/** 单品图片 */
	private String				pic					= "";
	/** 标题 */
	private String				title				= "";
	/** 单品描述 */
	private String				detail				= "";
	/** 价格 */
	private String				price				= "";
	/** 售卖数量 */
	private String				sale_count			= "";
	/** 开始售卖时间 */
	private String				start_time			= "";
	/** 售卖截止时间 */
	private String				end_date			= "";
	/** 链接地址 */
	private String				url					= "";
	/** 优惠描述 */
	private String				lastminute_des		= "";
	/** 产品类型 */
	private String				productType			= "";
	/** 首付截止时间 */
	private String				firstpay_end_time	= "";
	/** 购买价格 */
	private String				buy_price			= "";
	/** 图片地址 */
	private String				imgUrl				= "";
	/** 类型 */
	private String				type				= "";
	/** 单品类型的英文描述 */
	private String				productTypeEngDesc	= "";
	/** 产品标签tag */
	private ArrayList<String>	tags;

	/** 库存 */
	private int					stock;
	private int					booktype;
	/**
	 * perperty_lab_auth, self_use, first_pub and perperty_today_new are ints returned as set; this
	 * class treats no value as true or false.
	 */
	private int					perperty_lab_auth;

	/** 出发时间 */
	private String				departureTime		= "";

	/** 服务器现在的时间 */
	private long				server_time;
	private boolean				is_expired;
	private String				pay_time			= "";
	/** 商品是否在售卖中 */
	private boolean				is_on_sale;
	
	/**
	 * ra_n_model is stored and returned without filtering, so setRa_n_model(null) leaves it null.
	 */
	private String ra_n_model = "";
	
	public void setRa_n_model(String ra_n_model) {
		this.ra_n_model = ra_n_model;
	}
	
	public String getRa_n_model() {
		return ra_n_model;
	}

	private int					self_use;
	private int					first_pub;
	private int					perperty_today_new;
	

	/** 分类简称 */
	private String				cate_short_name		= "";

	/** 城市 */
	private String				city_name			= "";

	/** 状态 */
	private String				status				= "";

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long serverTime) {
		this.server_time = serverTime;
	}

	public boolean is_expired() {
		return is_expired;
	}

	public void setIs_expired(boolean is_expired) {
		this.is_expired = is_expired;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String payTime) {
		this.pay_time = payTime;
	}

	public boolean is_on_sale() {
		return is_on_sale;
	}

	public void setIs_on_sale(boolean isOnSale) {
		this.is_on_sale = isOnSale;
	}

	/**
	 * Every setter in this class stores its value unchanged; the getters that call
	 * TextUtil.filterNull are the only place the string fields are normalized.
	 */
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getStart_time() {
		return TextUtil.filterNull(start_time);
	}

	/**
	 * 单品类型
	 */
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

	/**
	 * The adapter interface overrides return the filtered value, so the adapter gets the
	 * filterNull result rather than the raw field.
	 */
	@Override
	public String getPic() {
		return TextUtil.filterNull(pic);
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	@Override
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

	@Override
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

	/** 市场价格 */
	private int	list_price;

	/**
	 * list_price is an int while price and buy_price are strings; nothing here converts between
	 * them.
	 */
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

	/**
	 * 单品的类型英文描述
	 */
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

	/** 售卖数量，无法解析时返回 0 */
	public int getSale_count() {
		// Parses the stored string with Integer.valueOf. For "120" it returns 120; "", "12k" or a
		// null field throw NumberFormatException, which is caught, so the default 0 is returned.
		int count = 0;
		try {
			count = Integer.valueOf(sale_count);
		} catch (Exception e) {
			// The stack trace is printed only when LogMgr.isDebug() reports true; otherwise a
			// parse failure is silent.
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
		return count;
	}

	/**
	 * The raw string is stored and parsing waits until each getSale_count call, so an invalid
	 * value is accepted here and only turns into 0 on read.
	 */
	public void setSale_count(String sale_count) {
		this.sale_count = sale_count;
	}

	/**
	 * cate_short_name and city_name come back exactly as set; unlike DealListItem, neither side
	 * filters them, so they can hold null.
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

	public String getStatus() {
		return TextUtil.filterNull(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 标签名称
	 */
	private String	tag_txt	= "";

	/**
	 * tag_txt is a single label string, separate from the tags list below; nothing keeps the two
	 * in step.
	 */
	@Override
	public String getTag_txt() {
		return TextUtil.filterNull(tag_txt);
	}

	public void setTag_txt(String tag_txt) {
		this.tag_txt = tag_txt;
	}

	private String	mark	= "";

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * When tags was never set, each call returns a new empty list, so additions to that result are
	 * lost; once set, the caller's list itself is returned.
	 */
	public ArrayList<String> getTags() {
		return tags == null ? new ArrayList<String>() : tags;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}
}
