/*
 * Stores one user from search results and is serializable with a fixed version ID. Most string
 * fields start empty, and most setters pass the value through TextUtil.filterNull. user_auth,
 * user_auth_attestation, bio and isoffical are stored exactly as given. Helper methods build
 * display text and boolean flags from the raw strings.
 */
package com.torbelio.android.jinnang.bean.search;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果中用户列表字段
 */
public class UserItem implements Serializable {

    /**
     * Serialized objects are checked against this ID when read back; changing it makes older
     * serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String user_id  = "";
    private String im_user_id  = "";
    private String username = "";
    private String gender   = "";
    private String title    = "";
    private String avatar   = "";
    private String countries="";
    private String cities="";
    private String user_auth="";            //是否认证用户
    private String user_auth_attestation=""; //认证描述
    private List<String> user_auth_types;

    private String bio="";              // 自我介绍
    /**
     * Defaults to "none", so a new item reports isRelationNone() as true before any setter is
     * called.
     */
    private String relationship  = "none";     //关注状态

    private boolean manual;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = TextUtil.filterNull(im_user_id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = TextUtil.filterNull(gender);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = TextUtil.filterNull(countries);
    }


    public String getCities() {
        return cities;
    }

    public void setCities(String cities) {
        this.cities = TextUtil.filterNull(cities);
    }

    /**
     * Builds one line from title, countries and cities. For example, title "T", countries "3" and
     * cities "10" give "T  |  去过3个国家,去过10个城市".
     */
    public String getUserInfor(){
    	return new StringBuffer().append(getTitle()).append("  |  去过").append(getCountries()).append("个国家,去过").append(getCities()).append("个城市").toString();
    }


    public String getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(String user_auth) {
        this.user_auth = user_auth;
    }

    public String getUser_auth_attestation() {
        return user_auth_attestation;
    }

    public void setUser_auth_attestation(String user_auth_attestation) {
        this.user_auth_attestation = user_auth_attestation;
    }

    public List<String> getUser_auth_types() {
        return user_auth_types;
    }

    public void setUser_auth_types(List<String> user_auth_types) {
        this.user_auth_types = user_auth_types;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getRelationship() {
        return relationship;
    }

    /**
     * Each check compares one exact lowercase string, so at most one of the four is true, and any
     * other value makes all four false.
     */
    public boolean isRelationFans() {
        return "fans".equals(relationship);
    }
    public boolean isRelationFollow() {
        return "following".equals(relationship);
    }
    public boolean isRelationBoth() {
        return "both".equals(relationship);
    }
    public boolean isRelationNone() {
        return "none".equals(relationship);
    }

    public void setRelationship(String relationship) {
        // The value goes through TextUtil.filterEmpty with "none" as its second argument, the same
        // value the field starts with.
        this.relationship = TextUtil.filterEmpty(relationship, "none");
    }



    /**
     * 是否是官方
     */
    public String getIsoffical() {
        return isoffical;
    }

    public void setIsoffical(String isoffical) {
        this.isoffical = isoffical;
    }

    /**
     * TextUtils.equals compares by content and accepts null, so only the exact string "1" counts;
     * the empty default or null gives false.
     */
    public boolean isOffical() {
        return TextUtils.equals("1", isoffical);
    }

    /**
     * Declared after its accessors, which changes nothing at run time; like most fields here it
     * starts as an empty string.
     */
    private String isoffical = "";

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }
}
