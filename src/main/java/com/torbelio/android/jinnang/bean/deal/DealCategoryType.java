/*
 * Describes one category node with an id, a name, a catename and child categories of the same
 * type, so instances form a tree. The setters store raw values, and the getters pass the stored
 * values through TextUtil.filterNull on each read.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DealCategoryType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String name = "";
	private String catename = "";
	private ArrayList<DealCategoryType> sub_cate;

	public String getId() {
		return TextUtil.filterNull(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCatename() {
		return TextUtil.filterNull(catename);
	}

	public void setCatename(String catename) {
		this.catename = catename;
	}

	public String getName() {
		return TextUtil.filterNull(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<DealCategoryType> getSub_cate() {
		// A leaf node yields an empty list here, so a recursive walk over sub_cate stops without a
		// null check.
		if (sub_cate == null) {
			return new ArrayList<DealCategoryType>();
		}
		return sub_cate;
	}

	public void setSub_cate(ArrayList<DealCategoryType> sub_cate) {
		this.sub_cate = sub_cate;
	}
}
