/*
 * Holds one page of order results: a count, page and page size, a server time and a list of
 * OrderInfoNew entries. Setters store values unchanged; the string getters filter on read through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;
import com.torbelio.android.order.bean.OrderInfoNew;

import java.util.ArrayList;
import java.util.List;

public class OrdersAll {
	private int count = 0;
	private String page = "";
	private String pageSize = "";
	private List<OrderInfoNew> list;
	private String server_time="";


	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getPage() {
		return TextUtil.filterNull(page);
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPageSize() {
		return TextUtil.filterNull(pageSize);
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getServer_time() {
		return TextUtil.filterNull(server_time);
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public List<OrderInfoNew> getList() {
		// A missing list yields a new empty ArrayList on each call that is never stored, so items
		// added to it are lost; attach a list through setList instead.
		if(list==null){
			return new ArrayList<OrderInfoNew>();
		}
		return list;
	}

	public void setList(List<OrderInfoNew> list) {
		this.list = list;
	}
}
