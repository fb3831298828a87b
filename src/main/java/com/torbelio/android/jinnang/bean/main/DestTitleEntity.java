/*
 * A title row for IMainDestItem lists, with text, a show-more flag, bottom padding, a parentIType
 * value and extra objects. Each is set by a chained method that returns this, and the row's own
 * kind is always 1. Unlike DealTitleEntity, it has no top padding.
 */
package com.torbelio.android.jinnang.bean.main;

public class DestTitleEntity implements IMainDestItem {

	private String title;
	private boolean showMore;
	private Object[] objects;
	private int bottomPadding = 0;
	private int parentIType;

	public String getTitle() {
		return title;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public boolean isShowMore() {
		return showMore;
	}

	public Object[] getObjects() {
		return objects;
	}
	
	/**
	 * With no arguments Java passes an empty array, so objects becomes empty rather than null;
	 * before any call it is null.
	 */
	public DestTitleEntity objects(Object... objects){
		this.objects = objects;
		return this;
	}

	public int getParentIType() {
		return parentIType;
	}

	public DestTitleEntity bottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
		return this;
	}

	public DestTitleEntity title(String title) {
		this.title = title;
		return this;
	}

	public DestTitleEntity showMore(boolean showMore) {
		this.showMore = showMore;
		return this;
	}

	public DestTitleEntity parentIType(int parentIType) {
		this.parentIType = parentIType;
		return this;
	}

	@Override
	public int getItemIType() {
		return 1;
	}
}
