/*
 * Models an ad or banner slide as supplied by the server, exposing title, image, link and ad flag
 * to the banner view through BaseBannerSlide. Several JSON key spellings map onto the same fields,
 * and most string fields start as empty strings.
 */
package com.torbelio.android.hotel.bean.channel;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.TextUtil;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;

public class AdverInfo implements BaseBannerSlide {

    private String name = "";
    private String cover = "";
    private String url = "";
    private String md5 = "";
    private String ra_n_model = "";
    private String open_type = "";
    private String subtitle = "";
    private String img = "";
    private String title = "";
    private boolean is_ads;
    /**
     * Unlike the string fields above, these three start as null.
     */
    private String content_type_op;
    private String des_link;
    private String type;

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRa_n_model() {
        return ra_n_model;
    }

    public void setRa_n_model(String ra_n_model) {
        this.ra_n_model = ra_n_model;
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the value through TextUtil.filterNull, as the cover, url and md5 setters also do;
     * title, img and the other setters store the value as given.
     */
    public void setName(String name) {
        this.name = TextUtil.filterNull(name);
    }

    /**
     * Both getter and setter carry the mapping, so a "pic" key in incoming JSON also fills cover,
     * while output writes it as "cover".
     */
    @JSONField(alternateNames = "pic", name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(alternateNames = "pic", name = "cover")
    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    /**
     * A "link_url" key also fills url when parsed.
     */
    @Override
    @JSONField(alternateNames = "link_url", name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(alternateNames = "link_url", name = "url")
    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = TextUtil.filterNull(md5);
    }

    /**
     * Only a setter here; the flag is read back through isAds.
     */
    public void setIs_ads(boolean is_ads) {
        this.is_ads = is_ads;
    }

    @Override
    public boolean isAds() {
        return is_ads;
    }


    /**
     * The banner's photo is the cover image, not img.
     */
    @Override
    public String getPhoto() {
        return cover;
    }

    public String getContent_type_op() {
        return content_type_op;
    }

    public void setContent_type_op(String content_type_op) {
        this.content_type_op = content_type_op;
    }

    public String getDes_link() {
        return des_link;
    }

    public void setDes_link(String des_link) {
        this.des_link = des_link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
