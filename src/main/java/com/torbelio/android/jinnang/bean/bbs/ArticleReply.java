/*
 * Serializable reply payload made of a message, a url and a badword flag. String fields start
 * empty, and the string setters pass their values through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class ArticleReply implements Serializable{

    private String msg   = "";
    private String url   = "";
    private boolean badword;
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = TextUtil.filterNull(msg);
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }
    public boolean isBadword() {
        return badword;
    }
    public void setBadword(boolean badword) {
        this.badword = badword;
    }
}
