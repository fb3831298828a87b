/*
 * Sends a GET for the recommended guide category list with the base parameters, and can abort it;
 * the request is tagged with its own URL so the cancel call can find it by that tag.
 */
package com.torbelio.android.jinnang.guidearc.api;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.ResponseListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.guidearc.vo.JnCategory;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

public class GuideService {
	
	private Request<List<JnCategory>> createJnRecommendListRequest(){
		return QyerReqFactory.newGet(HttpApi.URL_JN_RECOMMEND_LIST, JnCategory.class, BaseHtpUtil.getBaseParams());
	}
	
	public void launchJnRecommendList(ResponseListener<List<JnCategory>> listener){
		Request<List<JnCategory>> request = createJnRecommendListRequest();
		// cancelRecommendListRequest aborts by this same tag, so both places must use the same
		// constant.
		request.setTag(HttpApi.URL_JN_RECOMMEND_LIST);
        request.setListener(listener);
        JoyHttp.getLauncher().launchRefreshOnly(request);
	}
	
	public void cancelRecommendListRequest(){
		JoyHttp.getLauncher().abort(HttpApi.URL_JN_RECOMMEND_LIST);
	}
}
