/*
 * Keeps the filter state of a deal list as a Serializable object: departure, trip length, tag and
 * category, sort order, destination, search words, topic and free-form extra pairs. UI code sets
 * the fields one by one, then getDealFilterParamsMap turns them into a request map, and
 * getDealGroupParams reuses that map. A destination is held either as the single-entry map that
 * setDest fills or as cityId/countryId. The two id setters clear each other, and a non-empty
 * destination map clears both ids when parameters are built. The extra map can carry a "type2"
 * entry and the destination map a "keyword" entry; these are merged into the matching field rather
 * than sent as they are.
 */
package com.torbelio.android.jinnang.httptask;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.deal.DealAllSeachTitleWidget;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存筛选条件
 */
@Deprecated
public class DealListParamsHelper implements Serializable, HttpApi {

    private static final long serialVersionUID = 8426141608321867505L;
    /** 默认 */
    public static final String SEQUENCE_TYPE_DEFAULT = "";
    /** 销量降序 */
    public static final String SEQUENCE_TYPE_SALESE_DESC = "salesDesc";
    /** 销量升序 */
    public static final String SEQUENCE_TYPE_SALES_ASC = "salesAsc";
    /** 价格降序 */
    public static final String SEQUENCE_TYPE_PRICE_DESC = "priceDesc";
    /** 价格升序 */
    public static final String SEQUENCE_TYPE_PRICE_ASC = "priceAsc";
    /** 24小时 */
    public static final String SEQUENCE_TYPE_TODAY_NEW = "in24";

    /** 出发地 */
    private String departure = "";
    /** 天数 */
    private String times = "";
    /** 排列条件名称 */
    private String orderName = "";
    /** 关键词参数 */
    private String searchKeyWords = "";
    /** 排列条件 */
    private String sequence = "";

    /** 未设置筛选条件时传入的初始条件 */
    private String initCategoryName = "";

    /** 是否需要刷新 */
    private boolean needRefresh = false;
    private DealAllSeachTitleWidget mWidget;
    /**
     * Extra pairs copied into every filter request. A "type2" entry is merged with the type2 field
     * instead of being sent directly. The map is null until setExtraParams or addExtraParams runs.
     */
    private Map<String, String> mExtraParams;

    private String ra_n_page;

    /**
     * Sent URL-encoded under web_url, and only when it is non-empty.
     */
    private String web_url;

    /**
     * 拆分参数
     */
    private String orderValue;
    /**
     * countryId and cityId exclude each other: each setter nulls the other, so at most one is
     * non-null at a time.
     */
    private String countryId;
    private String cityId;
    private String tag;
    private String type2;

    /**
     * Destination filter filled by setDest. When it is non-empty it replaces cityId/countryId in
     * the request, and its "keyword" value is appended to the search words.
     */
    private Map<String, String> mDestParams;

    /**
     * -1 means no topic; any other value is sent as topicId.
     */
    private int topicId = -1;

    private String pre_name = "";
    private String pre_id = "";
    private String keywordFromType = "";

    public void setKeywordFromType(String keywordFromType) {
        this.keywordFromType = keywordFromType;
    }

    public String getKeywordFromType() {
        return keywordFromType;
    }

    public void setPre_name(String pre_name) {
        this.pre_name = pre_name;
    }

    public void setPre_id(String pre_id) {
        this.pre_id = pre_id;
    }

    public String getPre_name() {
        return pre_name;
    }

    public String getPre_id() {
        return pre_id;
    }

    public DealListParamsHelper() {
    }

