/*
 * Holds one response's four lists, each with its own element type: CategoryBarIcon entries for
 * gears and ball_bar, CategoryAdsProductInfo entries for square_subcate, and
 * DealFilterList.ListEntity entries for recommend. No field has a default, so each getter returns
 * null until its setter has run, and callers need to check before iterating.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.activity.deal.DealFilterList;

import java.util.List;

public class WifiChannelResult {

    /**
     * gears and ball_bar share the CategoryBarIcon type, so the same item handling can serve
     * either list.
     */
    private List<CategoryBarIcon> gears;
    private List<CategoryBarIcon> ball_bar;
    private List<CategoryAdsProductInfo> square_subcate;
    private List<DealFilterList.ListEntity> recommend;

    public List<CategoryBarIcon> getGears() {
        return gears;
    }

    public void setGears(List<CategoryBarIcon> gears) {
        this.gears = gears;
    }

    public List<CategoryBarIcon> getBall_bar() {
        return ball_bar;
    }

    public void setBall_bar(List<CategoryBarIcon> ball_bar) {
        this.ball_bar = ball_bar;
    }

    public List<CategoryAdsProductInfo> getSquare_subcate() {
        return square_subcate;
    }

    public void setSquare_subcate(List<CategoryAdsProductInfo> square_subcate) {
        this.square_subcate = square_subcate;
    }

    public List<DealFilterList.ListEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<DealFilterList.ListEntity> recommend) {
        this.recommend = recommend;
    }
}
