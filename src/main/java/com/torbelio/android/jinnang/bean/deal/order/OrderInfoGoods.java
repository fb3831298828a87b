/*
 * Serializable record of one product line in an order: ids, quantity, stock, prices, room data,
 * titles, image, date, link and purchase notes. All of these are strings except the int stock.
 * Most getters pass values through TextUtil.filterNull. The num and rooms getters instead
 * substitute "0" when empty, and the image and buy-info getters return the field unchanged.
 * Setters store values as given.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 *
 * 描述:产品信息
 */
public class OrderInfoGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 商品ID*/
	private String lid = "";
	/** 商品属性ID*/
	private String pid = "";
	/**
	 * Identifier with no description; read through getCid with the same filtering as the other
	 * ids.
	 */
	private String cid = "";
	/** 供应商ID*/
	private String sid = "";
	/** 产品数量*/
	private String num = "";
	/** 可购买数量*/
	private int stock ;
	/** 单价*/
	private String unit_price = "";
	/** 总价*/
	private String total_price = "";
	/** 商品分类*/
	private String product_type = "";
	/** 房间数*/
	private String rooms = "";

	private String room_diff = "";
	private String lastminute_title = "";
	/**图片*/
	private String lastminute_img = "";
	/** 商品特性*/
	private String products_title = "";

	/**预约取票日期*/
	private String send_off_date = "";
	/** 商品跳转连接*/
	private String detail_url = "";
	
	private String buy_info = "";

	public String getLid() {
		return TextUtil.filterNull(lid);
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getPid() {
		return TextUtil.filterNull(pid);
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCid() {
		return TextUtil.filterNull(cid);
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getSid() {
		return TextUtil.filterNull(sid);
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getNum() {
		// An empty quantity reads as "0" rather than an empty string, giving a numeric parser a
		// valid value. For example, "" reads as "0" and "3" stays "3".
		return TextUtil.isEmpty(num)?"0":num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getUnit_price() {
		return TextUtil.filterNull(unit_price);
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getTotal_price() {
		return TextUtil.filterNull(total_price);
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getProduct_type() {
		return TextUtil.filterNull(product_type);
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public String getRoom_diff() {
		return TextUtil.filterNull(room_diff);
	}

	public void setRoom_diff(String room_diff) {
		this.room_diff = room_diff;
	}

	public String getLastminute_title() {
		return TextUtil.filterNull(lastminute_title);
	}

	public void setLastminute_title(String lastminute_title) {
		this.lastminute_title = lastminute_title;
	}

	public String getProducts_title() {
		return TextUtil.filterNull(products_title);
	}

	public void setProducts_title(String products_title) {
		this.products_title = products_title;
	}

	public String getSend_off_date() {
		return TextUtil.filterNull(send_off_date);
	}

	public void setSend_off_date(String send_off_date) {
		this.send_off_date = send_off_date;
	}

	public String getDetail_url() {
		return TextUtil.filterNull(detail_url);
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}



	public String getRooms() {
		// Same defaulting as getNum: an empty room count reads as "0".
		return TextUtil.isEmpty(rooms)?"0":rooms;
	}

	public void setRooms(String rooms) {
		this.rooms = rooms;
	}

	public String getLastminute_img() {
		// Returned without filtering, so whatever the setter stored, including null, comes back.
		return lastminute_img;
	}

	public void setLastminute_img(String lastminute_img) {
		this.lastminute_img = lastminute_img;
	}

	public String getBuy_info() {
		// Also unfiltered, like the image getter.
		return buy_info;
	}

	public void setBuy_info(String buy_info) {
		this.buy_info = buy_info;
	}


}
