/*
 * Requests the recommended guide category list as a GET that carries the shared base parameters
 * and headers, and lets callers cancel it. The request URL is also the request tag, and
 * cancelRecommendListRequest passes that same tag to abort.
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

/**
 *
 * desc 锦囊列表service api
 */
public class GuideListService {

    public GuideListService() {
    }

    private Request<List<JnCategory>> createJnRecommendListRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_JN_RECOMMEND_LIST, JnCategory.class, BaseHtpUtil
                .getBaseParams(), BaseHtpUtil.getBaseHeader());
    }

    public void launchJnRecommendList(ResponseListener<List<JnCategory>> responseListener) {
        Request<List<JnCategory>> request = createJnRecommendListRequest();
        // Tagging the request with the URL is what lets cancelRecommendListRequest abort it by the
        // same key.
        request.setTag(HttpApi.URL_JN_RECOMMEND_LIST);
        request.setListener(responseListener);
        JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    public void cancelRecommendListRequest() {
        JoyHttp.getLauncher().abort(HttpApi.URL_JN_RECOMMEND_LIST);
    }
}
