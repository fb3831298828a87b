/*
 * Builds request parameters that tell the backend which APIs need updating. Each put records a
 * (key, version) pair and stores its extra values as entries named version[name]. build joins the
 * pairs into one string under "apis" and returns the same parameter map.
 */
package com.rentalor.http;

import android.util.Pair;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该工具类用于通知后台需要更新的APIS
 */
public class FetchUtil {

	/**
	 * Pairs are kept in call order and duplicates stay, so build lists the keys in the order put
	 * was called.
	 */
	List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();

	Map<String, String> mParams = new HashMap<String, String>();

	public FetchUtil put(String key, String version,
			@SuppressWarnings("rawtypes") Pair...pms) {

		pairs.add(Pair.create(key, version));

		for (@SuppressWarnings("rawtypes")
		Pair pair : pms) {

			String k = version + "[" + pair.first + "]";

			// Values that fail TextUtil.isNotEmpty are dropped, and a repeated version and name
			// overwrites the earlier value.
			if (TextUtil.isNotEmpty((String) pair.second))
				mParams.put(k, (String) pair.second);

		}

		return this;
	}

	public FetchUtil put(String key, String version, Map<String, String> pms) {

		pairs.add(Pair.create(key, version));

		for (Map.Entry<String, String> entry : pms.entrySet()) {

			String k = version + "[" + entry.getKey() + "]";

			if (TextUtil.isNotEmpty(entry.getValue()))
				mParams.put(k, entry.getValue());

		}
		return this;
	}

	public Map<String, String> build() {

		if (CollectionUtil.isNotEmpty(pairs)) {

			StringBuilder sb = new StringBuilder();

			for (Pair<String, String> pair : pairs) {
				sb.append(pair.first);
				sb.append(":");
				sb.append(pair.second);
				sb.append(",");
			}

			String api = sb.toString().replaceAll(",$", "")
				.replaceAll("((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)", "")
				.replaceAll("/", "-");

			//URLS不为空才添加参数
			mParams.put("apis", api);

		}
		
		// The internal map itself is returned, so later put calls change a map that was already
		// handed out.
		return mParams;
	}
	
	public Map<String, String> build(String baseUrl) {
		
		if (CollectionUtil.isNotEmpty(pairs)) {
			
			StringBuilder sb = new StringBuilder();
			
			for (Pair<String, String> pair : pairs) {
				sb.append(pair.first);
				sb.append(":");
				sb.append(pair.second);
				sb.append(",");
			}
			
			String api = sb.toString()
					.replaceAll(",$", "")
					.replaceAll(baseUrl+"/", "")
					.replaceAll("/", "-");
			
			//URLS不为空才添加参数
			mParams.put("apis", api);
			
		}
		
		return mParams;
	}

}
