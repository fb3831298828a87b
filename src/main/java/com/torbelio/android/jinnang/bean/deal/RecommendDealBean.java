/*
 * Carries one recommended-deal card: name, subtitle, cover image, a today value and a link, all as
 * strings. Each getter returns "" for a null field, so binding code can set text directly; setters
 * store null unchanged.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class RecommendDealBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String subtitle;
    private String cover;
    /**
     * today is plain text with no date parsing here; a missing value comes back as "".
     */
    private String today;
    private String url;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getToday() {
        return today == null ? "" : today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
