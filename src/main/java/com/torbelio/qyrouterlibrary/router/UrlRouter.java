/*
 * Holds a process-wide router that loads rules from a JSON array into one UrlMatch and forwards
 * match requests to it. loadRule must run before doMatch for anything to match. Otherwise doMatch
 * creates an empty UrlMatch and reports every URL with type -1. releaseInstance drops both the
 * router and its rules.
 */
package com.torbelio.qyrouterlibrary.router;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Des: 路由管理类
 */
public class UrlRouter {
    public static UrlRouter instance;
    public UrlMatch urlMatch;

    /**
     * Created on first call; after releaseInstance, the next call creates a fresh router with no
     * rules.
     */
    public static UrlRouter getInstance() {
        if (instance == null) {
            instance = new UrlRouter();
        }
        return instance;
    }

    public void loadRule(String value) {
        if (urlMatch == null) {
            urlMatch = new UrlMatch();
        }

        try {
            // These live outside the loop, so an entry without type or priority reuses the
            // previous entry's values; the first entry falls back to -1 and 1.
            int type = -1;

            String msg = "";
            String tag = "";
            int priority = 1;

            List<String> listScheme = null;
            List<String> listRule = null;
            List<String> notFiled = null;
            List<String> listField = null;
            JSONArray jsonRoot = new JSONArray(value);
            for (int i = 0; i < jsonRoot.length(); i++) {
                JSONObject ruleObj = jsonRoot.getJSONObject(i);
                // msg and tag are required. getString throws when either is missing, the catch
                // ends the loop, and entries registered before that point remain.
                msg = ruleObj.getString("msg");
                tag = ruleObj.getString("tag");
                if (ruleObj.has("type")) type = ruleObj.getInt("type");
                if (ruleObj.has("priority")) priority = ruleObj.getInt("priority");

                // scheme
                if (ruleObj.has("scheme")) {
                    listScheme = new ArrayList<>();
                    JSONArray jsonArray = ruleObj.getJSONArray("scheme");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        listScheme.add(jsonArray.getString(j));
                    }
                } else if (null != listScheme) {
                    // Clearing rather than replacing leaves earlier entries intact, because the
                    // option classes copy list contents. An absent key thus passes an empty list,
                    // which TypePool treats the same as none.
                    listScheme.clear();
                }

                // rule
                if (ruleObj.has("rule")) {
                    listRule = new ArrayList<>();
                    JSONArray jsonArray = ruleObj.getJSONArray("rule");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        listRule.add(jsonArray.getString(j));
                    }
                } else if (null != listRule) {
                    listRule.clear();
                }

                // nofield  不进行匹配的 path 项
                if (ruleObj.has("nofield")) {
                    notFiled = new ArrayList<>();
                    JSONArray jsonArray = ruleObj.getJSONArray("nofield");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        notFiled.add(jsonArray.getString(j));
                    }
                } else if (null != notFiled) {
                    notFiled.clear();
                }

                // field  白名单字段
                if (ruleObj.has("field")) {
                    listField = new ArrayList<>();
                    JSONArray jsonArray = ruleObj.getJSONArray("field");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        listField.add(jsonArray.getString(j));
                    }
                } else if (null != listField) {
                    listField.clear();
                }

                // Each call appends, so loading the same JSON twice registers every rule twice.
                urlMatch.register(tag, type, msg, priority, listScheme, listRule, notFiled, listField);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isLoadData() {
        // Returns true when no pool is registered, that is, while rules still need loading.
        return urlMatch == null || urlMatch.getTypePool() == null || urlMatch.getTypePool().size() == 0;
    }


    public boolean doMatch(String url, MatchListener matchListener) {
        if (urlMatch == null) {
            urlMatch = new UrlMatch();
        }

        return urlMatch.doMatch(url, matchListener);
    }


    public void releaseInstance() {
        if (instance != null) {
            instance.urlMatch = null;
            instance = null;
        }
    }


}
