/*
 * Models one entry in a product tree. An entry may be an information row or a bookable product.
 * Its child field holds a ProductsLabelSet whose list holds more labels, which gives the nesting
 * that level and parent_id record. The int type is matched against the PRODUCT_CATEGORY_TYPE_*
 * constants, and step_discount decides isStepDisCount. The WiFi text fields are passed through
 * TextUtil.filterNull when set, while attribute and app_cut are normalized only when read, so the
 * two groups differ in what the field itself holds.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

/**
 * product的label, 可能是信息栏也可能是产品栏
 * 
 * 
 */
public class OrderProductsLabel {
	private String id = "";// 页面信息ID
	private String title = "";// 页面键名
	private String attribute = "";// 用来判定是否显示问号 1显示 默认0
	private int sort;// 根据order_pid排序 升序
	private long start_time;// 产品开始时间
	private int ismain;// 是否为主产品
	private String app_cut = "";// App展示的标题
	/**
	 * Starts at -1, which matches none of the PRODUCT_CATEGORY_TYPE_* values below, so an entry
	 * whose type is never set belongs to no declared category.
	 */
	private int type = -1;
	private int parent_id;// 外层模版类型产品id
	private int level;// 层级
	private int compon_id;// 酒店的ID
	private int is_member_share;// 会员价,酒店
	private int is_stock;// 库存
	private int is_disabled;// 是否可用
	/**
	 * Changes only through setLastLabel; nothing in this class works it out from the entry's
	 * position in its parent list.
	 */
	private boolean isLastLabel;
	/**
	 * Makes the structure recursive: each label in this child set may carry its own child set in
	 * turn.
	 */
	private ProductsLabelSet child;// 包含子产品

	private String free_get_time = "";// wifi 免费取机时间
	private String free_back_time = "";// wifi 免费归还时间
	private int book_days;// 条款要显示的天数
	private int version;// 产品版本
	private String wifi_free_time_txt = "";// 费用相关显示文案

	public static final int PRODUCT_CATEGORY_TYPE_DEFAULT = 1; // 信息栏
	public static final int PRODUCT_CATEGORY_TYPE_FLIGHT_ADULT_KID = 2; // 飞机大人儿童
	public static final int PRODUCT_CATEGORY_TYPE_HOTEL = 3; // 酒店
	public static final int PRODUCT_CATEGORY_TYPE_DIY_TOUR_1 = 4; // 一日游
	public static final int PRODUCT_CATEGORY_TYPE_DIY_TOUR_2 = 5;// 两日游
	public static final int PRODUCT_CATEGORY_TYPE_CRUISE_2P = 6;// 游轮
	public static final int PRODUCT_CATEGORY_TYPE_CRUISE_3P = 7;// 游轮
	public static final int PRODUCT_CATEGORY_TYPE_CRUISE_4P = 8;// 游轮
	public static final int PRODUCT_CATEGORY_TYPE_WIFI_SINGLE = 9;// wifi 单产品
	public static final int PRODUCT_CATEGORY_TYPE_WIFI_PACKAGE = 10;// wifi 套餐
	public static final int PRODUCT_CATEGORY_TYPE_FUN_ADULT_KID = 11;// fun 大人
																		// 儿童
	public static final int PRODUCT_CATEGORY_TYPE_CUSTOM = 12;
	/** 欧洲定制 odp 欧洲定制 体验产品 */
	public static final int PRODUCT_CATEGORY_TYPE_EURO_EXTRA_CHARGES = 13;
	/** OB欧洲定制 体验产品 */
	public static final int PRODUCT_CATEGORY_TYPE_EURO_EXTRA_CHARGES_OB = 14;
	/**
	 * The category constants run from 1 to 14 and then 16 and 17; no constant has the value 15.
	 */
	public static final int PRODUCT_CATEGORY_TYPE_INSURANCE_BY_DAY = 16;
	public static final int PRODUCT_CATEGORY_TYPE_INSURANCE_BY_YEAR = 17;

	/**
	 * Returns false when step_discount is null instead of throwing; otherwise it returns that
	 * object's isCouponEnable result.
	 */
	public boolean isStepDisCount() {
		return getStep_discount() != null && getStep_discount().isCouponEnable();
	}

	private OrderProductsStepDiscount step_discount;

	public OrderProductsStepDiscount getStep_discount() {
		return step_discount;
	}

	public void setStep_discount(OrderProductsStepDiscount step_discount) {
		this.step_discount = step_discount;
	}

	public int getBook_days() {
		return book_days;
	}

	public void setBook_days(int book_days) {
		this.book_days = book_days;
	}

	public String getFree_get_time() {
		return free_get_time;
	}

	public void setFree_get_time(String free_get_time) {
		// Filtered when written, unlike id and title, so the getter returns the stored value as it
		// is.
		this.free_get_time = TextUtil.filterNull(free_get_time);
	}

	public String getFree_back_time() {
		return free_back_time;
	}

	public void setFree_back_time(String free_back_time) {
		this.free_back_time = TextUtil.filterNull(free_back_time);
	}

	public String getWifi_free_time_txt() {
		return wifi_free_time_txt;
	}

	public void setWifi_free_time_txt(String wifi_free_time_txt) {
		this.wifi_free_time_txt = TextUtil.filterNull(wifi_free_time_txt);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAttribute() {
		// A blank or whitespace-only attribute reads as "0", the default the field note gives for
		// hiding the question mark. Any other text is returned as stored, without trimming.
		return TextUtil.isEmptyTrim(attribute) ? "0" : attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public int getIsmain() {
		return ismain;
	}

	public void setIsmain(int ismain) {
		this.ismain = ismain;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCompon_id() {
		return compon_id;
	}

	public void setCompon_id(int compon_id) {
		this.compon_id = compon_id;
	}

	public int getIs_member_share() {
		return is_member_share;
	}

	public void setIs_member_share(int is_member_share) {
		this.is_member_share = is_member_share;
	}

	public int getIs_stock() {
		return is_stock;
	}

	public void setIs_stock(int is_stock) {
		this.is_stock = is_stock;
	}

	public int getIs_disabled() {
		return is_disabled;
	}

	public void setIs_disabled(int is_disabled) {
		this.is_disabled = is_disabled;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public ProductsLabelSet getChild() {
		return child;
	}

	public void setChild(ProductsLabelSet child) {
		this.child = child;
	}

	public String getApp_cut() {
		// Uses the same blank-to-"0" rule as getAttribute, so a missing display title reads as "0"
		// rather than as an empty string.
		return TextUtil.isEmptyTrim(app_cut) ? "0" : app_cut;
	}

	public void setApp_cut(String app_cut) {
		this.app_cut = app_cut;
	}

	public boolean isLastLabel() {
		return isLastLabel;
	}

	public void setLastLabel(boolean isLastLabel) {
		this.isLastLabel = isLastLabel;
	}

}
