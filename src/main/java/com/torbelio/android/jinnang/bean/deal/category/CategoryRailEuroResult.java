/*
 * Holds the data for a rail channel page: a link, title and cover, a named and described icon row
 * of MarketCategory items, a list of ask items, and a guide section. The nested GuideList pairs a
 * title with AdverInfo entries. All fields start null and setters store arguments unchanged with
 * no filtering, so any value never set reads back as null.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.torbelio.android.jinnang.bean.main.AdverInfo;
import com.torbelio.android.jinnang.bean.main.MarketCategory;

import java.util.List;

/**
 * 欧铁_数据获取结果
 */

public class CategoryRailEuroResult {

    private String link_url;
    private String page_title;
    private String page_cover;
    /**
     * The name and description travel with icon_list but are separate fields, so setting the list
     * alone leaves its heading null.
     */
    private String icon_list_name;
    private String icon_list_desc;
    private List<MarketCategory> icon_list;
    private List<CatagoryAskInfoItem> ask_p_list;
    private GuideList guide_list;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getPage_cover() {
        return page_cover;
    }

    public void setPage_cover(String page_cover) {
        this.page_cover = page_cover;
    }

    public List<MarketCategory> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<MarketCategory> icon_list) {
        this.icon_list = icon_list;
    }

    public String getIcon_list_name() {
        return icon_list_name;
    }

    public void setIcon_list_name(String icon_list_name) {
        this.icon_list_name = icon_list_name;
    }

    public String getIcon_list_desc() {
        return icon_list_desc;
    }

    public void setIcon_list_desc(String icon_list_desc) {
        this.icon_list_desc = icon_list_desc;
    }

    public List<CatagoryAskInfoItem> getAsk_p_list() {
        return ask_p_list;
    }

    public void setAsk_p_list(List<CatagoryAskInfoItem> ask_p_list) {
        this.ask_p_list = ask_p_list;
    }

    public GuideList getGuide_list() {
        return guide_list;
    }

    public void setGuide_list(GuideList guide_list) {
        this.guide_list = guide_list;
    }

    /**
     * Bundles the guide title with its AdverInfo list so the result exposes this section as one
     * object. The whole section is null until setGuide_list runs.
     */
    public static class GuideList {

        private String title;
        private List<AdverInfo> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AdverInfo> getList() {
            return list;
        }

        public void setList(List<AdverInfo> list) {
            this.list = list;
        }
    }
}
