/*
 * Holds the parts of a hotel home screen as fields: ad lists, a city selector, hot cities, style
 * tags and post lists, plus a nested search-result block. It is a plain holder with a getter and
 * setter for each field and no logic of its own, so any field may be null until set. Style carries
 * three display strings for each tag entry.
 */
package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.list.HotelSearchTopic;

import java.util.List;

public class MarketHomeHotel {

    //广告
    private List<AdverInfo>              ads;
    //城市选择器
    private HotelSearchTopic             boards;
    //热门城市
    private List<HotCity>                hotCity;
    /**
     * A second ad list, kept apart from ads and used through its own getter and setter.
     */
    private List<AdverInfo>              qyAds;
    //标签
    private List<Style>                  style;
    /**
     * A full HotelChannelPostList object, whereas list below holds only its nested post entries.
     */
    private HotelChannelPostList         biu;

    /**
     * The search-result block, with its own totals, entries and selections.
     */
    private SearchHotel              hotels;
    /**
     * A flat list of post entries of the nested type HotelChannelPostList.HotelChannelPost.
     */
    private List<HotelChannelPostList.HotelChannelPost> list;

    public List<AdverInfo> getAds() {
        return ads;
    }

    public void setAds(List<AdverInfo> ads) {
        this.ads = ads;
    }

    public HotelSearchTopic getBoards() {
        return boards;
    }

    public void setBoards(HotelSearchTopic boards) {
        this.boards = boards;
    }

    public SearchHotel getHotels() {
        return hotels;
    }

    public void setHotels(SearchHotel hotels) {
        this.hotels = hotels;
    }



    public List<HotCity> getHotCity() {
        return hotCity;
    }

    public void setHotCity(List<HotCity> hotCity) {
        this.hotCity = hotCity;
    }

    public List<HotelChannelPostList.HotelChannelPost> getList() {
        return list;
    }

    public void setList(List<HotelChannelPostList.HotelChannelPost> list) {
        this.list = list;
    }

    public List<AdverInfo> getQyAds() {
        return qyAds;
    }

    public void setQyAds(List<AdverInfo> qyAds) {
        this.qyAds = qyAds;
    }

    public List<Style> getStyle() {
        return style;
    }

    public void setStyle(List<Style> style) {
        this.style = style;
    }

    public HotelChannelPostList getBiu() {
        return biu;
    }

    public void setBiu(HotelChannelPostList biu) {
        this.biu = biu;
    }

    /**
     * One entry of the style list: a content text, a button image string and a card color string,
     * all stored as given.
     */
    public static class Style {

        private String content;
        private String btn_photo;
        private String card_color;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtn_photo() {
            return btn_photo;
        }

        public void setBtn_photo(String btn_photo) {
            this.btn_photo = btn_photo;
        }

        public String getCard_color() {
            return card_color;
        }

        public void setCard_color(String card_color) {
            this.card_color = card_color;
        }
    }
}
