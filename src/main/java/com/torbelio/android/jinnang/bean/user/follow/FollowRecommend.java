/*
 * Holds a recommended user, that user's follow and official markers, and a list of their posts.
 * IsFollow and isOffical turn the string markers into booleans by comparing them with "1".
 */
package com.torbelio.android.jinnang.bean.user.follow;

import android.text.TextUtils;

import com.torbelio.android.jinnang.bean.post.PostItem;

import java.util.List;

/**
 * A user recommended to follow, with a few of their posts ("bius").
 */
public class FollowRecommend {

    private String uid = "";
    private String username = "";
    private String avatar = "";
    private String bio = "";
    private String isoffical = "";
    private String isFollow = "";
    /**
     * Unlike the string fields, bius has no default and stays null until setBius, so callers must
     * check it before iterating.
     */
    private List<PostItem> bius;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getBio() { return bio; }
    public void setBio(String bio) { this.bio = bio; }
    public String getIsoffical() { return isoffical; }
    public void setIsoffical(String isoffical) { this.isoffical = isoffical; }
    public String getIsFollow() { return isFollow; }
    public void setIsFollow(String isFollow) { this.isFollow = isFollow; }
    public List<PostItem> getBius() { return bius; }
    public void setBius(List<PostItem> bius) { this.bius = bius; }

    /**
     * Only "1" counts as followed.
     */
    public boolean IsFollow() {
        // TextUtils.equals handles null, so a null or "0" marker gives false; getIsFollow still
        // returns the raw string.
        return TextUtils.equals("1", isFollow);
    }

    public boolean isOffical() {
        return TextUtils.equals("1", isoffical);
    }
}
