/*
 * Builds the request parameters shared by every endpoint and wraps them into HttpTaskParams.
 * getDefaultParams adds client and track keys to QyerReqFactory's defaults, and getBaseParams adds
 * the stored location. The getBase*Params methods copy such a map, plus the default headers, into
 * a GET, POST or upload request. concatFetchApiParams merges several FetchApi sub-requests into
 * one map; the only state is the location in two static fields.
 */
package com.torbelio.android.jinnang.httptask;

import android.os.Build;

import com.baidu.location.BDLocation;
import com.ixletro.http.qyer.QyerReqFactory;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The params every app request carries (client, track and, where known, location), and the
 * builders of the *HtpUtil classes on top of them.
 */
public class BaseHtpUtil implements HttpApi {

	/** 最近一次定位, set by the launcher once a fix arrives */
	private static String sLat = "";
	/**
	 * Both keep their initial value until addBaseParamsLocation gets a non-null location; a null
	 * location leaves the previous fix in place.
	 */
	private static String sLon = "";

	/**
	 * One sub-request of a combined fetch: url is the endpoint path, alias the prefix its params
	 * are sent under, params its own arguments.
	 */
	public static class FetchApi {
		public String url;
		public String alias;
		public Map<String, String> params;

		/**
		 * A sub-request without a url or an alias is skipped by concatFetchApiParams instead of
		 * failing it.
		 */
		boolean checkValid() {
			return TextUtil.isNotEmpty(url) && TextUtil.isNotEmpty(alias);
		}

