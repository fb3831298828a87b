/*
 * Builds category requests in two forms. One form is GET HttpTaskParams from getBaseGetParams with
 * a URL constant from the base class. The other is a parameter map from getBaseParams that the
 * caller sends itself. The visa, wifi, cruise and island channels have one method of each form.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;

import java.net.URLEncoder;
import java.util.Map;

public class CategoryHtpUtil extends BaseHtpUtil{
	
	public static HttpTaskParams getVisaChannel() {
		return getBaseGetParams(URL_CATEGORY_VISA);
	}
	
	public static HttpTaskParams getWifiChannel() {
		return getBaseGetParams(URL_CATEGORY_WIFI);
	}
	
	public static HttpTaskParams getCruiseChannel() {
		return getBaseGetParams(URL_CATEGORY_CRUISE);
	}
	
	public static HttpTaskParams getIslandChannel() {
		return getBaseGetParams(URL_CATEGORY_ISLAND);
	}
	
	public static HttpTaskParams getCategoryCountryList(String product_type) {
		HttpTaskParams params = getBaseGetParams(URL_GET_COUNTRY_LIST);
		// product_type is added as a param on the country-list GET request.
		params.addParam("product_type", product_type);
		return params;
	}
	
	/** 
	 * category列表
	 * @param url
	 * @param page
	 * @param count
	 * @param direction 额外参数名
	 * @param order_type 额外参数值
	 */
	public static Map<String, String> getCategoryDealList(String url, int page, int count, String direction, String order_type) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("web_url", url);
		pairs.put("count", Integer.toString(count));
		pairs.put("page", Integer.toString(page));
		// The extra pair is added only when direction is non-empty. Both name and value are
		// URL-encoded, e.g. "order type" -> "order+type", and a null order_type here throws
		// NullPointerException.
		if(TextUtil.isNotEmpty(direction)){
			pairs.put(URLEncoder.encode(direction), URLEncoder.encode(order_type));
		}
		return pairs;
	}
	
	public static Map<String, String> getCategoryCountryListParams(String product_type) {
		Map<String, String> pairs = getBaseParams();
		pairs.put("product_type", product_type);
		return pairs;
	}
	
	public static Map<String, String> getDesLocalSubjectProducts(String oauth_token,String time_slots, String main_slots, String gap) {
		Map<String, String> pairs = getBaseParams();
		// The four arguments map by position to country_id, city_id, subject and sub_subject,
		// whatever their parameter names.
		pairs.put("country_id", oauth_token);
		pairs.put("city_id", time_slots);
        pairs.put("subject", main_slots);
        pairs.put("sub_subject", gap);
        return pairs;
	}
	
	public static Map<String, String> getVisaChannelParams() {
		return getBaseParams();
	}
	
	public static Map<String, String> getWifiChannelParams() {
		return getBaseParams();
	}
	
	public static Map<String, String> getCruiseChannelParams() {
		return getBaseParams();
	}
	
	public static Map<String, String> getIslandChannelParams() {
		return getBaseParams();
	}

}
