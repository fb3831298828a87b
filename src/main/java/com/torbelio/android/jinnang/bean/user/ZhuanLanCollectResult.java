/*
 * Holds the collect_id and result strings of a collect response; both start as empty strings, and
 * the setters store whatever they are given, null included.
 */
package com.torbelio.android.jinnang.bean.user;

/**
 * 收藏专栏返回
 */
public class ZhuanLanCollectResult {
    private String collect_id = "";
    private String result = "";

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
