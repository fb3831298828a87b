/*
 * Row wrapper for a list that mixes title rows and guide rows: the tipTitle constructor builds
 * title rows, the other two wrap a JnInfoJson, and itemType holds one of the three type constants
 * that tell rows apart.
 */
package com.torbelio.android.guide.bean.offline;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

public class JnInfoOnWay {
	public static final int TITLE_TYPE = 1;
	public static final int DOWN_TYPE = 2;
	public static final int UNDOWN_TYPE = 3;

	private int itemType = DOWN_TYPE;
	/**
	 * Stays -1 unless set through the three-argument constructor or setIndex.
	 */
	private int index = -1;
	JnInfoJson jnInfo = null;
	private String tipTitle;

	public JnInfoOnWay(int index, JnInfoJson jnInfo, int itemType) {
		this.index = index;
		this.jnInfo = jnInfo;
		this.itemType = itemType;
	}

	public JnInfoOnWay(JnInfoJson jnInfo, int itemType) {
		this.jnInfo = jnInfo;
		this.itemType = itemType;
	}

	public JnInfoOnWay(String tipTitle, int itemType) {
		this.tipTitle = tipTitle;
		this.itemType = itemType;
	}

	public int getId() {
		// Needs a wrapped guide; on rows built from a tip title jnInfo is null, so this throws
		// NullPointerException.
		return this.jnInfo.getJnId();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public JnInfoJson getJnInfo() {
		return jnInfo;
	}

	public void setJnInfo(JnInfoJson jnInfo) {
		this.jnInfo = jnInfo;
	}

	public String getTipTitle() {
		return tipTitle;
	}

	public void setTipTitle(String tipTitle) {
		this.tipTitle = TextUtil.filterNull(tipTitle);
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

}
