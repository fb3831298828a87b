/*
 * Describes one city for the deal filter: id, name, enname, title, subTitle, cover and url, all
 * strings. Each getter gives "" in place of null and leaves the field unchanged, while setters
 * store null as given. The class also implements HotAreaProvider, so a city can stand wherever
 * that interface type is expected.
 */
package com.torbelio.android.jinnang.bean.deal.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A city of the deal filter, shown in the hot-city grid. */
public class DealFilterCity implements Serializable, com.torbelio.android.jinnang.bean.deal.category.HotAreaProvider {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Kept as its own string beside name; neither is derived from the other, so either may be
     * empty while the other is set.
     */
    private String enname;
    private String title;
    private String subTitle;
    private String cover;
    private String url;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnname() {
        return enname == null ? "" : enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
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

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
