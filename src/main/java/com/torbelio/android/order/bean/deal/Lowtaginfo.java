/*
 * A serializable holder for low-price tag data: a tag name, a minimum price, product and category
 * info, and a list of parent info. Only lowtagname and minPrice start as "". The three object
 * fields stay null until set, and their getters return them unchanged. DealLowPrice.isEnable reads
 * lowtagname and product_info from here.
 */
package com.torbelio.android.order.bean.deal;

import java.io.Serializable;
import java.util.List;

public class Lowtaginfo  implements Serializable{
	private String lowtagname="";
	private ProductInfo product_info;
	private CategoryInfo category_info;
	private List<ParentInfo> parent_info;
	private String minPrice="";
	public void setLowtagname(String lowtagname) {
		this.lowtagname = lowtagname;
	}
	public String getLowtagname() {
		return lowtagname;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getMinPrice() {
		return minPrice;
	}
	public void setProduct_info(ProductInfo product_info) {
		this.product_info = product_info;
	}
	public ProductInfo getProduct_info() {
		return product_info;
	}
	public void setParent_info(List<ParentInfo> parent_info) {
		this.parent_info = parent_info;
	}
	/**
	 * Returns the stored list itself, possibly null, so changes made by callers affect this
	 * object.
	 */
	public List<ParentInfo> getParent_info() {
		return parent_info;
	}
	public void setCategory_info(CategoryInfo category_info) {
		this.category_info = category_info;
	}
	public CategoryInfo getCategory_info() {
		return category_info;
	}

}
