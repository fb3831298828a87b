/*
 * Main-list item wrapping a list of MainHotIcon entries; getItemIType returns the fixed value 8,
 * distinct from BbsBannerList's 7.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.torbelio.android.jinnang.bean.main.IMainBbsItem;
import com.torbelio.android.jinnang.bean.main.MainHotIcon;

import java.util.List;

/**
 * 论坛分类
 *
 */
public class BbsCatrgory implements IMainBbsItem {

	private List<MainHotIcon> list;

	public void setList(List<MainHotIcon> list) {
		this.list = list;
	}

	public List<MainHotIcon> getList() {
		return list;
	}

	@Override
	public int getItemIType() {
		return 8;
	}
}
