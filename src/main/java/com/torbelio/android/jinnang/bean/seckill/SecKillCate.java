/*
 * Holds one flash-sale category: identifiers, a URL, three time strings and the current user's
 * SecKillUserStatus. Every string setter passes its argument through TextUtil.filterNull before
 * storing it. Every string field starts as an empty string, so a getter on a fresh object returns
 * "" rather than null. This class and SecKillUserStatus both implement Serializable, so an
 * instance can be serialized whole.
 */
package com.torbelio.android.jinnang.bean.seckill;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class SecKillCate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String category = "";
    private String lid = "";
    private String url = "";
    /**
     * Times are kept as raw strings; nothing here parses or compares them.
     */
    private String start_time = "";
    private String end_time = "";
    private String expire_time = "";

    /**
     * Has no default, so getStatus returns null until setStatus is called.
     */
    private SecKillUserStatus status;// 买票状态

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = TextUtil.filterNull(category);
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = TextUtil.filterNull(lid);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = TextUtil.filterNull(start_time);
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = TextUtil.filterNull(end_time);
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = TextUtil.filterNull(expire_time);
    }

    public SecKillUserStatus getStatus() {
        return status;
    }

    public void setStatus(SecKillUserStatus status) {
        this.status = status;
    }

}
