/*
 * Describes one featured cover tag on the home page: its cover image, its tag name and the jump it
 * leads to. icon_type picks the jump, with either sub_id or link_url as the target. All setters
 * route through TextUtil.filterNull, and nothing here checks that the target matching icon_type is
 * present.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

/**
 * 首页精选封面
 *
 */
public class MainHotTag {

    private String tag_cover;

    /**
     * 1(跳转攻略列表tag,subid为tagid) 3(跳转活动详情页，link_url为详情地址) 4(跳转目的地路书详情页，link_url为详情地址)
     */
    private String icon_type;

    /**
     * icon_type 1跳转标签 sub_id 为英文标签名 3跳转活动详情页 link_url为详情地址 4跳转目的地路书详情页 link_url为详情地址
     */
    private String link_url;
    /**
     * 标签名
     */
    private String tag_name;
    private String icon_pic;
    private String sub_id;

    public String getIcon_type() {
        return icon_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_cover() {
        return tag_cover;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    /**
     * Fields are declared without initial values, so each getter returns null until its setter has
     * run.
     */
    public void setTag_cover(String tag_cover) {
        this.tag_cover = TextUtil.filterNull(tag_cover);
    }

    public void setIcon_type(String icon_type) {
        this.icon_type = TextUtil.filterNull(icon_type);
    }

    public void setLink_url(String link_url) {
        this.link_url = TextUtil.filterNull(link_url);
    }

    public void setTag_name(String tag_name) {
        this.tag_name = TextUtil.filterNull(tag_name);
    }

    public void setIcon_pic(String icon_pic) {
        this.icon_pic = TextUtil.filterNull(icon_pic);
    }

    public void setSub_id(String sub_id) {
        this.sub_id = TextUtil.filterNull(sub_id);
    }

}
