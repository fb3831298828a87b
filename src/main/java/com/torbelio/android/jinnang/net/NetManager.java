/*
 * Turns a NetRequestParams request into a parsed BaseResponse on the calling thread, so it is run
 * from the background step of NetPostTask or SimpleNetTask. Each access method sends the request
 * through NetConnectionHelper. It checks the returned status flags in a fixed order: OK, then
 * time-out, then error, then empty data. It then either hands the body to JsonParser or throws an
 * exception that matches the failure. The one shared instance holds no per-request state.
 */
package com.torbelio.android.jinnang.net;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.AddComment;
import com.torbelio.android.jinnang.entity.Feedback;
import com.torbelio.android.jinnang.exception.AccessTokenException;
import com.torbelio.android.jinnang.exception.ApiException;
import com.torbelio.android.jinnang.exception.HttpError;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.json.JsonParser;
import com.torbelio.android.jinnang.net.response.BaseResponse;

import java.util.concurrent.TimeoutException;

import org.apache.http.HttpException;
import org.json.JSONException;

public class NetManager {

	/**
	 * Created lazily by getInstance, and the class has no other fields.
	 */
	private static NetManager mInstance = null;
	private NetManager() {

	}

	/**
	 * Synchronized so that two threads calling this at the same time cannot each create an
	 * instance.
	 */
	public static synchronized NetManager getInstance() {
		if (mInstance == null) {
			mInstance = new NetManager();
		}
		return mInstance;
	}

	/**
	 * Returns null when params is null, or when the response sets none of the four flags, so
	 * callers must handle a null result as well as the exceptions. Example: a response with isOK
	 * false and isTimeOut true ends in TimeoutException before isError is consulted.
	 */
	public BaseResponse doPostAccess(Class<?> type, NetRequestParams params)
			throws ApiException, NoDataException, JSONException,
			TimeoutException, HttpError, AccessTokenException {
		BaseResponse response = null;
		if (params != null) {
			NetConnectionHelper.Response mResponse = NetConnectionHelper.httpPost(params);
			if (mResponse.isOK()) {
				// The body and type are passed straight to JsonParser.parseData, and parse
				// failures and access-token errors reach the caller unchanged.
				try {
					response = JsonParser.parseData(type, mResponse.getData());
				} catch (JSONException e) {
					throw e;
				} catch (AccessTokenException e) {
					throw e;
				}
			}else if (mResponse.isTimeOut()) {
				throw new TimeoutException();
			} else if (mResponse.isError()) {
				// The message is read from string resources through Gl.instance, so that instance
				// must exist before any failure can be reported.
				throw new HttpError(Gl.instance.getStringFormRes(R.string.exception_net));
			} else if (mResponse.isDataNull()) {
				throw new NoDataException(Gl.instance.getStringFormRes(R.string.exception_no_data));
			}
		}
		return response;
	}
	
	/**
	 * Same status order, exceptions and null result as doPostAccess; only the transport differs,
	 * since this uses NetConnectionHelper.httpGet.
	 */
	public BaseResponse doGetAccess(Class<?> type, NetRequestParams params)
			throws ApiException, NoDataException, JSONException,
			TimeoutException, HttpError, AccessTokenException {
		BaseResponse response = null;
		if (params != null) {
			NetConnectionHelper.Response mResponse = NetConnectionHelper.httpGet(params);
			if (mResponse.isOK()) {
				try {
					response = JsonParser.parseData(type, mResponse.getData());
				} catch (JSONException e) {
					throw e;
				} catch (AccessTokenException e) {
					throw e;
				}
			}else if (mResponse.isTimeOut()) {
				throw new TimeoutException();
			} else if (mResponse.isError()) {
				throw new HttpError(Gl.instance.getStringFormRes(R.string.exception_net));
			} else if (mResponse.isDataNull()) {
				throw new NoDataException(Gl.instance.getStringFormRes(R.string.exception_no_data));
			}
		}
		return response;
	}
	
	/**
	 * 反馈和评论按普通数据解析，其余请求按授权令牌数据解析
	 */

	public BaseResponse doSimpleAccess(Class<?> type, NetRequestParams params)
			throws ApiException, NoDataException, AccessTokenException,
			JSONException, HttpException{
		BaseResponse response = null;
		if (params != null) {
			// Feedback and AddComment requests use httpPost with status checks. Here a network
			// error becomes ApiException instead of HttpError, and a time-out is not checked, so
			// that case falls through to return null.
			if (Feedback.class.equals(type) || AddComment.class.equals(type)) {
				// 反馈判断
				NetConnectionHelper.Response mResponse = NetConnectionHelper.httpPost(params);
				if (mResponse.isOK()) {
					try {
						response = JsonParser.parseData(type, mResponse.getData());
					} catch (JSONException e) {
						throw e;
					}
				} else if (mResponse.isError()) {
					throw new ApiException(Gl.instance.getStringFormRes(R.string.exception_net));
				} else if (mResponse.isDataNull()) {
					throw new NoDataException(Gl.instance.getStringFormRes(R.string.exception_no_data));
				}
				return response;
			}
			// Every other type goes through doPost with the action URL and parameters. The body
			// goes to parseAccessTokenData without consulting any status flag, so type has no
			// effect on parsing on this path.
			try {
				NetConnectionHelper.Response mResponse = NetConnectionHelper.doPost(
						params.getActionUrl(), params.getParam());
				response = JsonParser.parseAccessTokenData(mResponse.getData());
			} catch (AccessTokenException e) {
				// Both catches log the stack trace and rethrow the same exception object.
				e.printStackTrace();
				throw e;
			} catch (HttpException e) {
				e.printStackTrace();
				throw e;
			}
		}
		return response;
	}
}
