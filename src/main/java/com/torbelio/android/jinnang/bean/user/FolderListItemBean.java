/*
 * Holds one folder entry with fields for every entry kind. Which fields are filled depends on tag,
 * and the rest keep their defaults of "" or 0. Three flag helpers turn the integer markers
 * digest_level, heated_discuss and home_focus into booleans by testing for a value above zero. The
 * hotel kind carries its data in the detail object, which starts null.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.hotel.bean.HotelSubItem;

/**
 * One entry of a collection folder. tag tells its kind: 1 ugc, 2 destination, 3 article, 4 hotel, 5 deal,
 * 6 column, 7 article; the fields that kind uses are filled.
 */
public class FolderListItemBean {

    /**
     * Kind code that callers read to choose which fields to show; the default 0 matches none of
     * the listed kinds.
     */
    private int tag = 0;
    private String tag_name = "";
    private int id = 0;
    private String link = "";
    private String url = "";
    /**
     * The only reference field without a default: it stays null unless set, so callers must check
     * it before use.
     */
    private HotelSubItem detail;
    private String pic = "";
    private String title = "";
    private String cover = "";
    private String avatar = "";
    private String username = "";
    private String cnname = "";
    private String enname = "";
    private String area = "";
    private String beenstr = "";
    private String city_name = "";
    private String country_name = "";
    /**
     * Times and counts such as likes, replies, price and sold are kept as strings, so any
     * arithmetic or formatting is left to the caller.
     */
    private String create_time = "";
    private String utime = "";
    private String grade = "";
    private String likes = "";
    private String replies = "";
    private String price = "";
    private String sold = "";
    /**
     * Integer markers that the is-helpers below read as flags: any positive value means set, so 0
     * and negative values both read as false.
     */
    private int digest_level = 0;
    private int heated_discuss = 0;
    private int home_focus = 0;

    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public String getTag_name() { return tag_name; }
    public void setTag_name(String tag_name) { this.tag_name = tag_name; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public HotelSubItem getDetail() { return detail; }
    public void setDetail(HotelSubItem detail) { this.detail = detail; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getCnname() { return cnname; }
    public void setCnname(String cnname) { this.cnname = cnname; }
    public String getEnname() { return enname; }
    public void setEnname(String enname) { this.enname = enname; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getBeenstr() { return beenstr; }
    public void setBeenstr(String beenstr) { this.beenstr = beenstr; }
    public String getCity_name() { return city_name; }
    public void setCity_name(String city_name) { this.city_name = city_name; }
    public String getCountry_name() { return country_name; }
    public void setCountry_name(String country_name) { this.country_name = country_name; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public String getUtime() { return utime; }
    public void setUtime(String utime) { this.utime = utime; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getLikes() { return likes; }
    public void setLikes(String likes) { this.likes = likes; }
    public String getReplies() { return replies; }
    public void setReplies(String replies) { this.replies = replies; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSold() { return sold; }
    public void setSold(String sold) { this.sold = sold; }
    public int getDigest_level() { return digest_level; }
    public void setDigest_level(int digest_level) { this.digest_level = digest_level; }
    public int getHeated_discuss() { return heated_discuss; }
    public void setHeated_discuss(int heated_discuss) { this.heated_discuss = heated_discuss; }
    public int getHome_focus() { return home_focus; }
    public void setHome_focus(int home_focus) { this.home_focus = home_focus; }

    /**
     * True for any digest_level above 0, for example 1 or 3; 0 and negative values give false.
     */
    public boolean isDigest() {
        return digest_level > 0;
    }

    /**
     * Tests heated_discuss the same way, so a positive value marks a hot article.
     */
    public boolean isHotArticle() {
        return heated_discuss > 0;
    }

    /**
     * Tests home_focus the same way: 2 reads as true, 0 as false.
     */
    public boolean isHomeFocus() {
        return home_focus > 0;
    }
}
