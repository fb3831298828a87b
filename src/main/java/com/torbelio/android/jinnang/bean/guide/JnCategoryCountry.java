/*
 * Groups guide entries under one country title. The name setter passes its value through
 * TextUtil.filterNull. The count and index helpers treat an unset guide list as empty instead of
 * failing.
 */
package com.torbelio.android.jinnang.bean.guide;

import com.rentalor.util.TextUtil;

import java.util.List;

/**
 * 当地人带路 list 国家标题 model
 */
public class JnCategoryCountry {

	private String				name	= "";
	private List<JnInfoJson>	guides;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}

	public List<JnInfoJson> getGuides() {
		return guides;
	}

	public void setGuides(List<JnInfoJson> guides) {
		this.guides = guides;
	}

	/**
	 * Returns null only when no list is set; an index outside a set list still throws from
	 * List.get.
	 */
	public JnInfoJson getJnInfoJson(int index) {
		return guides == null ? null : guides.get(index);
	}

	public int getJnInfosCount() {
		return guides == null ? 0 : guides.size();
	}

	@Override
	public String toString() {
		return "JnCategoryCountry" + " name = " + name + "\n" + guides;
	}
}
