package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * Home trip item. Unlike DealProduct, filtering happens on write: each setter passes its argument
 * through TextUtil.filterNull and each getter returns the stored field.
 */
public class HomeTrip implements Serializable {

    private static final long serialVersionUID   = 1L;

    /**
     * The empty default applies until a setter runs. Any value that bypasses the setters is never
     * filtered.
     */
    private String            id                 = "";

    private String            photo              = "";

    private String            title              = "";

    private String            lastpost           = "";

    private String            user_id            = "";

    private String            username           = "";

    private String            avatar             = "";

    /**
     * replys, likes and views are counts kept as strings. Callers must parse them, and an empty
     * default will not parse as a number.
     */
    private String            replys             = "";

    private String            likes              = "";

    private String            view_url           = "";

    private String            view_author_url    = "";

    private String            views              = "";

    private String            digest_level       = "";

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        // Filtered here rather than in getId, so anything assigning the field directly skips the
        // filter.
        this.id = TextUtil.filterNull(id);
    }

    /**
     * @return the photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * @param photo
     *            the photo to set
     */
    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    /**
     * @return the lastpost
     */
    public String getLastpost() {
        return lastpost;
    }

    /**
     * @param lastpost
     *            the lastpost to set
     */
    public void setLastpost(String lastpost) {
        this.lastpost = TextUtil.filterNull(lastpost);
    }

    /**
     * @return the user_id
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * @param user_id
     *            the user_id to set
     */
    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    /**
     * @return the avatar
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * @param avatar
     *            the avatar to set
     */
    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    /**
     * @return the replys
     */
    public String getReplys() {
        return replys;
    }

    /**
     * @param replys
     *            the replys to set
     */
    public void setReplys(String replys) {
        this.replys = TextUtil.filterNull(replys);
    }

    /**
     * @return the likes
     */
    public String getLikes() {
        return likes;
    }

    /**
     * @param likes
     *            the likes to set
     */
    public void setLikes(String likes) {
        this.likes = TextUtil.filterNull(likes);
    }

    /**
     * @return the view_url
     */
    public String getView_url() {
        return view_url;
    }

    /**
     * @param view_url
     *            the view_url to set
     */
    public void setView_url(String view_url) {
        this.view_url = TextUtil.filterNull(view_url);
    }

    /**
     * @return the view_author_url
     */
    public String getView_author_url() {
        return view_author_url;
    }

    /**
     * @param view_author_url
     *            the view_author_url to set
     */
    public void setView_author_url(String view_author_url) {
        this.view_author_url = TextUtil.filterNull(view_author_url);
    }

    /**
     * @return the views
     */
    public String getViews() {
        return views;
    }

    /**
     * @param views
     *            the views to set
     */
    public void setViews(String views) {
        this.views = TextUtil.filterNull(views);
    }

    /**
     * @return the digest_level
     */
    public String getDigest_level() {
        return digest_level;
    }

    /**
     * @param digest_level
     *            the digest_level to set
     */
    public void setDigest_level(String digest_level) {
        this.digest_level = TextUtil.filterNull(digest_level);
    }

}
