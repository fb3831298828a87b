/*
 * Builds the POST request that fetches guide entries for one destination. The default parameters
 * gain type, the destination kind chosen by DestGuideRvActivity's start methods, and objectid, the
 * destination id. The response is parsed as a list of JnInfoJson, and the default headers are
 * attached.
 */
package com.torbelio.android.guide.dest.api;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.guide.base.http.BaseHttpService;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DestGuideService extends BaseHttpService {

    @Inject
    public DestGuideService() {
    }

    public QyerRequest<List<JnInfoJson>> createDestGuideListRequest(String destType, String destId) {
        Map<String, String> map = QyerReqFactory.getDefaultParams();
        map.put("type", destType);
        map.put("objectid", destId);
        return QyerReqFactory.newPost("https://api.travel.example/guide/list", JnInfoJson.class, map, QyerReqFactory.getDefaultHeaders());
    }
}