		Map<String, String> createParams(Map<String, String> defaultParams) {
			Map<String, String> ret = new HashMap<String, String>();
			if (params == null) {
				return ret;
			}
			// 拼到apis里的参数不需要oauth_token
			params.remove("oauth_token");
			// The remove above changes the sub-request's own params map, so the FetchApi no longer
			// has an oauth_token key after this call.
			Iterator<String> itr = params.keySet().iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				String value = params.get(key);
				// Keys already in the top-level map are dropped so that a sub-request cannot
				// repeat them, and empty values are dropped too; for example, alias q with page=2
				// gives q[page]=2.
				if (!defaultParams.containsKey(key) && TextUtil.isNotEmpty(value)) {
					ret.put(alias + "[" + key + "]", value);
				}
			}
			return ret;
		}
	}

	public static void addBaseParamsLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		sLat = String.valueOf(location.getLatitude());
		sLon = String.valueOf(location.getLongitude());
	}

	/**
	 * The params of QyerReqFactory with the app's client and track params.
	 */
	public static Map<String, String> getDefaultParams() {
		Map<String, String> params = QyerReqFactory.getDefaultParams();
		AuthInfoConfig config = AuthInfoConfig.getInstance();
		params.put("client_id", config.CLIENT_ID);
		params.put("client_secret", config.CLIENT_SECRET);
		// These puts come after the factory's defaults, so any key of the same name is replaced by
		// the app's value.
		params.put("v", "1");
		params.put("track_user_id", TextUtil.filterNull(QaApplication.getUserManager().getUserId()));
		params.put("track_deviceid", TextUtil.filterNull(DeviceCons.DEVICE_IMEI));
		params.put("track_app_version", APP_VERSION_NAME);
		params.put("track_app_channel", TextUtil.filterNull(DeviceCons.APP_CHANNEL_NAME));
		params.put("track_device_info", TextUtil.filterNull(Build.DEVICE));
		params.put("track_os", "Android" + Build.VERSION.RELEASE);
		params.put("app_installtime", APP_INSTALL_TIME);
		// The request carries debug=yes only when LogMgr reports debug mode.
		if (LogMgr.isDebug()) {
			params.put("debug", "yes");
		}
		return params;
	}

	public static Map<String, String> getBaseParamsNoLoc() {
		return getDefaultParams();
	}

	public static Map<String, String> getBaseParams() {
		Map<String, String> params = getDefaultParams();
		params.put("lat", sLat);
		params.put("lon", sLon);
		return params;
	}

	/**
	 * The base params with the trace the request comes from (the caller's key), when there is one.
	 */
	public static Map<String, String> getBaseParams(String traceId) {
		Map<String, String> params = getBaseParams();
		if (TextUtil.isNotEmpty(traceId)) {
			params.put("trace_id", traceId);
		}
		return params;
	}

	public static Map<String, String> getBaseHeader() {
		return QyerReqFactory.getDefaultHeaders();
	}

	private static HttpTaskParams fill(HttpTaskParams taskParams, Map<String, String> params) {
		// Every map entry becomes a request param, then the default headers are added, so all the
		// getBase*Params methods share one set of headers.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			taskParams.addParam(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, String> entry : getBaseHeader().entrySet()) {
			taskParams.addHeader(entry.getKey(), entry.getValue());
		}
		return taskParams;
	}

	public static HttpTaskParams getBaseGetParams(String url) {
		return fill(HttpTaskParams.newGet(url), getBaseParams());
	}

	public static HttpTaskParams getBaseGetParams(String url, String traceId) {
		return fill(HttpTaskParams.newGet(url), getBaseParams(traceId));
	}

	public static HttpTaskParams getBaseGetParamsNoLoc(String url) {
		return fill(HttpTaskParams.newGet(url), getBaseParamsNoLoc());
	}

	public static HttpTaskParams getBasePostParams(String url) {
		return fill(HttpTaskParams.newPost(url), getBaseParams());
	}

	public static HttpTaskParams getBasePostParams(String url, String traceId) {
		return fill(HttpTaskParams.newPost(url), getBaseParams(traceId));
	}

	public static HttpTaskParams getBasePostParamsNoLoc(String url) {
		return fill(HttpTaskParams.newPost(url), getBaseParamsNoLoc());
	}

	public static HttpTaskParams getBaseUploadParams(String url) {
		return fill(HttpTaskParams.newUpload(url), getBaseParams());
	}

	protected static Map<String, String> concatFetchApiParams(boolean addToken, FetchApi... api) {
		return concatFetchApiParams(addToken, true, api);
	}

	/**
	 * One request for several endpoints: "apis" lists the "url:alias" pairs (slashes as dashes),
	 * each endpoint's params go as alias[key]; the token is sent once, at the top level.
	 *
	 * @param addLocation whether the top-level params carry the location
	 */
	protected static Map<String, String> concatFetchApiParams(boolean addToken, boolean addLocation, FetchApi... api) {
		if (api == null || api.length < 1) {
			throw new IllegalArgumentException("at least one api");
		}
		// With addLocation false the top-level map has no lat or lon, so a sub-request's own lat
		// or lon passes through createParams as alias[lat].
		Map<String, String> params = addLocation ? getBaseParams() : getBaseParamsNoLoc();
		StringBuilder apis = new StringBuilder();
		Map<String, String> aliasParams = new HashMap<String, String>();
		for (FetchApi fetchApi : api) {
			if (fetchApi != null && fetchApi.checkValid()) {
				if (apis.length() > 0) {
					apis.append(",");
				}
				apis.append(fetchApi.url).append(":").append(fetchApi.alias);
				// Sub-requests that share an alias write the same alias[key] names, and the later
				// one's values win.
				aliasParams.putAll(fetchApi.createParams(params));
			}
		}
		params.putAll(aliasParams);
		// The token goes in only when addToken is set and a user is logged in, after the
		// sub-request tokens were stripped.
		if (addToken && QaApplication.getUserManager().isLogin()) {
			params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		}
		// Example: url qa/list with alias q gives apis qa-list:q; with no valid sub-request the
		// list has no entries. The replace runs on the whole list, aliases included.
		params.put("apis", apis.toString().replaceAll("/", "-"));
		return params;
	}
}
