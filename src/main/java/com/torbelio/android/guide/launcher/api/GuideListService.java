/*
 * Builds a GET request for the category and country list and launches it through launchRefreshOnly
 * on the shared JoyHttp launcher, with results going to the caller's listener. The request is
 * tagged with its URL string so that cancelRecommendListRequest can abort it.
 */
package com.torbelio.android.guide.launcher.api;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.ResponseListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.guide.launcher.vo.JnCategory;

import java.util.List;

public class GuideListService {

    private Request<List<JnCategory>> createJnRecommendListRequest() {
        return QyerReqFactory.newGet("https://open.guide.example//guide/category_country_list", JnCategory.class,
                QyerReqFactory.getDefaultParams(), QyerReqFactory.getDefaultHeaders());
    }

    public void launchJnRecommendList(ResponseListener<List<JnCategory>> responseListener) {
        final Request<List<JnCategory>> mRequest = createJnRecommendListRequest();
        // The tag has to equal the string passed to abort below, or cancelling would not find this
        // request.
        mRequest.setTag("https://open.guide.example//guide/category_country_list");
        mRequest.setListener(responseListener);
        JoyHttp.getLauncher().launchRefreshOnly(mRequest);
    }

    public void cancelRecommendListRequest() {
        JoyHttp.getLauncher().abort("https://open.guide.example//guide/category_country_list");
    }

}
