/*
 * Groups three parts of one UGC search response: the searched keyword, a SearchUgcList of posts
 * and tags, and a SearchDest place. It only stores them, and any of them may be null.
 */
package com.torbelio.android.jinnang.bean.search;

public class SearchUgcBean {
    private SearchKeyWord keyword;
    private SearchUgcList fugc;
    private SearchDest place;

    public SearchDest getPlace() {
        return place;
    }

    public void setPlace(SearchDest place) {
        this.place = place;
    }

    public SearchUgcList getFugc() {
        return fugc;
    }

    public void setFugc(SearchUgcList fugc) {
        this.fugc = fugc;
    }

    public SearchKeyWord getKeyword() {
        return keyword;
    }

    public void setKeyword(SearchKeyWord keyword) {
        this.keyword = keyword;
    }
}
