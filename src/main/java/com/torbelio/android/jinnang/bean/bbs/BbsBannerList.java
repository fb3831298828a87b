/*
 * Main-list item wrapping a list of HomeSlide entries; getItemIType returns the fixed value 7,
 * distinct from BbsCatrgory's 8.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.main.IMainBbsItem;

import java.util.List;

/**
 * 论坛轮播
 *
 */
public class BbsBannerList implements IMainBbsItem {

	private List<HomeSlide> list;

	public void setList(List<HomeSlide> list) {
		this.list = list;
	}

	public List<HomeSlide> getList() {
		return list;
	}

	@Override
	public int getItemIType() {
		return 7;
	}
}
