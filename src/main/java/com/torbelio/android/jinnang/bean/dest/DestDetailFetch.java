/*
 * Groups the sections fetched for a destination detail page: a CountryDetail, a photo set, a forum
 * thread, an ask list, a top and a bottom ad placement, comment icons and a post list. It only
 * stores references. Each getter returns null until its setter runs or the public field is
 * assigned.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.bbs.ask.CountryCityAsk;
import com.torbelio.android.jinnang.bean.search.SearchArticle;
import com.torbelio.android.lib.BaseBean;

import java.util.List;

public class DestDetailFetch extends BaseBean<DestDetailFetch> {
    /**
     * These six fields are public and also have accessors, so direct assignment and the setters
     * change the same value.
     */
    public CountryDetail detail;
    public CountryOrCityPhotos picture;
    public SearchArticle thread;
    public CountryCityAsk ask_list;
    public MainDestAdvertisementBean place_ad;
    public MainDestAdvertisementBean bottom_place_ad;

    public MainDestAdvertisementBean getBottom_place_ad() {
        return bottom_place_ad;
    }

    public void setBottom_place_ad(MainDestAdvertisementBean bottom_place_ad) {
        this.bottom_place_ad = bottom_place_ad;
    }

    public MainDestAdvertisementBean getPlace_ad() {
        return place_ad;
    }

    public void setPlace_ad(MainDestAdvertisementBean place_ad) {
        this.place_ad = place_ad;
    }

    public CountryDetail getDetail() {
        return detail;
    }

    public void setDetail(CountryDetail detail) {
        this.detail = detail;
    }

    public CountryOrCityPhotos getPicture() {
        return picture;
    }

    public void setPicture(CountryOrCityPhotos picture) {
        this.picture = picture;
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

    private List<MainDestCommentIcon> comment_icon;

    /**
     * Named in camel case while the field is comment_icon; both refer to the same list.
     */
    public List<MainDestCommentIcon> getCommentIcon() {
        return comment_icon;
    }

    public void setCommentIcon(List<MainDestCommentIcon> comment_icon) {
        this.comment_icon = comment_icon;
    }

    /**
     * Like the comment icons, this field is private and reachable only through its accessors.
     */
    private PostListBean fugc;

    public PostListBean getFugc() {
        return fugc;
    }

    public void setFugc(PostListBean fugc) {
        this.fugc = fugc;
    }

}
