/*
 * Holds the picture, name, link and a model string for one icon entry, and exposes them through
 * the IconCategory accessors. Fields start as empty strings, and most setters pass their input
 * through TextUtil.filterNull before storing it.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;

/**
 * 类似于bar这种的，上面有图标和文字，点击后进入二级列表的，都用这个组件
 */
public class CategoryBarIcon implements IconCategory {
    private String name = "";
    private String url = "";
    private String cover = "";
    private String ra_n_model = "";

    /**
     * Satisfies IconCategory.getPic by returning the cover field, so getPic and getCover always
     * give the same value.
     */
    public String getPic() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = TextUtil.filterNull(name);
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    public String getRa_n_model() {
        return ra_n_model;
    }

    public void setRa_n_model(String ra_n_model) {
        this.ra_n_model = ra_n_model;
    }
}
