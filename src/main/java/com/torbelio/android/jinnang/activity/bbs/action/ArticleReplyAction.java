/*
 * Reply-submission contract: register a callback, validate the text, submit the message with extra
 * arguments, or abort a running submission.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

public interface ArticleReplyAction {
	/** 执行提交方法 */
	public void executeArticlePosst(String message, String subject,
			String redirect, String extraParams, String referer, Object... obj);

	public void setCallBack(ArticleReplyCallBack callBack);

	/** 校验数据方法 */
	public boolean check(String replyText, boolean isDebug);

	/** 中断方法 */
	public void abort();
}
