/*
 * Holds one post of an article thread as a serializable bean: user, post and thread identifiers,
 * floor, author name, message text, plus a msg/url pair and a badword flag. Every string field
 * starts as an empty string, and each string setter passes its argument through
 * TextUtil.filterNull before storing it. The boolean flag is stored as given.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class ArticleDetail implements Serializable {
    
    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -1935323764202323276L;
    private String     uid       = "";
    private String     pid       = "";
    private String     tid       = "";
    private String     floor     = "";
    private String     username  = "";
    private String     message   = "";
    private String     msg   = "";
    private String     url   = "";
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without the accessors.
     */
    boolean badword;
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = TextUtil.filterNull(msg);
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = TextUtil.filterNull(url);
    }
    public boolean isBadword() {
        return badword;
    }
    public void setBadword(boolean badword) {
        this.badword = badword;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = TextUtil.filterNull(message);
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = TextUtil.filterNull(uid);
    }
    public String getPid() {
        return pid;
    }
    public void setPid(String pid) {
        this.pid = TextUtil.filterNull(pid);
    }
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = TextUtil.filterNull(tid);
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }
    public String getFloor() {
        return floor;
    }
    public void setFloor(String floor) {
        this.floor = TextUtil.filterNull(floor);
    }
}
