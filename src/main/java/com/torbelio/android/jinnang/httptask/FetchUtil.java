/*
 * Collects several API requests into one parameter map. put records each URL with its code and
 * adds that request's non-empty values under code[key] names; build then adds an apis entry
 * listing every url:code pair and returns the same map that put filled.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetchUtil {

	List<Pair<String, String>>	pairs		= new ArrayList<>();
	Map<String, String>			params		= new HashMap<>();

	/**
	 * Values are cast to String, so values of other types fail the cast; a later put with the same
	 * code and key overwrites the earlier value.
	 */
	public FetchUtil put(String url, String code, Pair... keyValue) {
		pairs.add(Pair.create(url, code));
		for (Pair item : keyValue) {
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(code).append("[").append(item.first).append("]");
			if (TextUtil.isNotEmpty((String) item.second)) {
				params.put(strBuilder.toString(), (String) item.second);
			}
		}
		return this;
	}

	public Map<String, String> build() {
		if (CollectionUtil.isNotEmpty(pairs)) {
			StringBuilder strBuilder = new StringBuilder();
			for (Pair<String, String> pair : pairs) {
				strBuilder.append(pair.first).append(":").append(pair.second).append(",");
			}
			// Example: a URL of HttpApi.URL_BASE plus "hotel/list" with code h gives
			// "hotel-list:h". URL_BASE is removed as a regular expression, and build run twice
			// replaces the apis entry.
			String apis = strBuilder.toString().replaceAll(",$", "").replaceAll(HttpApi.URL_BASE, "").replaceAll("/", "-");
			params.put("apis", apis);
			return params;
		} else {
			return params;
		}
	}
}