    public DealListParamsHelper(String ra_n_page) {
        this.ra_n_page = ra_n_page;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Starts from the base params plus the current user's token, then adds the filters in a fixed
     * order and returns a fresh map on each call. page, count and keyword are always put, and
     * times, tag and type2 are put even when empty. departure, order, topicId and the destination
     * ids are added only when set. Calling it has a side effect: a non-empty destination map nulls
     * cityId and countryId on this object.
     */
    public Map<String, String> getDealFilterParamsMap(int page, int count) {
        StringBuilder paramsSB = new StringBuilder();
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        if (TextUtil.isNotEmpty(web_url)) {
            try {
                // UTF-8 is a charset every JVM must support, so the catch is reached only in
                // theory and just prints in debug builds.
                String encode = URLEncoder.encode(web_url, "UTF-8");
                params.put("web_url", encode);
                paramsSB.append("&web_url=");
                paramsSB.append(encode);
            } catch (UnsupportedEncodingException e) {
                if (LogMgr.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        // The keyword-source id and type are sent only when a caller has set them.
        if (TextUtil.isNotEmpty(getPre_id())) {
            params.put("add_kwpre_id", getPre_id());
        }
        if (TextUtil.isNotEmpty(getKeywordFromType())) {
            params.put("add_kwpre_type", getKeywordFromType());
        }

        params.put("count", Integer.toString(count));
        params.put("page", Integer.toString(page));

        if (TextUtil.isNotEmpty(departure)) {
            params.put("source_place", departure);
        }
        if (TextUtil.isNotEmpty(departure)) {
            paramsSB.append("&abroad=");
            paramsSB.append(departure);
        }

        params.put("times", times);
        if (TextUtil.isNotEmpty(times)) {
            paramsSB.append("&times=");
            paramsSB.append(times);
        }

        params.put("tag", tag);
        if (TextUtil.isNotEmpty(tag)) {
            paramsSB.append("&tag=");
            paramsSB.append(tag);
        }

        if (TextUtil.isNotEmpty(orderValue)) {
            params.put("order", orderValue);
        }
        if (TextUtil.isNotEmpty(orderValue)) {
            paramsSB.append("&order=");
            paramsSB.append(orderValue);
        }

        if (topicId != -1) {
            params.put("topicId", Integer.toString(topicId));
            paramsSB.append("&topicId=");
            paramsSB.append(topicId);
        }

        // type2 from the extra params is merged with the category type2
        String extraType2 = "";
        // Every extra entry except type2 is put as it is, empty values included. Because map keys
        // are unique, at most one type2 value is picked up.
        if (mExtraParams != null) {
            for (Map.Entry<String, String> entry : mExtraParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if ("type2".equals(key)) {
                    extraType2 = TextUtil.isNotEmpty(value) ? value : "";
                } else {
                    params.put(key, value);
                    if (TextUtil.isNotEmpty(value)) {
                        paramsSB.append("&");
                        paramsSB.append(key);
                        paramsSB.append("=");
                        paramsSB.append(value);
                    }
                }
            }
        }

        // Merge example: type2 "a" with extra "b" gives "a,b"; an empty type2 with extra "b" gives
        // "b"; an empty extra leaves type2 unchanged, which may be null.
        if (TextUtil.isNotEmpty(extraType2)) {
            extraType2 = TextUtil.isEmpty(type2) ? extraType2 : type2 + ',' + extraType2;
        } else {
            extraType2 = type2;
        }
        params.put("type2", extraType2);
        if (TextUtil.isNotEmpty(extraType2)) {
            paramsSB.append("&type2=");
            paramsSB.append(extraType2);
        }

        // a "keyword" entry in the destination params is appended to the search keywords
        String keywordAppendValue = "";
        if (mDestParams != null && !mDestParams.isEmpty()) {
            // A non-empty destination map wins over the cityId and countryId fields.
            // This also clears those fields on the object itself, not just for this request.
            cityId = null;
            countryId = null;

            for (Map.Entry<String, String> entry : mDestParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // The destination keyword is held back and joined to searchKeyWords below, so it
                // does not overwrite the keyword parameter.
                if ("keyword".equals(key)) {
                    keywordAppendValue = value;
                } else {
                    params.put(key, value);
                    if (TextUtil.isNotEmpty(value)) {
                        paramsSB.append("&");
                        paramsSB.append(key);
                        paramsSB.append("=");
                        paramsSB.append(value);
                    }
                }
            }
        } else {
            // Reached only when no destination map entry exists. Since the setters clear each
            // other, at most one of these two ids is sent.
            if (TextUtil.isNotEmpty(cityId)) {
                params.put("city_id", cityId);
                paramsSB.append("&city_id=");
                paramsSB.append(cityId);
            }

            if (TextUtil.isNotEmpty(countryId)) {
                params.put("country_id", countryId);
                paramsSB.append("&country_id=");
                paramsSB.append(countryId);
            }
        }

        String keywordSearch = "";
        if (TextUtil.isNotEmpty(keywordAppendValue)) {
            // Example: searchKeyWords "abc" with destination keyword "xyz" gives "abc xyz"; if
            // searchKeyWords is empty the result is "xyz".
            keywordSearch = TextUtil.isEmpty(searchKeyWords) ? keywordAppendValue : searchKeyWords + " " + keywordAppendValue;
        } else {
            keywordSearch = searchKeyWords;
        }
        try {
            // filterNull turns a null into an empty string, so the keyword key is present even
            // without a search. URLEncoder encodes spaces as "+".
            String encode = URLEncoder.encode(TextUtil.filterNull(keywordSearch), "UTF-8");
            params.put("keyword", encode);
            paramsSB.append("&keyword=");
            paramsSB.append(encode);
        } catch (UnsupportedEncodingException e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }


        String result = paramsSB.toString();
        if (TextUtil.isNotEmpty(result) && result.startsWith("&")) {
            result.replaceFirst("&", "");
        }
        return params;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getTag() {
        return this.tag;
    }

    public String getType2() {
        return this.type2;
    }


    /**
     * Minimal parameters for the category request: base params plus the user token, with no filter
     * fields.
     */
    public static Map<String, String> getCategoryParams() {
        Map<String, String> params = BaseHtpUtil.getBaseParams();
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * The same filter map as getDealFilterParamsMap, with glist=1 added. This inherits that
     * method's side effect on cityId/countryId.
     */
    public Map<String, String> getDealGroupParams(int page, int count) {
        Map<String, String> params = getDealFilterParamsMap(page, count);
        params.put("glist", "1");
        params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        return params;
    }


    public String getCountryId() {
        return TextUtil.filterNull(countryId);
    }

    /**
     * Nulls cityId so that only the country is sent.
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;

        cityId = null;
    }

    /**
     * Empties the map but keeps the object. An empty map lets cityId/countryId reach the request
     * again.
     */
    public void clearDestParams() {
        if (mDestParams != null) {
            mDestParams.clear();
        }
    }

    /**
     * Resets the category filter. A type2 held in the extra params still reaches the request,
     * because the merge then uses it alone.
     */
    public void clearCategoryParams() {
        tag = null;
        type2 = null;
    }

    /**
     * Clears the map before the put, so this path leaves exactly one destination entry. mPoi must
     * be non-null.
     */
    public void setDest(DealFilterList.FilterEntity.SuperPoi mPoi) {
        if (mDestParams == null) {
            mDestParams = new HashMap<String, String>();
        } else {
            mDestParams.clear();
        }
        mDestParams.put(mPoi.getKey(), mPoi.getValue());
    }

    /**
     * Returns the live map, not a copy, so a caller's changes affect the next request.
     */
    public Map<String, String> getDestParams() {
        return mDestParams;
    }

    public String getDeparture() {
        return TextUtil.filterNull(departure);
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getTimes() {
        return TextUtil.filterNull(times);
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getSearchKeyWords() {
        return TextUtil.filterNull(searchKeyWords);
    }

    /**
     * Trims the words and, when they end with "全部", removes every occurrence of it, because
     * replace is not limited to the suffix. Example: " 东京全部 " becomes "东京". Null or empty input is
     * stored unchanged.
     */
    public void setSearchKeyWords(String searchKeyWords) {
        if (TextUtil.isNotEmpty(searchKeyWords)) {
            searchKeyWords = searchKeyWords.trim();
            if (searchKeyWords.endsWith("全部")) {
                searchKeyWords = searchKeyWords.replace("全部", "");
            }
        }
        this.searchKeyWords = searchKeyWords;
    }

    public String getSequence() {
        return TextUtil.filterNull(sequence);
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getOrderName() {
        return TextUtil.filterNull(orderName);
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderValue() {
        return TextUtil.filterNull(orderValue);
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public void setDealAllSeachTitleWidget(DealAllSeachTitleWidget widget) {
        this.mWidget = widget;
    }

    public String getInitCategoryName() {
        return initCategoryName;
    }

    public void setInitCategoryName(String initCategoryName) {
        this.initCategoryName = initCategoryName;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Nulls countryId so that only the city is sent.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;

        countryId = null;
    }

    /**
     * Stores the caller's map by reference, so addExtraParams and clearExtraParams later change
     * that same map.
     */
    public void setExtraParams(Map<String, String> params) {
        mExtraParams = params;
    }

    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    /**
     * Creates the map on first use. A repeated key replaces the earlier value.
     */
    public void addExtraParams(String key, String value) {
        if (mExtraParams == null) {
            mExtraParams = new HashMap<String, String>();
        }
        mExtraParams.put(key, value);
    }

    public void clearExtraParams() {
        if (mExtraParams != null) {
            mExtraParams.clear();
        }
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
