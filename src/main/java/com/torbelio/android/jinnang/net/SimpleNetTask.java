/*
 * Runs a doSimpleAccess request on a background thread, covering the feedback, comment and
 * access-token paths, and routes the result to the listener on the UI thread. Each checked
 * exception becomes the task result rather than being thrown. onPostExecute dispatches on the
 * result's type.
 */
package com.torbelio.android.jinnang.net;

import android.os.AsyncTask;

import com.torbelio.android.jinnang.exception.AccessTokenException;
import com.torbelio.android.jinnang.exception.ApiException;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.net.response.BaseResponse;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * 简单网络请求任务
 * 
 * 
 */

public class SimpleNetTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Required: unlike in NetPostTask, no callback checks this for null, so a null listener throws
	 * in onPreExecute before the request starts.
	 */
	private INetCallBackLintener netCallBackLintener;

	private int actionId;

	public SimpleNetTask(int actionId,final INetCallBackLintener netCallBackLintener) {
		this.netCallBackLintener = netCallBackLintener;
		this.actionId = actionId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		netCallBackLintener.onPre(actionId);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Arguments follow the same order as in NetPostTask: the response Class at index 0 and the
		// NetRequestParams at index 1. Missing or mistyped arguments throw uncaught.
		NetRequestParams req = (NetRequestParams) params[1];
		Object data = null;
		try {
			// doSimpleAccess reports a feedback or comment network error as ApiException. So an
			// HttpException caught here comes only from the doPost path used for the other types.
			data = NetManager.getInstance().doSimpleAccess((Class<?>) params[0],
					req);
		} catch (ApiException e) {
			data = e;
			e.printStackTrace();
		} catch (NoDataException e) {
			data = e;
			e.printStackTrace();
		} catch (AccessTokenException e) {
			data = e;
			e.printStackTrace();
		} catch (HttpException e) {
			data = e;
			e.printStackTrace();
		} catch (JSONException e) {
			data = e;
			e.printStackTrace();
		}
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Each caught exception type is matched explicitly. A null result, from null params or a
		// timed-out feedback or comment request, is reported to the listener as an HttpException.
		if (result instanceof BaseResponse) {
			netCallBackLintener.onPostExecute(actionId, (BaseResponse) result);
		} else if (result instanceof ApiException) {
			netCallBackLintener.taskStoped(actionId, (ApiException) result);
		} else if (result instanceof NoDataException) {
			netCallBackLintener.taskStoped(actionId,
					(NoDataException) result);
		} else if (result instanceof AccessTokenException) {
			netCallBackLintener.taskStoped(actionId,
					(AccessTokenException) result);
		}else if ((result instanceof HttpException)){
			netCallBackLintener.taskStoped(actionId,
					(HttpException) result);
		} else if (result instanceof JSONException) {
			netCallBackLintener.taskStoped(actionId,
					(JSONException) result);
		} else if (result == null) {
			netCallBackLintener.taskStoped(actionId,
					new HttpException("No response"));
		}
	}

}
