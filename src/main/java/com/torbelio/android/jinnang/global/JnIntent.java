/*
 * Only string key constants, with no behaviour. Some key values are capitalized and others are
 * lower-case, so callers should use these constants instead of retyping the keys, or lookups will
 * miss.
 */
package com.torbelio.android.jinnang.global;

public class JnIntent {
	/**
	 * jinnang
	 */
	public static final String JN_ID = "JnId";
	public static final String JN_NAME_CH = "JnNameCh";
	public static final String JN_NAME_EN = "JnNameEn";
	public static final String JN_BIG_COVER = "JnBigCover";
	public static final String UPDATE_TIME = "UpdateTime";

	public static final String SHARE_TYPE = "ShareType";

	/**
	 * The key values page and CurrPage differ only by prefix and case, so they name two separate
	 * entries.
	 */
	public static final String PAGE = "page";
	public static final String PAGE_CURRENT = "CurrPage";

	public static final String BOOKMARKS = "bookmarks";
	public static final String BOOK_CATALOG = "bookcatalog";
	public static final String BOOKMARK_FLAG = "bookmarkFlag";

	public static final String FIRST = "First";
	public static final String FROM = "from";
}
