/*
 * Describes one combined-product group: its id, title, booking notice text with an optional
 * reservation description, the advance-booking day count, and the set of labelled products it
 * contains.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

/**
 * 组合产品信息
 * 
 * 
 */
public class OrderProductsInfo {

	private String id = "";// ID
	private String title = "";// 标题
	private String book_notice = "";// 最晚提前时间
	/**
	 * Defaults to empty, so getBook_notice shows the plain notice until a description is set.
	 */
	private String reservationdesc = "";
	private int book_notice_days;// 产品提前预定天数
	private ProductsLabelSet products;// 产品组中的组合产品set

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

	public String getBook_notice() {
		// Builds the shown notice instead of returning the stored one. With reservationdesc empty
		// the result is book_notice unchanged; otherwise the description is appended in brackets,
		// e.g. book_notice "A" with reservationdesc "B" gives "A (B)". Reading back after
		// setBook_notice may therefore not return the value that was set.
		return TextUtil.isEmpty(reservationdesc) ? book_notice : book_notice + " (" + reservationdesc + ")";
	}

	public void setBook_notice(String book_notice) {
		this.book_notice = book_notice;
	}

	public int getBook_notice_days() {
		return book_notice_days;
	}

	public void setBook_notice_days(int book_notice_days) {
		this.book_notice_days = book_notice_days;
	}

	public ProductsLabelSet getProducts() {
		return products;
	}

	public void setProducts(ProductsLabelSet products) {
		this.products = products;
	}

	public String getReservationdesc() {
		return reservationdesc;
	}

	public void setReservationdesc(String reservationdesc) {
		this.reservationdesc = reservationdesc;
	}

}
