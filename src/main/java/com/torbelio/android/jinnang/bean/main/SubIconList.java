/*
 * Describes one sub-icon entry with a title, cover and sub title, plus the j_type, j_url, idname
 * and idvalue strings. Every field starts as an empty string, and every setter passes its value
 * through TextUtil.filterNull before storing it, so a field that is never set reads back as an
 * empty string. Unlike the row classes here, it has no item type, and DealSubIconList and
 * MainDealInfor hold it in lists.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

public class SubIconList {

    private String title = "";
    private String cover = "";
    private String j_type = "";
    private String j_url = "";
    private String idname = "";
    private String idvalue = "";
    private String sub_title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }

    public String getJ_type() {
        return j_type;
    }

    public void setJ_type(String j_type) {
        this.j_type = TextUtil.filterNull(j_type);
    }

    public String getJ_url() {
        return j_url;
    }

    public void setJ_url(String j_url) {
        this.j_url = TextUtil.filterNull(j_url);
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = TextUtil.filterNull(idname);
    }

    public String getIdvalue() {
        return idvalue;
    }

    public void setIdvalue(String idvalue) {
        this.idvalue = TextUtil.filterNull(idvalue);
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = TextUtil.filterNull(sub_title);
    }
}
