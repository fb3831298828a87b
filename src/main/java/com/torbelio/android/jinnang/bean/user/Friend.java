/*
 * Describes another user in a friend or follower list: identity, avatar, profile counts and a
 * relationship value. Gender, relationship and the official flag are stored as strings and read
 * through boolean helpers that match exact codes. relationship starts as "none", and its setter
 * passes input through TextUtil.filterEmpty with "none" as the fallback argument.
 */
package com.torbelio.android.jinnang.bean.user;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

public class Friend {
    private String user_id = "";
    private String im_user_id = "";
    private String username = "";
    private String gender = "";
    private String avatar = "";
    /**
     * both_follow and manual are plain booleans set directly, separate from the relationship
     * string.
     */
    private boolean both_follow;
    private boolean manual;
    /**
     * Starts as "none", so isRelationNone is true before any setter runs.
     */
    private String relationship = "none";

    private String countries = "";
    private String cities = "";
    private String title = "";
    private String user_auth = "";

    private String user_auth_attestation = "";

    /**
     * Counts such as fans and biucounts are kept as strings, not numbers.
     */
    private String fans = "";
    private String biucounts = "";
    private String age = "";
    private String isoffical = "";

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

    /**
     * @return true: 男
     */
    public boolean isMan() {
        // Only "1" matches; an empty or unknown gender makes both isMan and isWomen false.
        return "1".equals(gender);
    }

    /**
     * @return true: 女
     */
    public boolean isWomen() {
        return "2".equals(gender);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public boolean isBoth_follow() {
        return both_follow;
    }

    public void setBoth_follow(boolean both_follow) {
        this.both_follow = both_follow;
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

    public String getRelationship() {
        return relationship;
    }

    /**
     * Each relationship check compares exact lowercase strings: "fans", "following", "both" or
     * "none"; any other value makes all four checks false.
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
        // Passes "none" as the fallback argument to TextUtil.filterEmpty, the same value the field
        // starts with.
        this.relationship = TextUtil.filterEmpty(relationship, "none");
    }

    public String getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(String user_auth) {
        // This setter and those for user_auth_attestation, title, fans, biucounts, age and
        // isoffical store input unfiltered, so those fields can become null.
        this.user_auth = user_auth;
    }

    public String getUser_auth_attestation() {
        return user_auth_attestation;
    }

    public void setUser_auth_attestation(String user_auth_attestation) {
        this.user_auth_attestation = user_auth_attestation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getBiucounts() {
        return biucounts;
    }

    public void setBiucounts(String biucounts) {
        this.biucounts = biucounts;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsoffical() {
        return isoffical;
    }

    public void setIsoffical(String isoffical) {
        this.isoffical = isoffical;
    }

    public boolean isOffical() {
        // TextUtils.equals accepts null, so a null isoffical gives false rather than an exception;
        // only "1" yields true.
        return TextUtils.equals("1", isoffical);
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }
}
