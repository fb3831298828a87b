/*
 * Groups the rules registered under one URL type, together with its priority and message. The long
 * constructor turns raw scheme, rule, excluded-field and field lists into UrlRuleOption and
 * FieldRuleOption objects. UrlMatch walks those lists in order to decide whether a URL belongs to
 * this type.
 */
package com.torbelio.qyrouterlibrary.router;

import java.util.ArrayList;
import java.util.List;

public class TypePool {

    /**
     * Value reported to callers on a match; the range checks below classify it, and UrlMatch uses
     * -1 for an unmatched URL.
     */
    public int urlType = 0;

    public int priority = 1;// 大于 3 时提示
    public String msg = ""; //点击后所做的行为标记：如 :启动桌面APP 。点击 打开 等

    public List<UrlRuleOption> urlRuleOptions;
    public List<String> regexRuleOptions;
    @Deprecated
    public List<FieldRuleOption> fieldRuleOptions; // 类似于白名单，用于html替代页面等webview可以打开的页面

    public TypePool(int urlType, String msg, int priority) {
        this.urlType = urlType;
        this.priority = priority;
        this.msg = msg;
    }

    public TypePool(int urlType,
                    String tag,
                    String msg,
                    int priority,
                    List<String> listScheme,
                    List<String> listRules,
                    List<String> notFields,
                    List<String> listField
    ) {
        this.urlType = urlType;
        this.priority = priority;
        this.msg = msg;

        // Builds one UrlRuleOption per rule string, each sharing the same schemes, tag and
        // excluded fields. With no rules but some schemes, it builds a single scheme-only option
        // with an empty tag; that option has no host, so it accepts any URL of those schemes.
        if (null != listRules && listRules.size() > 0) {
            for (String rule : listRules) {
                getUrlRuleOptions().add(new UrlRuleOption(listScheme, rule, tag, notFields));
            }
        } else if (null != listScheme && listScheme.size() > 0) { // 没有 rule 字段 ，只按 scheme 协议匹配
            this.getUrlRuleOptions().add(new UrlRuleOption(listScheme, "", "", notFields));
        }

        if (null != listField && listField.size() > 0) {
            this.getFieldRuleOptions().add(new FieldRuleOption(listField));
        }

    }

    public int getUrlType() {
        return urlType;
    }

    /**
     * The ranges are: above 10000 for isThirdApp, 991 to 999 for isQyerApps, and a priority of 4
     * or more for isShowTips.
     */
    public boolean isThirdApp() {
        return this.getUrlType() > 10000;
    }

    public boolean isQyerApps() {
        return this.getUrlType() < 1000 && this.getUrlType() > 990;
    }

    public boolean isShowTips() {
        return priority > 3;
    }

    public String getMsg() {
        return msg;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }


    /**
     * Created lazily so UrlMatch can iterate without null checks, even for pools built with the
     * short constructor.
     */
    public List<UrlRuleOption> getUrlRuleOptions() {
        if (urlRuleOptions == null) {
            urlRuleOptions = new ArrayList<>();
        }
        return urlRuleOptions;
    }

    @Deprecated
    public List<FieldRuleOption> getFieldRuleOptions() {
        if (fieldRuleOptions == null) {
            fieldRuleOptions = new ArrayList<>();
        }
        return fieldRuleOptions;
    }


}
