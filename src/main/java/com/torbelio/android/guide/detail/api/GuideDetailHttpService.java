/*
 * Builds the GET request for one guide's detail, parsed into JnDetail, from the default
 * parameters, the push parameters and the guide id.
 */
package com.torbelio.android.guide.detail.api;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.guide.base.http.BaseHttpService;
import com.torbelio.android.guide.bean.detail.JnDetail;

import java.util.Map;

public class GuideDetailHttpService extends BaseHttpService {

    public QyerRequest<JnDetail> createRequest(String jnId, String pushUrl) {
        Map<String, String> params = QyerReqFactory.getDefaultParams();
        //推送参数
        addPushParams(params, pushUrl);
        // This is put after the push parameters, so any id key they added is overwritten by this
        // value.
        params.put("id", jnId);
        return QyerReqFactory.newGet("https://open.travel-guide.example/app/guide/detail", JnDetail.class, params);
    }
}
