/*
 * Builds the single GET request that fetches guide lists for a city and its country in one call.
 * Starting from the default parameters, it adds bracketed parameters for each sub-request and an
 * apis parameter naming them. It then hands everything, with the default headers, to
 * QyerReqFactory.newGet, which parses the reply as CityJnList.
 */
package com.torbelio.android.guide.city.api;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.bean.dest.CityJnList;

import java.util.Map;

import javax.inject.Inject;

public class CityGuideApiService {

    @Inject
    public CityGuideApiService() {
    }

    public QyerRequest<CityJnList> createCityJnRequest(String cityId, String countryId) {
        Map<String, String> map = QyerReqFactory.getDefaultParams();
        StringBuilder apisBuilder = new StringBuilder();

        // With a cityId the apis value becomes
        // "qyer-guide-list:cityJnList,qyer-guide-list:countryJnList"; without one it is only
        // "qyer-guide-list:countryJnList", so the comma appears only between two entries.
        if (TextUtil.isNotEmpty(cityId)) {
            map.put("cityJnList[type]", "city");
            map.put("cityJnList[objectid]", cityId);
            apisBuilder.append("qyer/guide/list".replaceAll("/", "-"));
            apisBuilder.append(":cityJnList");
            apisBuilder.append(",");
        }

        map.put("countryJnList[type]", "country");
        map.put("countryJnList[objectid]", countryId);
        apisBuilder.append("qyer/guide/list".replaceAll("/", "-"));
        apisBuilder.append(":countryJnList");
        map.put("apis", apisBuilder.toString());
        return QyerReqFactory.newGet("https://open.travelguide.example//app/api/fetch", CityJnList.class, map, QyerReqFactory.getDefaultHeaders());
    }
}
