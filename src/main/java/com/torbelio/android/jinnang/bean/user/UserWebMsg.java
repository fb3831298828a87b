/*
 * Holds a page of notification messages and the page url. Each Msg carries its sender, text,
 * images and optional parent and author-relation objects. Both list setters, setList and
 * Msg.setImg_list, replace null with a new empty list, so their getters stay non-null and callers
 * can iterate without checks. parent_info and author_info have no such guard and stay null until
 * set.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.jinnang.bean.user.message.UserMessageAuthorRelation;
import com.torbelio.android.jinnang.bean.user.message.UserMessageParentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's notifications (comments, likes, fans, orders, coupons, broadcasts).
 */
public class UserWebMsg {

    private List<Msg> list = new ArrayList<>();
    /**
     * The page that shows the list (the broadcast board is shown as a web page).
     */
    private String url = "";

    public List<Msg> getList() {
        return list;
    }

    public void setList(List<Msg> list) {
        // Example: setList(null) leaves an empty list, so getList().size() is 0 rather than
        // throwing.
        this.list = list == null ? new ArrayList<Msg>() : list;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Unlike setList, this stores null as given.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One message; most fields are strings with "" defaults, the ids and dateline included.
     */
    public static class Msg {
        private String notification_id = "";
        /**
         * typeid and xtypeid are kept as raw strings, and nothing here maps them to kinds.
         */
        private String typeid = "";
        private String xtypeid = "";
        private String author_id = "";
        private String username = "";
        private String avatar = "";
        private String tagname = "";
        private String dateline = "";
        private String msg = "";
        private String url = "";
        /**
         * Stored as an int with no helper, so callers decide what a nonzero value means; it
         * defaults to 0.
         */
        private int unread;
        private boolean offical;
        private List<String> img_list = new ArrayList<>();
        /**
         * These have no defaults and stay null until set, so callers must check them.
         */
        private UserMessageParentInfo parent_info;
        private UserMessageAuthorRelation author_info;

        public String getNotification_id() { return notification_id; }
        public void setNotification_id(String notification_id) { this.notification_id = notification_id; }
        public String getTypeid() { return typeid; }
        public void setTypeid(String typeid) { this.typeid = typeid; }
        public String getXtypeid() { return xtypeid; }
        public void setXtypeid(String xtypeid) { this.xtypeid = xtypeid; }
        public String getAuthor_id() { return author_id; }
        public void setAuthor_id(String author_id) { this.author_id = author_id; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getTagname() { return tagname; }
        public void setTagname(String tagname) { this.tagname = tagname; }
        public String getDateline() { return dateline; }
        public void setDateline(String dateline) { this.dateline = dateline; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getUnread() { return unread; }
        public void setUnread(int unread) { this.unread = unread; }
        public boolean isOffical() { return offical; }
        public void setOffical(boolean offical) { this.offical = offical; }
        public List<String> getImg_list() { return img_list; }
        /**
         * Same null guard as setList: null becomes a fresh empty list.
         */
        public void setImg_list(List<String> img_list) { this.img_list = img_list == null ? new ArrayList<String>() : img_list; }
        public UserMessageParentInfo getParent_info() { return parent_info; }
        public void setParent_info(UserMessageParentInfo parent_info) { this.parent_info = parent_info; }
        public UserMessageAuthorRelation getAuthor_info() { return author_info; }
        public void setAuthor_info(UserMessageAuthorRelation author_info) { this.author_info = author_info; }
    }
}
