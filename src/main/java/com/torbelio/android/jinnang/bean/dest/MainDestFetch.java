/*
 * Groups the parts of the main destination data: city recommendations, comment icons, the
 * B-position icon list, the header content and a random recommendation, each held as given with
 * plain getters and setters. The comment_icon list has two getter and setter pairs, getCommentIcon
 * and getComment_icon, which read and write the same field.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.torbelio.android.jinnang.bean.main.HomeIcon;

import java.util.List;

public class MainDestFetch {


    private List<MainDestCityRecommend>  city_recommend;
    private List<MainDestCommentIcon>    comment_icon;

    /**
     * 目的地B位图标数据
     */
    private List<HomeIcon> homeIconList;
    /**
     * 目的地头部内容
     */
    private MainDest                     dest;

    /**
     * A single recommendation object rather than a list, unlike the fields above it.
     */
    private MainDestRandomRecommend random;

    public MainDest getDest() {
        return dest;
    }

    public void setDest(MainDest dest) {
        this.dest = dest;
    }

    public MainDestRandomRecommend getRandom() {
        return random;
    }

    public void setRandom(MainDestRandomRecommend random) {
        this.random = random;
    }

    public List<MainDestCityRecommend> getCity_recommend() {
        return city_recommend;
    }

    public void setCity_recommend(List<MainDestCityRecommend> city_recommend) {
        this.city_recommend = city_recommend;
    }

    /**
     * Same field as getComment_icon below, so a value set through either pair is seen by both.
     */
    public List<MainDestCommentIcon> getCommentIcon() {
        return comment_icon;
    }

    public void setCommentIcon(List<MainDestCommentIcon> comment_icon) {
        this.comment_icon = comment_icon;
    }

    public List<HomeIcon> getHomeIconList() {
        return homeIconList;
    }

    public void setHomeIconList(List<HomeIcon> homeIconList) {
        this.homeIconList = homeIconList;
    }

    public List<MainDestCommentIcon> getComment_icon() {
        return comment_icon;
    }

    public void setComment_icon(List<MainDestCommentIcon> comment_icon) {
        this.comment_icon = comment_icon;
    }
}
