/*
 * Lets a search list item report its kind as one of the type codes 1 to 4 through getItemIType.
 */
package com.torbelio.android.jinnang.bean.deal;

public interface ISearchDealItem {
	/** 搜索历史 */
	public static final int TYPE_HISTORY = 1;
	/** 搜索热门 */
	public static final int TYPE_HOT_DESTINATION = 2;
	/** 搜索标题 */
	public static final int TYPE_TITLE = 3;
	/** 搜索结果项 */
	public static final int TYPE_RESULT = 4;

	public int getItemIType();
}
