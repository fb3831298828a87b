/*
 * Holds one calendar day's price, remaining stock, start date and booking status for a product
 * combination. It also keeps display-only state: the year and month text to show and whether the
 * day is selected. Every String setter routes its value through TextUtil.filterNull when written,
 * so the getters return the fields as stored.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

/**
 * 不同应用类型每天的具体价格,库存,状态信息<br>
 * 如果是卖家，则显示的是卖组合产品的消息
 * 
 * 
 */
public class PriceDateCategory {

	private String cid = "";
	private String com_name = "";
	private String price = "";// 价格
	private String stock = "";// 剩余库存
	private String start_date = "";// 开始日期
	/**
	 * Per the field note, -1 means no data, 0 not bookable, 1 bookable and 2 see more. Because an
	 * int defaults to 0, a day whose status is never set reads as not bookable.
	 */
	private int buy_status;// 日历价格状态 -1无数据 1可预订 0不可预订2查看更多
	private int date;// 当月的第几天
	/**
	 * When this is 1 the day has unlimited stock, so the stock string is not the limit. The
	 * default of 0 means the stock value applies.
	 */
	private int is_infinite;// 是否是无限库存 0有库存 1无限库存
	private String yearShow = "";
	private String monthShow = "";
	/**
	 * Selection state for the UI, kept on the data object itself; it starts false and changes only
	 * through setSelected.
	 */
	private boolean isSelected = false;

	public String getYearShow() {
		return yearShow;
	}

	public void setYearShow(String yearShow) {
		this.yearShow = TextUtil.filterNull(yearShow);
	}

	public String getMonthShow() {
		return monthShow;
	}

	public void setMonthShow(String monthShow) {
		this.monthShow = TextUtil.filterNull(monthShow);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = TextUtil.filterNull(cid);
	}

	public String getCom_name() {
		return com_name;
	}

	public void setCom_name(String com_name) {
		this.com_name = TextUtil.filterNull(com_name);
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = TextUtil.filterNull(price);
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = TextUtil.filterNull(stock);
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = TextUtil.filterNull(start_date);
	}

	public int getBuy_status() {
		return buy_status;
	}

	public void setBuy_status(int buy_status) {
		this.buy_status = buy_status;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public int getIs_infinite() {
		return is_infinite;
	}

	public void setIs_infinite(int is_infinite) {
		this.is_infinite = is_infinite;
	}

}
