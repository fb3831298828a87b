/*
 * Holds one list of guide entries for a destination; the list stays null until setList is called.
 */
package com.torbelio.android.jinnang.bean.guide;

import java.util.List;

/**
 * 目的地 攻略列表model
 */
public class DestGuideList {

	private List<JnInfoJson>	list;

	public List<JnInfoJson> getList() {
		return list;
	}

	public void setList(List<JnInfoJson> list) {
		this.list = list;
	}

}
