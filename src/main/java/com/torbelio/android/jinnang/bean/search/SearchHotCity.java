/*
 * Holds the hot-city entries and keyword of a search response. setSortContent groups a list of
 * cities into a hot section followed by letter sections for an indexed list.
 */
package com.torbelio.android.jinnang.bean.search;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 热门搜索
 * 
 * 
 */
public class SearchHotCity {

	private List<HotCityItem> entry;
	private String keyword = "";

	public List<HotCityItem> getEntry() {
		return entry;
	}

	public void setEntry(List<HotCityItem> entry) {
		this.entry = entry;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = TextUtil.filterNull(keyword);
	}

	public static List<List<HotCityItem>> setSortContent(List<HotCityItem> allMem) {
		// Creates 27 buckets: index 0 for hot items and 1 to 26 for letters.
		List<List<HotCityItem>> sortContent = new ArrayList<List<HotCityItem>>();
		// 声明 0->位热门，1->A,2->B
		for (int i = 0; i < 26 + 1; i++) {
			sortContent.add(new ArrayList<HotCityItem>());
		}
		// Sorts the caller's list in place by HotCityItem's natural order, so the order inside
		// each bucket follows that sort.
		Collections.sort(allMem);
		for (int i = 0; i < allMem.size(); i++) {
			HotCityItem item = allMem.get(i);
			if (item.isIs_hot()) {
				if (sortContent.get(0).size() == 0) {
					item.setSection( "热门");
				}
				sortContent.get(0).add(item);
			} else {
				// getLev must lie between 0 and 26, or get throws IndexOutOfBoundsException. The
				// first item in each bucket gets the section label, and lev 1 gives (char) 65,
				// which is 'A'.
				if (sortContent.get(item.getLev()).size() == 0) {
					item.setSection("" + (char) (item.getLev() + 64));
				}
				sortContent.get(item.getLev()).add(item);
			}

		}

		for (int i = 0; i < sortContent.size(); i++) {
			if (sortContent.get(i).size() > 0) {
				continue;
			} else {
				sortContent.remove(i);
				// Stepping back rechecks the index that the removal shifted into, so runs of
				// adjacent empty buckets are all dropped.
				i--;
			}
		}

		return sortContent;

	}
}
