/*
 * Holds one nearby person from a list response, with every value kept as text, including gender,
 * coordinates and distance. Each field starts as an empty string, and each setter passes its input
 * through TextUtil.filterNull before storing it, so the getter for a field that was never set
 * returns that empty string. isGenderMan, isGenderWomen and isFollowing read gender and
 * follow_status by exact string comparison.
 */
package com.torbelio.android.jinnang.bean.onway;

import com.rentalor.util.TextUtil;

/*******************************************************************************
 * 附近的人
 ******************************************************************************/
public class PeopleAround {
    private String id = "";// [string]通行人id
    private String username = "";// [string]通行人名称
    /**
     * Its note says int, but the value is stored as text. The gender checks below match only the
     * exact strings "1" and "2", so "" or " 1" makes both of them return false.
     */
    private String gender = "";// [int]通行人性别(1男2女)
    /**
     * Latitude and longitude stay strings here, so callers must parse them before doing any map or
     * distance math.
     */
    private String lat = "";// [string]纬度值(系统坐标)
    private String lon = "";// [string]经度值(系统坐标)
    private String follow_status = "";// [string]通行人和用户的关注关系(none|following|followed|mutualfollowing)/无关注/已关注/被关注/互相关注
    /**
     * Kept as text exactly as received; nothing in this class parses it into a number.
     */
    private String distance = "";// [string]和用户间的距离,根据系统定位坐标系计算
    private String avatar = "";// [string]通行人头像

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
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

    public boolean isGenderMan() {
        return "1".equals(gender);
    }

    public boolean isGenderWomen() {
        return "2".equals(gender);
    }

    public void setGender(String gender) {
        this.gender = TextUtil.filterNull(gender);
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = TextUtil.filterNull(lat);
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = TextUtil.filterNull(lon);
    }

    public String getFollow_status() {
        return follow_status;
    }

    /**
     * 是否关注
     *
     * @return
     */
    public boolean isFollowing() {
        // This is true for "following" and "mutualfollowing", the two states in which the user
        // follows that person.
        return "following".equals(follow_status) || "mutualfollowing".equals(follow_status);
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = TextUtil.filterNull(follow_status);
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = TextUtil.filterNull(distance);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

}
