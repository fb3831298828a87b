/*
 * Runs a doPostAccess request on a background thread and reports the outcome to an optional
 * listener on the UI thread, tagged with the caller's action id. Checked exceptions from the
 * request become the task result instead of being thrown. onPostExecute then tells a response from
 * a failure by its type.
 */
package com.torbelio.android.jinnang.net;

import android.os.AsyncTask;

import com.torbelio.android.jinnang.exception.AccessTokenException;
import com.torbelio.android.jinnang.exception.ApiException;
import com.torbelio.android.jinnang.exception.HttpError;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.net.response.BaseResponse;

import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * 网络请求请求任务
 * 
 * 
 */

public class NetPostTask extends AsyncTask<Object, Object, Object> {

	/**
	 * May be null; in that case every callback is skipped, but the request still runs.
	 */
	private INetCallBackLintener netCallBackLintener;

	/**
	 * Passed back unchanged in every callback, so one listener can tell several requests apart.
	 */
	private int actionId;

	public NetPostTask(int actionId,final INetCallBackLintener netCallBackLintener) {
		this.netCallBackLintener = netCallBackLintener;
		this.actionId = actionId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (netCallBackLintener!=null) {
			netCallBackLintener.onPre(actionId);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute must receive the response Class at index 0 and the NetRequestParams at index 1.
		// Fewer arguments or other types throw at runtime, and those exceptions are not caught
		// here.
		NetRequestParams req = (NetRequestParams) params[1];
		Object data = null;
		try {
			data = NetManager.getInstance().doPostAccess((Class<?>) params[0],
					req);
		} catch (ApiException e) {
			data = e;
			e.printStackTrace();
		} catch (NoDataException e) {
			data = e;
			e.printStackTrace();
		} catch (JSONException e) {
			data = e;
			e.printStackTrace();
		} catch (TimeoutException e) {
			data = e;
			e.printStackTrace();
		} catch (HttpError e) {
			data = e;
			e.printStackTrace();
		} catch (AccessTokenException e) {
			data = e;
			e.printStackTrace();
		}
		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (netCallBackLintener!=null) {
			if (result instanceof BaseResponse) {
				netCallBackLintener.onPostExecute(actionId, (BaseResponse) result);
			} else {
				// Anything that is not a BaseResponse is cast to Exception, so a null result from
				// doPostAccess reaches taskStoped as a null exception.
				netCallBackLintener.taskStoped(actionId, (Exception) result);
			}
		}
	}
}
