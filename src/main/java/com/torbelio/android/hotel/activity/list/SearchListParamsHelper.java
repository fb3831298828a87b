/*
 * Holds search state as a Serializable object: request and default parameter maps, plus the
 * keyword, its source type, a pre name and id, and a filter keyword. Nearly every member is a
 * plain accessor. getKeyword is the exception: it prefers the URL-decoded "keyword" entry of the
 * request parameters and falls back to the stored keyword field.
 */
package com.torbelio.android.hotel.activity.list;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.Map;

public class SearchListParamsHelper implements Serializable {

    /**
     * Java serialization of this object fails unless both maps are themselves serializable.
     */
    private Map<String, String> requestParams;
    private Map<String, String> defaultParams;

    private String keyword = "";
    private String keywordFromType = "";
    private String pre_name = "";
    private String pre_id = "";
    /**
     * With the no-arg constructor, filter_keyword starts as null, while the other strings start as
     * "".
     */
    private String filter_keyword;

    public SearchListParamsHelper() {
    }


    /**
     * Values are stored exactly as given, so nulls replace the "" defaults.
     */
    public SearchListParamsHelper(String keyword, String keywordFromType, String filter_keyword, String pre_name, String pre_id) {
        this.keyword = keyword;
        this.keywordFromType = keywordFromType;
        this.filter_keyword = filter_keyword;
        this.pre_name = pre_name;
        this.pre_id = pre_id;
    }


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

    public void setPre_name(String pre_name) {
        this.pre_name = pre_name;
    }

    public String getPre_name() {
        return pre_name;
    }

    /**
     * A non-empty "keyword" request parameter takes priority, so setKeyword has no visible effect
     * while that entry is present. For example, "a%20b" or "a+b" both decode to "a b". A null
     * requestParams or a malformed escape throws inside the try, and the stored keyword is
     * returned instead.
     */
    public String getKeyword() {
        try {
            if (TextUtil.isNotEmpty(getRequestParams().get("keyword"))) {
                // The single-argument URLDecoder.decode uses the platform default charset.
                return URLDecoder.decode(getRequestParams().get("keyword"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
