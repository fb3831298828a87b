/*
 * Carries the state of one search list request: the base parameters, the filter parameters, the
 * known destinations, and the keyword before and after filtering. It has only getters and setters,
 * so keeping the two maps and the two keywords in step is up to the caller. It implements
 * Serializable, so it can only be serialized when the stored maps and list are themselves
 * serializable.
 */
package com.torbelio.android.jinnang.bean.search;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchListParamsHelper implements Serializable, HttpApi {

    /**
     * keywordFromType, pre_name and pre_id start empty, while keyword and filter_keyword stay null
     * until they are set.
     */
    private String keywordFromType = "";
    /**
     * defaultParams and requestParams are separate maps. Their setters store the given map object
     * without copying it, so later changes made through the caller's reference show up here.
     */
    private Map<String, String> defaultParams;
    private Map<String, String> requestParams; //筛选数据
    private List<DealFilterList.FilterEntity.PoiEntity> allDestinations; //所有目的地
    private String pre_name = "";
    private String pre_id = "";
    private String keyword;  //原搜索字段
    private String filter_keyword; //筛选出来的字段

    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    public Map<String, String> getRequestParams() {
        return requestParams;
    }

    public Map<String, String> getDefaultParams() {
        return defaultParams;
    }

    public void setDefaultParams(Map<String, String> defaultParams) {
        this.defaultParams = defaultParams;
    }

    public void setAllDestinations(List<DealFilterList.FilterEntity.PoiEntity> allDestinations) {
        this.allDestinations = allDestinations;
    }

    public List<DealFilterList.FilterEntity.PoiEntity> getAllDestinations() {
        return allDestinations;
    }

    public void setPre_name(String pre_name) {
        this.pre_name = pre_name;
    }

    public String getPre_name() {
        return pre_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordFromType() {
        return keywordFromType;
    }

    public void setKeywordFromType(String keywordFromType) {
        this.keywordFromType = keywordFromType;
    }

    public void setPre_id(String pre_id) {
        this.pre_id = pre_id;
    }

    public String getPre_id() {
        return pre_id;
    }

    public String getFilter_keyword() {
        return filter_keyword;
    }

    public void setFilter_keyword(String filter_keyword) {
        this.filter_keyword = filter_keyword;
    }
}
