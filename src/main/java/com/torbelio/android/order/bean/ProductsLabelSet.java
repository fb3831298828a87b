/*
 * Pairs an editable group title with a list of OrderProductsLabel entries. A label can hold
 * another set as its child, so sets and labels nest. The title is filtered when written, and the
 * list stays null until set.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;

import java.util.List;

/**
 * product set 用于 信息集合
 * 
 * 
 */
public class ProductsLabelSet {
	private String team_title = "";// 牵扯到编辑的标题
	private List<OrderProductsLabel> list;

	public String getTeam_title() {
		return team_title;
	}

	public void setTeam_title(String team_title) {
		this.team_title = TextUtil.filterNull(team_title);
	}

	public List<OrderProductsLabel> getList() {
		return list;
	}

	public void setList(List<OrderProductsLabel> list) {
		this.list = list;
	}

}
