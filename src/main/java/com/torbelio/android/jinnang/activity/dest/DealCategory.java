/*
 * Deal categories, each pairing a Chinese display title with one or more category ids.
 */
package com.torbelio.android.jinnang.activity.dest;

public enum DealCategory {

    PLANHOTEL("机酒套餐", "178,146"),
    PLAN("特价机票", "178,145"),
    VISA("签证", "149"),
    FUN("当地游", "180"),
    VIEW("门票", "180,160"),
    WIFI("WIFI电话", "163"),
    TICKET("交通票券", "175"),
    CAR("接送包车", "174"),
    CITY_FUN("城市玩乐", "173,160"),
    RECOMMEND_FUN("日游小团", "180,162"),
    TOPIC("特色项目", "180,131"),
    TRAVEL_GROUP("跟团游", "178,246"),
    FREE_TRAVEL("自由行", "178,146"),
    CUSTOM_MADE("定制游", "178,280"),
    HOTEl_PACKAGE("酒店套餐", "178,157"),
    INSURANCE("保险", "150");

    /**
     * Public and not final, so callers can change them. ids is comma-separated, for example
     * "178,146". PLANHOTEL and FREE_TRAVEL hold the same ids.
     */
    public String title;
    public String ids;

    DealCategory(String title, String ids) {
        this.title = title;
        this.ids = ids;
    }
}
