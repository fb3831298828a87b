/*
 * Keeps the registered TypePool list in registration order and tests URLs against it. Each URL is
 * parsed once into a UrlOption and compared with every pool's UrlRuleOption list by scheme, host,
 * path segments and query values. doMatch also consults each pool's FieldRuleOption substrings
 * first. The first pool and rule that match decide the result, so registration order sets
 * precedence.
 */
package com.torbelio.qyrouterlibrary.router;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UrlMatch {

    private MatchListener mOnClickListener;

    /**
     * Filled only through register; getTypePool hands the same list to UrlRouter for its
     * loaded-state check.
     */
    private List<TypePool> mTypePool = null;

    public UrlMatch() {
        if (mTypePool == null) {
            mTypePool = new ArrayList<TypePool>();
        }
    }

    List<TypePool> getTypePool() {
        return mTypePool;
    }

    /**
     * Returns the urlType of the first matching rule, or -1, and skips field rules. For example, a
     * rule with schemes [http, https] and no host accepts any https URL, because the URL's
     * one-element list [https] is contained in the rule's list.
     */
    public int match(String url) {
        UrlOption urlOption = new UrlOption(url);
        for (TypePool pool : mTypePool) {
            for (UrlRuleOption ruleOption : pool.getUrlRuleOptions()) {
                if (ruleOption.getListScheme().containsAll(urlOption.getListScheme())) {
                    if (TextUtils.isEmpty(ruleOption.host)) {
                        return pool.getUrlType();
                    }
                    if (ruleOption.host.equals(urlOption.host) && ruleOption.isSame(urlOption)) {
                        return pool.getUrlType();
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Considers only rules with an equal tag and a non-empty host. Returns the URL path segment at
     * the first position where the rule's segment contains the tag, or an empty string when no
     * rule applies.
     */
    public String getValue(String url, String tag) {
        UrlOption urlOption = new UrlOption(url);
        for (TypePool pool : mTypePool) {
            for (UrlRuleOption ruleOption : pool.getUrlRuleOptions()) {
                if (!TextUtils.equals(ruleOption.tag, tag)
                        || !ruleOption.getListScheme().containsAll(urlOption.getListScheme())
                        || TextUtils.isEmpty(ruleOption.host)
                        || !ruleOption.host.equals(urlOption.host)
                        || !ruleOption.isSame(urlOption)) {
                    continue;
                }
                for (int index : ruleOption.getTagIndexList()) {
                    if (index > -1 && index < urlOption.getListPath().size()) {
                        return urlOption.getListPath().get(index);
                    }
                }
            }
        }
        return "";
    }

    /**
     * 匹配到第一个规则后即回调并停止；都没有匹配时以 type -1 回调
     *
     * @param url
     * @param callback
     * @return true 有匹配上的规则，false 没有
     */
    public boolean doMatch(String url, MatchListener callback) {
        boolean isMatched = false;// 是否有匹配上的 type

        if (callback == null || TextUtils.isEmpty(url)) {
            return isMatched;
        }
        UrlOption urlOption = new UrlOption(url);

        Iterator<TypePool> mIterator = mTypePool.iterator();
        while (mIterator.hasNext()) {
            TypePool pool = mIterator.next();

            // 遍历 是否有白名单匹配
            Iterator<FieldRuleOption> mFieldIterator = pool.getFieldRuleOptions().iterator();
            // Field substrings are checked before this pool's URL rules. A field hit therefore
            // reports the pool with a null match value even when a rule would also match.
            while (mFieldIterator.hasNext()) {
                FieldRuleOption fieldRuleOption = mFieldIterator.next();
                if (fieldRuleOption.checkHttpUrl(url)) {
                    isMatched = true;
                    callback.callBack(pool, urlOption, null);
                    break;
                }
            }

            if (isMatched) {
                break;
            }


            Iterator<UrlRuleOption> ruleIterator = pool.getUrlRuleOptions().iterator();
            while (ruleIterator.hasNext()) {
                UrlRuleOption ruleOption = ruleIterator.next();

                if (ruleOption.getListScheme().containsAll(urlOption.getListScheme())) {

                    if (TextUtils.isEmpty(ruleOption.host)) {
                        isMatched = true;
                        callback.callBack(pool, urlOption, null);
                        break;
                    }

                    if (ruleOption.host.equals(urlOption.host) && ruleOption.isSame(urlOption)) {

                        // Without tag positions, the match carries no value. Otherwise the URL
                        // segment at the first in-range tag position is passed: with tag tid, rule
                        // segment thread-tid and URL segment thread-42, the value is thread-42.
                        if (ruleOption.getTagIndexList().size() == 0) {
                            isMatched = true;
                            callback.callBack(pool, urlOption, null);
                            break;
                        }

                        for (int index : ruleOption.getTagIndexList()) {
                            if (index > -1 && index < urlOption.getListPath().size()) {
                                callback.callBack(pool, urlOption, urlOption.getListPath().get(index));
                                isMatched = true;
                                break;
                            }
                        }

                        // If no tag position fell inside the URL's path, isMatched stays false and
                        // the search moves on to the next rule.
                        if (isMatched) {
                            break;
                        }
                    }
                }

            }

            if (isMatched) {
                break;
            }
        }


        // 没有任何引用，普通非规则url
        if (!isMatched) {
            // The fallback pool has type -1, an empty message and no rules, so the callback still
            // runs for an ordinary URL while the method returns false.
            callback.callBack(new TypePool(-1, "", 1), urlOption, null);
        }

        return isMatched;
    }

    /**
     * Invokes the listener stored by setMatchListener, if any; doMatch takes its callback as an
     * argument and never uses this one.
     */
    public void callMatchListener(TypePool pool, UrlOption option, String matchValue) {
        if (mOnClickListener != null) {
            mOnClickListener.callBack(pool, option, matchValue);
        }
    }

    public void setMatchListener(MatchListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }


    /**
     * Only appends: registering the same type twice keeps both pools, and the earlier one takes
     * precedence.
     */
    public void register(String tag, int urlType, String msg, int priority,
                         List<String> listScheme, List<String> listRules, List<String> notFields, List<String> listField) {
        mTypePool.add(new TypePool(urlType, tag, msg, priority, listScheme, listRules, notFields, listField));

    }


}
