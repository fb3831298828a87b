/*
 * Pairs one UserProfile with a list of UserArticle items so both travel as a single result; the
 * setters store what they are given, and either field stays null until set.
 */
package com.torbelio.android.jinnang.bean.user;

import com.torbelio.android.jinnang.bean.user.userCenter.UserArticle;

import java.util.List;

/**
 * 用户资料及用户的文章
 */
public class UserProfileFetch {

    private UserProfile profile;
    private List<UserArticle> articleList;


    public void setArticleList(List<UserArticle> articleList) {
        this.articleList = articleList;
    }

    public List<UserArticle> getArticleList() {
        return articleList;
    }


    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public UserProfile getProfile() {
        return profile;
    }

}
