/*
 * Describes a banner advertisement entry that can sit in both destination and post lists. Its
 * view-type code is chosen by the caller at construction instead of being fixed. Besides the ad
 * bean it carries an untyped payload and four padding values, which default to 0 and are set
 * through chaining methods.
 */
package com.torbelio.android.jinnang.bean.main.dest;

import com.torbelio.android.jinnang.bean.dest.MainDestAdvertisementBean;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class MainDestAdData implements IMainDestItem, IMainPostItem {
	private MainDestAdvertisementBean	place_ad;//横幅的广告
	private int mItemType;

	/**
	 * 默认没有padding
	 */
	private int leftPadding = 0;
	private int topPadding = 0;
	private int rightPadding = 0;
	private int bottomPadding = 0;

	private Object object;

	/**
	 * The code passed here is returned unchanged by getItemIType, so one class can stand for
	 * several item kinds.
	 */
	public MainDestAdData(int itemType) {
		this.mItemType = itemType;
	}

	@Override
	public int getItemIType() {
		return mItemType;
	}

	public MainDestAdvertisementBean getPlace_ad() {
		return place_ad;
	}

	public void setPlace_ad(MainDestAdvertisementBean place_ad) {
		this.place_ad = place_ad;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public int getLeftPadding() {
		return leftPadding;
	}

	public int getTopPadding() {
		return topPadding;
	}

	public int getRightPadding() {
		return rightPadding;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	/**
	 * Each padding setter returns this, so new MainDestAdData(t).leftPadding(8).topPadding(4)
	 * yields left 8 and top 4 while right and bottom stay 0.
	 */
	public MainDestAdData leftPadding(int paddingLeft) {
		leftPadding = paddingLeft;
		return this;
	}

	public MainDestAdData topPadding(int paddingTop) {
		this.topPadding = paddingTop;
		return this;
	}

	public MainDestAdData rightPadding(int paddingRight) {
		this.rightPadding = paddingRight;
		return this;
	}

	public MainDestAdData bottomPadding(int paddingBottom) {
		this.bottomPadding = paddingBottom;
		return this;
	}
}
