/*
 * Container for one search response, keeping each of eight result categories in its own typed
 * field with a plain getter and setter. There is no logic: setters store references as given, and
 * any category never set stays null, so readers must check each one separately.
 */
package com.torbelio.android.jinnang.bean.search;

public class SearchList {

    private SearchDealList dealList;
    private SearchDest place;
    private SearchFeed feed;
    /**
     * Field jn holds a SearchGuide and thread below holds a SearchArticle, so look up a category
     * by its type rather than by its field name.
     */
    private SearchGuide jn;
    private SearchKeyWord keyword;
    private SearchHotel hotel;
    private SearchAsk ask;
    private SearchArticle thread;

    public void setDealList(SearchDealList dealList) {
        this.dealList = dealList;
    }

    public SearchDealList getDealList() {
        return dealList;
    }

    public void setAsk(SearchAsk ask) {
        this.ask = ask;
    }

    public SearchAsk getAsk() {
        return ask;
    }

    public void setFeed(SearchFeed feed) {
        this.feed = feed;
    }

    public void setThread(SearchArticle thread) {
        this.thread = thread;
    }

    public SearchArticle getThread() {
        return thread;
    }

    public SearchFeed getFeed() {
        return feed;
    }

    public SearchDest getPlace() {
        return place;
    }

    public void setPlace(SearchDest place) {
        this.place = place;
    }

    public SearchGuide getJn() {
        return jn;
    }

    public void setJn(SearchGuide jn) {
        this.jn = jn;
    }

    public SearchHotel getHotel() {
        return hotel;
    }

    public void setHotel(SearchHotel hotel) {
        this.hotel = hotel;
    }

    public void setKeyword(SearchKeyWord keyword) {
        this.keyword = keyword;
    }

    public SearchKeyWord getKeyword() {
        return keyword;
    }
}
