/*
 * Holds a list of substrings and reports whether a URL contains any of them. TypePool builds one
 * from a rule's field list, and UrlMatch.doMatch checks it before the scheme, host and path rules
 * of the same pool.
 */
package com.torbelio.qyrouterlibrary.router;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 类似于白名单，用于html替代页面等webview可以打开的页面
 **/
public class FieldRuleOption {

    public List<String> matchUrls;
    public String tag = "";

    public FieldRuleOption(String matchUrl) {

        if (this.matchUrls == null) {
            this.matchUrls = new ArrayList<>();
        }
        this.matchUrls.add(matchUrl);
    }

    public FieldRuleOption(List<String> matchUrls) {

        if (this.matchUrls == null) {
            this.matchUrls = new ArrayList<>();
        }
        // The entries are copied into this option's own list, so later clearing of the caller's
        // list does not affect it; a null list throws from addAll.
        this.matchUrls.addAll(matchUrls);
    }


    /**
     * url 是否包含 Option 中的value
     *
     * @param url
     */
    public boolean checkHttpUrl(String url) {

        // A null or empty url never matches. Otherwise the first entry found as a plain substring
        // wins, so an entry of /html/ matches any url whose text contains /html/.
        if (TextUtils.isEmpty(url) || matchUrls == null || matchUrls.size() == 0) {
            return false;
        }
        for (String value : matchUrls) {
            if (url.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
