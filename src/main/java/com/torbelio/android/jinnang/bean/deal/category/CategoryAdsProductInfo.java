/*
 * Holds one promoted product of a category channel: id, title, subTitle, two image fields (cover
 * and photo) and a link. It implements HotAreaProvider, so it can be passed wherever that
 * interface is taken. Every getter maps null to "", and setters store values as given.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A promoted product (wifi / phone card) of a category channel, shown in the hot-area grid. */
public class CategoryAdsProductInfo implements Serializable, HotAreaProvider {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String subTitle;
    /**
     * cover and photo are separate fields with no fallback between them; an empty cover does not
     * make getCover return photo.
     */
    private String cover;
    private String photo;
    private String url;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle == null ? "" : subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
