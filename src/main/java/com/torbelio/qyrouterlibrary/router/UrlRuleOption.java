/*
 * A parsed routing rule that also records which path segments hold the tag and which URL segments
 * must never count as a match. isSame compares a URL's path segment by segment. A differing
 * segment is allowed only at the tag position, and only when the URL segment keeps the rule's
 * prefix. The rule's query values must then all appear among the URL's.
 */
package com.torbelio.qyrouterlibrary.router;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * des: urlOption 延伸 ,,, 对 host 支持空值通配
 **/
public class UrlRuleOption extends UrlOption {
    public String tag = "";
    public List<Integer> tagIndexList;

    public List<String> noFieldLists;// 不进行匹配的 列表


    public UrlRuleOption(List<String> listScheme, String rule, String tag, List<String> notField) {
        super(listScheme, rule);
        // tag must be assigned before getParamsIndex runs, because the scan reads it; with only
        // the field initializer it would still be empty.
        this.tag = tag;
        getParamsIndex();

        if (notField != null && notField.size() > 0) {
            this.getNofields().addAll(notField);
        }
    }

    public List<String> getNofields() {
        if (noFieldLists == null) {
            noFieldLists = new ArrayList<>();
        }
        return noFieldLists;
    }

    /**
     * Never null after construction; empty when the tag is empty or appears in no rule segment.
     */
    public List<Integer> getTagIndexList() {
        return tagIndexList;
    }

    /**
     * {@link UrlOption  单 urlRole Option}
     *
     * @param option
     * @return ：true 为规则匹配 ，false 不匹配
     */
    public boolean isSame(UrlOption option) {

        // option 的 pathList 数量 需要 等于 this
        if (option.getListPath().size() == 0 || option.getListPath().size() != this.getListPath().size()) {
            return false;
        }
        // Reached only when both paths have the same non-zero segment count, so a URL without path
        // segments never matches a host rule.
        boolean isSame = true;

        for (int i = 0; i < option.getListPath().size(); i++) {

            if (i < this.getListPath().size()) {
                String curPath = this.getListPath().get(i);
                String otherPath = option.getListPath().get(i);

                // 1.相等
                if (otherPath.equals(curPath)) {
                    continue;
                }

                // 不相等的 pathList 项属于不匹配列表，或规则没有字段参数 时 不匹配
                if ((noFieldLists != null && noFieldLists.contains(otherPath)) || tagIndexList.isEmpty()) {
                    // A differing URL segment that is listed as excluded fails the match, and so
                    // does any difference in a rule without tag positions.
                    isSame = false;
                    break;
                }

                // 2.规则 参数 判断：每个字段位置都需要是当前项 并且前缀符合
                boolean tagMatched = true;
                // Every recorded tag index must equal this position, so a rule whose tag appears
                // in two segments rejects any difference. With tag tid, rule segment thread-tid
                // yields both normalRule and prefixUrl as thread-, so thread-42 passes and post-42
                // fails.
                Iterator<Integer> iterator = tagIndexList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() != i) {
                        tagMatched = false;
                        break;
                    }

                    // 2.1 明细限制,,符合规格的最短限制; 字段作为类型存在一般 前面会有拼装数字 如  thread-1, user-1
                    String normalRule = curPath.replace(tag, ""); // thread- ,
                    String prefixUrl = curPath.substring(0, curPath.indexOf(this.tag)); // 前缀 特征 ,  prefix_thread
                    String suffixUrl = curPath.substring(curPath.indexOf(this.tag), curPath.length());// 后缀 特征 thread_suffix ,,thread

                    if (!(otherPath.startsWith(normalRule) || otherPath.startsWith(prefixUrl))) {
                        tagMatched = false;
                        break;
                    }
                }

                if (!tagMatched) {
                    isSame = false;
                    break;
                }
            } else {
                isSame = false;
                break;
            }

        }

        if (isSame) {

            // A rule a/b?type=1 requires some URL parameter whose value is 1, whatever its name; a
            // rule without query parameters skips this step.
            if (queryNames == null || queryNames.size() == 0) {
                return true;
            }

            // 规则中的参数值 必须都包含在 url 中
            if (!option.getQueryListValues().containsAll(this.getQueryListValues())) {
                return false;
            }
        }

        return isSame;
    }

    /**
     * 获取 path 中包含 tag 的项的位置
     *
     * @return
     */
    private List<Integer> getParamsIndex() {
        // Scans the rule's own segments: rule path /thread-tid/x with tag tid records index 0.
        if (tagIndexList == null) {
            tagIndexList = new ArrayList<>();
        }

        if (TextUtils.isEmpty(tag)) {
            return tagIndexList;
        }

        // 获取 处于那个 index, 对应于 整个 pathUrl 位置
        for (int i = 0; i < this.getListPath().size(); i++) { // 追加正则匹配参数

            if (this.getListPath().get(i).contains(tag)) {
                tagIndexList.add(i);
            }
        }
        return tagIndexList;
    }
    // 白名单匹配机制


    /**
     * url 是否包含 listWhiteValue 中的任一值
     *
     * @param url
     */
    public static boolean checkHttpUrl(String url, String... listWhiteValue) {

        // Same substring test as FieldRuleOption.checkHttpUrl, over varargs; a null or empty url
        // returns false.
        if (TextUtils.isEmpty(url) || listWhiteValue == null || listWhiteValue.length == 0) {
            return false;
        }
        for (String value : listWhiteValue) {
            if (url.contains(value)) {
                return true;
            }
        }
        return false;
    }


}
