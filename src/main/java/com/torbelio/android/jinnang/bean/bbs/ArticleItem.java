/*
 * Serializable list row for a forum article that extends CommonPostItem and also fills several of
 * its base-class fields. Most setters store a value through TextUtil.filterNull. setUsername,
 * setReplys, setViews and setLastpost also push the value into the base class as author, right
 * count, left count and timestamp, so code reading those base fields sees them only after these
 * setters have run. Digest and top status are derived from the stored strings on each call.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

@SuppressWarnings({ "WeakerAccess", "unused" })
public class ArticleItem extends CommonPostItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String            photo            = "";
    private String            id               = "";
    private String            digest_level     = "";
    private String            is_top           = "";
    private String            user_id          = "";
    private String            username         = "";
    private String            avatar           = "";
    private String            replys           = "";
    private String            likes            = "";
    private String            views            = "";
    private String            view_url         = "";
    private long              lastpost;
    private long publish_time;
    private int forum_type;

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publishTime) {
        this.publish_time = publishTime;
    }

    public int getForum_type() {
        return forum_type;
    }

    public void setForum_type(int type) {
        this.forum_type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String value) {
        this.id = TextUtil.filterNull(value);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String value) {
        this.photo = TextUtil.filterNull(value);
    }

    public String getDigest_level() {
        return digest_level;
    }

    public void setDigest_level(String value) {
        this.digest_level = TextUtil.filterNull(value);
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String value) {
        this.is_top = TextUtil.filterNull(value);
    }

    public long getLastpost() {
        return lastpost;
    }

    public void setLastpost(long value) {
        this.lastpost = value;
        // The multiplication is done in long arithmetic, so 1,500,000,000 becomes
        // 1,500,000,000,000 without int overflow before it is stored as the base timestamp.
        setTimeStamp(lastpost * 1000);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String value) {
        this.user_id = TextUtil.filterNull(value);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = TextUtil.filterNull(value);
        // The base author receives the argument as passed, not the filtered copy stored in
        // username.
        setAuthor(value);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String value) {
        this.avatar = TextUtil.filterNull(value);
    }

    public String getReplys() {
        return replys;
    }

    public void setReplys(String value) {
        this.replys = TextUtil.filterNull(value);
        // Replies fill the base right count; like setAuthor above, it receives the unfiltered
        // argument.
        setRightCount(value);
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String value) {
        this.likes = TextUtil.filterNull(value);
    }

    public String getViews() {
        return views;
    }

    public void setViews(String value) {
        this.views = TextUtil.filterNull(value);
        // Views fill the base left count, also with the unfiltered argument.
        setLeftCount(value);
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String value) {
        this.view_url = TextUtil.filterNull(value);
    }


    /**
     * 是否是精华帖
     * @return 是否是精华帖
     */
    @Override
    public boolean isDigest() {
        // Any level other than exactly "0" counts as digest, so "1" and "2" both return true.
        return !"0".equals(digest_level);
    }

    /**
     * 是否是置顶
     * @return 是否是置顶
     */
    @Override
    public boolean isTop() {
        // Only the exact strings "1" and "true" mark a pinned post; "0", "false" or "TRUE" return
        // false.
        return "1".equals(is_top) || "true".equals(is_top);
    }
}
