/*
 * Reply results come back through callBack with SUCCESS, ERROR or PROGRESS and a payload object.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

/**
 * 回复消息回调
 */
public interface ArticleReplyCallBack {

	static final int SUCCESS = 1;
	public static final int ERROR = 2;
	public static final int PROGRESS = 3;

	/**
	 * @param type
	 *            上述常量之一
	 */
	public void callBack(int type, Object obj);
}
