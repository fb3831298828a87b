/*
 * Groups four separately fetched pieces: one UgcDetail, a first page of UgcDetail items,
 * first-page tag data and a list of ad beans. The class has plain accessors with no processing, so
 * each field stays null until it is set.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.dest.UgcTagDataBean;

import java.util.List;

public class UgcDetailFetchBean {
    private UgcDetail ugcDetail;
    private List<UgcDetail> ugcFirstPage;
    private UgcTagDataBean feedTagFirstPage;
    private List<UgcAdBean> feedAd;

    public UgcDetail getUgcDetail() {
        return ugcDetail;
    }

    public void setUgcDetail(UgcDetail ugcDetail) {
        this.ugcDetail = ugcDetail;
    }

    public List<UgcDetail> getUgcFirstPage() {
        return ugcFirstPage;
    }

    public void setUgcFirstPage(List<UgcDetail> ugcFirstPage) {
        this.ugcFirstPage = ugcFirstPage;
    }

    public UgcTagDataBean getFeedTagFirstPage() {
        return feedTagFirstPage;
    }

    public void setFeedTagFirstPage(UgcTagDataBean feedTagFirstPage) {
        this.feedTagFirstPage = feedTagFirstPage;
    }

    public List<UgcAdBean> getFeedAd() {
        return feedAd;
    }

    public void setFeedAd(List<UgcAdBean> feedAd) {
        this.feedAd = feedAd;
    }
}
