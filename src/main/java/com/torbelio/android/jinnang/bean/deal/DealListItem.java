/*
 * Holds the fields of one discounted product as plain settable values, with getters for display
 * code. Most string fields start as "" and pass through TextUtil.filterNull in their getters.
 * sale_count, cate_short_name and city_name are filtered in their setters instead and returned
 * raw. The four flag fields are stored as strings and read back as booleans. Instances are
 * Serializable, so serialVersionUID must stay fixed for earlier serialized copies to load.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 优惠单品
 * 
 */
public class DealListItem implements Serializable {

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

	/** 库存 */
	private int					stock;
	/**
	 * booktype and stock are plain ints with no range check; both read 0 until set.
	 */
	private int					booktype;

	/** 出发时间 */
	private String				departureTime		= "";

	/** 服务器现在的时间 */
	private long				server_time;
	private boolean				is_expired;
	/**
	 * pay_time is filtered neither on set nor on get, so unlike most strings here it can hold null
	 * after setPay_time(null).
	 */
	private String				pay_time			= "";
	/** 商品是否在售卖中 */
	private boolean				is_on_sale;

	/** "1" 表示是 */
	private String				self_use;
	/** "1" 表示是 */
	private String				first_pub;
	/** "1" 表示是 */
	private String				perperty_today_new;
	/** "1" 表示是 */
	private String				perperty_lab_auth;

	/** 分类简称 */
	private String				cate_short_name		= "";

	/** 城市 */
	private String				city_name			= "";



	/**
	 * server_time is returned exactly as set and is not compared with any clock in this class.
	 */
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
	 * start_time is stored as given, so a null can get in; getStart_time is where it is filtered,
	 * and the same split holds for each getter below that wraps TextUtil.filterNull.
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

	/**
	 * end_date and firstpay_end_time stay strings; no parsing or format check happens here, so any
	 * text the caller sets comes back after filtering.
	 */
	public String getEnd_date() {
		return TextUtil.filterNull(end_date);
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	/** 市场价格 */
	private int	list_price;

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


	/**
	 * buy_price is separate from price and from the int list_price; nothing here relates or
	 * converts them.
	 */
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

	public String getDepartureTime() {
		return TextUtil.filterNull(departureTime);
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}

	/**
	 * 值为 "1" 时返回 true
	 */
	public boolean getSelf_use() {
		// The comparison puts "1" on the left, so a never-set flag (null field) yields false
		// instead of throwing; any other value, such as "0" or "true", also yields false.
		return "1".equals(self_use);
	}

	public void setSelf_use(String self_use) {
		this.self_use = self_use;
	}

	/**
	 * 值为 "1" 时返回 true
	 */
	public boolean getFirst_pub() {
		return "1".equals(first_pub);
	}

	public void setFirst_pub(String first_pub) {
		this.first_pub = first_pub;
	}

	/**
	 * 值为 "1" 时返回 true
	 */
	public boolean getPerperty_today_new() {
		return "1".equals(perperty_today_new);
	}

	public void setPerperty_today_new(String perpertyTodayNew) {
		this.perperty_today_new = perpertyTodayNew;
	}

	/**
	 * 值为 "1" 时返回 true
	 */
	public boolean getPerperty_lab_auth() {
		return "1".equals(perperty_lab_auth);
	}

	public void setPerperty_lab_auth(String perpertyLabAuth) {
		this.perperty_lab_auth = perpertyLabAuth;
	}

	/**
	 * The filtering happens in setSale_count, so this getter returns the stored value directly;
	 * the count stays a string and callers parse it themselves.
	 */
	public String getSale_count() {
		return sale_count;
	}

	public void setSale_count(String sale_count) {
		this.sale_count = TextUtil.filterNull(sale_count);
	}

	/**
	 * cate_short_name and city_name follow the same set-side filtering, so a direct field write
	 * elsewhere in this class would skip it.
	 */
	public String getCate_short_name() {
		return cate_short_name;
	}

	public void setCate_short_name(String cate_short_name) {
		this.cate_short_name = TextUtil.filterNull(cate_short_name);
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = TextUtil.filterNull(city_name);
	}


}
