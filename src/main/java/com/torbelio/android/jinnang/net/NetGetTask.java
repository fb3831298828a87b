/*
 * Runs one request in the background through NetManager.doGetAccess and hands the outcome to the
 * listener with its action id; the background step returns the parsed response or the caught
 * exception, and onPostExecute routes by type on the UI thread.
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

public class NetGetTask extends AsyncTask<Object, Object, Object> {
	
	private INetCallBackLintener netCallBackLintener;
	private int actionId;

	public NetGetTask(int actionId,INetCallBackLintener netCallBackLintener) {
		this.netCallBackLintener = netCallBackLintener;
		this.actionId = actionId;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute() must pass the response class at index 0 and the NetRequestParams at index 1;
		// another order fails these casts.
		NetRequestParams req = ((NetRequestParams)params[1]);
		Object result = null;
		try {
			result= NetManager.getInstance().doGetAccess((Class)params[0],req);
		} catch (ApiException e) {
			result = e;
			e.printStackTrace();
		} catch (NoDataException e) {
			result = e;
			e.printStackTrace();
		} catch (JSONException e) {
			result = e;
			e.printStackTrace();
		} catch (TimeoutException e) {
			result = e;
			e.printStackTrace();
		} catch (HttpError e) {
			result = e;
			e.printStackTrace();
		} catch (AccessTokenException e) {
			result = e;
			e.printStackTrace();
		} 
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Anything that is not a BaseResponse, including a null result, goes to taskStoped, where
		// a null result arrives as a null exception.
		if (result instanceof BaseResponse) {
			netCallBackLintener.onPostExecute(actionId, (BaseResponse)result);
		}else{
			netCallBackLintener.taskStoped(actionId,(Exception) result);
		}
	
	}
}
