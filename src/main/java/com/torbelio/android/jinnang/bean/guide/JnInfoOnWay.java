/*
 * Wraps one row of a guide list that mixes three row kinds. A title row carries only tipTitle.
 * Downloaded and not-downloaded rows carry a JnInfo. The index records a row's position for
 * sorting by download state and stays -1 unless given.
 */
package com.torbelio.android.jinnang.bean.guide;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.manager.guide.JnInfo;

public class JnInfoOnWay {

	public static final int TITLE_TYPE  = 1;
	public static final int DOWN_TYPE   = 2;
	public static final int UNDOWN_TYPE = 3;

	private int             index       = -1;					// 下载状态排序时使用的位置记录
	private int             itemType    = DOWN_TYPE;			// 列表中出现的3种类型
	JnInfo                  jnInfo      = null;
	private String          tipTitle;

	public JnInfoOnWay(int index, JnInfo jnInfo, int itemType) {
		this.index = index;
		this.jnInfo = jnInfo;
		this.itemType = itemType;
	}

	public JnInfoOnWay(JnInfo jnInfo, int itemType) {
		this.jnInfo = jnInfo;
		this.itemType = itemType;
	}

	/**
	 * Title rows built here leave jnInfo null and index at -1.
	 */
	public JnInfoOnWay(String tipTitle, int itemType) {
		this.tipTitle = tipTitle;
		this.itemType = itemType;
	}

	/**
	 * Reads through jnInfo, so calling it on a title row built from the String constructor throws
	 * NullPointerException.
	 */
	public int getId() {
		return jnInfo.getJnId();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public JnInfo getJnInfo() {
		return jnInfo;
	}

	public void setJnInfo(JnInfo jnInfo) {
		this.jnInfo = jnInfo;
	}

	public String getTipTitle() {
		return tipTitle;
	}

	/**
	 * The constructor stores tipTitle as given, while this setter passes it through
	 * TextUtil.filterNull.
	 */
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
