/*
 * Listener contract for request tasks; results and failures come back tagged with the action id
 * that started them.
 */
package com.torbelio.android.jinnang.net;

import com.torbelio.android.jinnang.net.response.BaseResponse;

/**
 * 接口请求的回调
 */
public interface INetCallBackLintener {
	public void onPre(int actionId);
	public void running();
	public void onPostExecute(int actionId,BaseResponse baseResult);
	public void taskStoped(int actionId, Exception e);
}
