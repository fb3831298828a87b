/*
 * Assembles GET and POST requests for the order module on top of QyerReqFactory. Caller parameters
 * are merged with the shared defaults and the current user's track_user_id. They are then either
 * appended to the URL as a query string or set as the POST body. Headers start from a static map
 * filled through setHeader, are copied for each request and are overlaid with an optional second
 * map from the caller. parseCommonResult reads the common status and data reply shape.
 */
package com.torbelio.android.order.http;

import com.ixletro.http.ReqFactory;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.utils.ParamsUtil;
import com.torbelio.android.order.OrderService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//------------------这是模块化Http请求的样版代码---------------------
public class OrderReqFactory {

    /**
     * Process-wide headers added to every request built here; the map is created on the first
     * setHeader call and never cleared here, so a key set once stays until it is overwritten.
     */
    private static Map<String, String> mDefaultHeaders;

    public static void setHeader(String key, String value) {
        if (mDefaultHeaders == null) {
            mDefaultHeaders = new HashMap<>();
        }
        mDefaultHeaders.put(key, value);
    }

    //-----------------全局header------------------
    private static Map<String, String> getDefaultHeaders() {
        // Returns a fresh copy so the per-request headers merged in newGet and newPost never leak
        // into the shared map.
        Map<String, String> headers = new HashMap<>();
        if (mDefaultHeaders != null) {
            headers.putAll(mDefaultHeaders);
        }
        return headers;
    }

	//-----------------全局基础参数---------------------------------------------------------

    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = QyerReqFactory.getDefaultParams();
        // LastMinute
        params.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        return params;
    }



    //在参数中，增加参数上传，可以替换掉QyerReqFactory中默认的参数
    private static Map<String, String> generateParams(final Map<String, String> params) {
        // track_user_id is written after the merge, so it overrides any value the caller or
        // QyerReqFactory supplied for that key.
        Map<String, String> defaultParams = QyerReqFactory.generateParams(params);
        // LastMinute
        defaultParams.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        return defaultParams;
    }

    //-----------------get Request------------------
    /**
     * 用于构建Get型Request<br>
     * 参数1:必须,Map<String, String> params,作为url中的请求参数<br>
     * 参数2:可选,Map<String, String> headers,作为Request的headers
     * @param params 最大支持2个参数
     */
    public static <T> QyerRequest<T> newGet(String url, Class<?> clazz, Map<String, String>... params){
        ReqFactory.checkParamsIsValid(params);

        StringBuilder sBuilder = new StringBuilder(url);
        // params[0] is the query map; with no maps at all the URL still ends in a query string
        // built from getDefaultParams.
        if (!isParamsExist(params)) {// 如果没有传入自定义参数列表，则使用默认的参数列表
            sBuilder.append('?').append(ParamsUtil.createUrl(getDefaultParams()));// 添加默认的公共参数
        } else {
            sBuilder.append('?').append(ParamsUtil.createUrl(generateParams(params[0])));// 对传入的参数加入默认参数
        }

        Map<String, String> headers = getDefaultHeaders();// 默认headers参数
        // A second map, when present, is merged over the defaults, so caller headers win on equal
        // keys.
        if (ReqFactory.isParamsDouble(params)) {// 传入了headers参数
            headers.putAll(params[1]);
        }

        QyerRequest<T> request = OrderRequest.newGet(sBuilder.toString(), clazz);
        request.setHeaders(headers);
        return request;
    }

    //-----------------post Request------------------
    /**
     * 用于构建Post型Request<br>
     * 参数1:必须,Map<String, String> params,作为Request的post参数<br>
     * 参数2:可选,Map<String, String> headers,作为Request的headers
     * @param clazz Request中将返回的数据解析成哪个类的对象
     * @param params 最大支持2个参数
     */
    public static <T> QyerRequest<T> newPost(String url, Class<?> clazz, Map<String, String>... params){
        ReqFactory.checkParamsIsValid(params);

        // Unlike newGet, the URL is used unchanged and every parameter goes into the POST body via
        // setParams.
        QyerRequest<T> request = OrderRequest.newPost(url, clazz);

        if (!isParamsExist(params)) {
            // 如果没有传入自定义参数列表，则使用默认的参数列表
            request.setParams(getDefaultParams());
        } else {
            request.setParams(generateParams(params[0]));
        }

        Map<String, String> headers = getDefaultHeaders();// 默认headers参数
        if (ReqFactory.isParamsDouble(params)) {// 传入了headers参数
            headers.putAll(params[1]);
        }
        request.setHeaders(headers);
        return request;
    }

    /**
     * 判断是否传入的参参数
     */
    private static boolean isParamsExist(Map<String, String>... params){
        return null != params && params.length > 0;
    }

    /**
     * api接口返回有时会有status=0的情况
     */
    public static boolean parseCommonResult(JSONObject result){
    	if(null == result){
    		return false;
    	}

    	try {
			// True only when status is 1 and data, read as a string, starts with "1"; for example
			// {"status":1,"data":"1"} gives true, while status 0, a missing key or a non-numeric
			// status falls through to false.
			if(1 == result.getInt("status")){
				return result.getString("data").toString().startsWith("1");
			}
		} catch (Exception e) {}
    	return false;
    }

}
