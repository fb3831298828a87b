/*
 * Builds request parameters for guide endpoints: download record, categories, lists by destination
 * or category, detail, and an update check over a list of guides. Some methods return a plain map
 * built on getBaseParams, others a GET task from getBaseGetParams; getJnAllByDestIdParams and
 * getJnAllByDestId send the same keys in these two forms.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.manager.guide.JnInfo;

import java.util.List;
import java.util.Map;

public class GuideHtpUtil extends BaseHtpUtil {

    public static HttpTaskParams getJnDownRecord(int guide_id) {
        HttpTaskParams param = getBaseGetParams(URL_JN_DOWN_RECORD);
        param.addParam("guide_id", String.valueOf(guide_id));
        return param;
    }

    public static Map<String, String> getJnCategories() {
        return getBaseParams();
    }


    public static Map<String, String> getJnAllByDestIdParams(String type, String objectid) {
        Map<String, String> param = getBaseParams();

        param.put("type", type);
        param.put("objectid", objectid);
        return param;
    }

    /**
     * Fixes type to "country"; getJnAllByCityId does the same with "city".
     */
    public static HttpTaskParams getJnAllByCountryId(String countryId) {
        return getJnAllByDestId("country", countryId);
    }

    public static HttpTaskParams getJnAllByCityId(String cityId) {
        return getJnAllByDestId("city", cityId);
    }

    private static HttpTaskParams getJnAllByDestId(String type, String objectid) {
        HttpTaskParams param = getBaseGetParams(URL_GET_JN_ALL);
        param.addParam("type", type);
        param.addParam("objectid", objectid);
        return param;
    }

    public static Map<String, String> getJnDetailParams(int id, String trace_id) {
        Map<String, String> param = getBaseParams(trace_id);
        param.put("id", String.valueOf(id));
        return param;
    }

    public static Map<String, String> getJnListByCategoryParams(String id) {
        Map<String, String> param = getBaseParams();
        param.put("id", id);
        return param;
    }

    /**
     * Joins the guide ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9". An empty
     * list sends ids as an empty string.
     */
    public static Map<String, String> getJnUpdateByIdsParams(List<? extends JnInfo> list) {
        Map<String, String> param = getBaseParams();
        if (CollectionUtil.isEmpty(list)) {
            param.put("ids", "");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getJnId());
                if (i != list.size() - 1) {
                    sb.append(',');
                }
            }
            param.put("ids", sb.toString());
        }
        return param;
    }

}
