/*
 * Holds one article from a user's article list. String setters pass input through
 * TextUtil.filterNull, except views, which defaults to "0". setLastpost scales the incoming time
 * as it stores it.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

public class UserArticle {

    private String photo = "";
    private String title = "";
    private String user_id = "";
    private String username = "";
    private String avatar = "";
    private String replys = "";     // 回帖个数
    private String likes = "";      // 点赞
    private String view_url = "";
    private String views = "";      // 浏览数

    private long lastpost;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getReplys() {
        return replys;
    }

    public void setReplys(String replys) {
        this.replys = TextUtil.filterNull(replys);
    }


    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = TextUtil.filterNull(likes);
    }


    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = TextUtil.filterNull(view_url);
    }


    public long getLastpost() {
        return lastpost;
    }

    /**
     * Multiplies the input by 1000 before storing it; for example, 1500000000 becomes
     * 1500000000000. getLastpost returns the scaled value, so passing that value back in here
     * would scale it a second time.
     */
    public void setLastpost(long publish_time) {
        this.lastpost = publish_time * 1000L;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        // When TextUtil.isEmpty reports the input empty, views becomes "0" so the count shows as
        // zero rather than blank; any other value is stored unchanged.
        if (TextUtil.isEmpty(views)) {
            this.views = "0";
        } else {
            this.views = views;
        }
    }
}
