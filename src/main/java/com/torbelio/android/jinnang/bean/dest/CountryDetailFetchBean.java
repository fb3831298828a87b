/*
 * Groups the sections fetched for one country page: the placement ad, the country detail, a guide
 * list, a deal block, a forum thread and an ask list. It does no work of its own. Every field
 * stays null until set, so readers must check each section before use.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.bbs.ask.CountryCityAsk;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.search.SearchArticle;

import java.util.List;

public class CountryDetailFetchBean {

    private MainDestAdvertisementBean place_ad;

    private CountryDetail detail;

    private List<JnInfoJson> guide_list;

    private DestDealModel deal;

    /**
     * Unlike the other fields this one is public, so it can be read or replaced without going
     * through getThread and setThread.
     */
    public SearchArticle thread;

    private CountryCityAsk ask_list;

    public CountryDetail getDetail() {
        return detail;
    }

    public void setDetail(CountryDetail detail) {
        this.detail = detail;
    }

    public MainDestAdvertisementBean getPlace_ad() {
        return place_ad;
    }

    public void setPlace_ad(MainDestAdvertisementBean place_ad) {
        this.place_ad = place_ad;
    }

    public List<JnInfoJson> getGuide_list() {
        return guide_list;
    }

    public void setGuide_list(List<JnInfoJson> guide_list) {
        this.guide_list = guide_list;
    }

    public DestDealModel getDeal() {
        return deal;
    }

    public void setDeal(DestDealModel deal) {
        this.deal = deal;
    }

    public SearchArticle getThread() {
        return thread;
    }

    public void setThread(SearchArticle thread) {
        this.thread = thread;
    }

    public CountryCityAsk getAsk_list() {
        return ask_list;
    }

    public void setAsk_list(CountryCityAsk ask_list) {
        this.ask_list = ask_list;
    }
}
