/*
 * Holds one column article as four string fields defaulting to "", with plain getters and setters
 * and nothing derived.
 */
package com.torbelio.android.jinnang.bean.user;

/**
 * A column (zhuanlan) article the user collected or wrote.
 */
public class UserZlArticle {

    /**
     * article_id is a string like the other fields, so it is compared as text.
     */
    private String article_id = "";
    private String title = "";
    private String cover = "";
    private String url = "";

    public String getArticle_id() { return article_id; }
    public void setArticle_id(String article_id) { this.article_id = article_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
