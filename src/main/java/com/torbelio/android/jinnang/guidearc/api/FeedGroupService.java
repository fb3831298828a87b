/*
 * Fetches the detail of one feed item. createRequest builds a GET to the feed detail URL from the
 * base params plus feed_id and subitem_types, parsed into HomeFeedItem, and launchData sends it
 * through JoyHttp. Because launchData tags the request with that URL constant, cancelRequest can
 * abort it by the same tag, which also matches any other request tagged with that URL.
 */
package com.torbelio.android.jinnang.guidearc.api;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.ResponseListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.Map;

public class FeedGroupService {

    private QyerRequest<HomeFeedItem> createRequest(String feedId, String subTypes) {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("feed_id", feedId);
        params.put("subitem_types", subTypes);
        return QyerReqFactory.newGet(HttpApi.URL_GET_FEED_DETAIL, HomeFeedItem.class,
                params, BaseHtpUtil.getBaseHeader());
    }

    public void launchData(String feedId, String subTypes, ResponseListener responseListener) {
        QyerRequest<HomeFeedItem> request = createRequest(feedId, subTypes);
        request.setTag(HttpApi.URL_GET_FEED_DETAIL);
        request.setListener(responseListener);
        JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    public void cancelRequest() {
        JoyHttp.getLauncher().abort(HttpApi.URL_GET_FEED_DETAIL);
    }
}
