/*
 * Holds the Weibo profile fields used for sign-in: id, name and avatar URL. All three default to
 * "" so absent keys read as empty.
 */
package com.torbelio.android.auth.sso.weibo;

/**
 * The Weibo users/show answer: the fields the sign-in keeps.
 */
public class UserInfo {

    private String id                = "";
    private String name              = "";
    private String profile_image_url = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
