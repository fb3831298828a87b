/*
 * Describes one point on a recommended route: its POI identity, names, photo, grade, coordinates,
 * suggested stay and distance to the next point. It also carries flags for where the point sits in
 * the route and a per-item loading status. String setters pass values through TextUtil.filterNull,
 * while int and boolean setters store values as given. recommend and planto are stored as ints but
 * read back as booleans, where only 1 counts as true.
 */
package com.torbelio.android.jinnang.bean.onway;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class RouteRecommend implements Serializable {
    private int cate_id; //景点分类id
    private String cate_name = ""; //景点分类名字
    private String photo = ""; //景点图
    private int poi_id; //对应poi_id
    private String chinese_name = ""; //景点中文名称
    private String english_name = ""; //景点英文名称
    private int grade; //景点的评分
    /**
     * getRecommend is true only for exactly 1, so values such as 2 or -1 read as false; planto
     * below follows the same rule.
     */
    private int recommend; //是否推荐
    private int planto; //是否已规划过
    private String arrival_time = ""; //达到时间
    /**
     * Minutes, per the field comment; nothing here converts it.
     */
    private int duration; //建议时长 分钟
    /**
     * Latitude and longitude stay strings and are never parsed here.
     */
    private String lat = ""; //坐标纬
    private String lon = ""; //坐标经
    private String next_poi_distance = ""; //下一个点距离

    private boolean beento; //是否去过
    /**
     * theFirst and theLast are set by the caller; this class never derives them from the point's
     * position in a list.
     */
    private boolean theFirst; //是第一个点
    private boolean theLast; //是最后一个点
    /**
     * Starts at NONE and changes only through setItemStatus.
     */
    private ItemStatusEnum itemStatus = ItemStatusEnum.NONE;

    /**
     * Nothing here enforces an order of states; any value can be set from any other.
     */
    public static enum ItemStatusEnum {
        NONE, LOADING, EMPTY, FAILED, SUCCESS
    }


    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(int poi_id) {
        this.poi_id = poi_id;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        // Unlike the field initializers, values arriving through setters pass through
        // TextUtil.filterNull; the other string setters do the same.
        this.chinese_name = TextUtil.filterNull(chinese_name);
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = TextUtil.filterNull(cate_name);
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = TextUtil.filterNull(english_name);
    }

    public boolean getRecommend() {
        // For example, recommend = 1 returns true and recommend = 0 returns false.
        return recommend == 1;
    }

    /**
     * Takes the raw int while the getter returns a boolean, so this getter and setter pair do not
     * share a type.
     */
    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public boolean getPlanto() {
        return planto == 1;
    }

    public void setPlanto(int planto) {
        this.planto = planto;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = TextUtil.filterNull(arrival_time);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public String getNext_poi_distance() {
        return next_poi_distance;
    }

    public void setNext_poi_distance(String next_poi_distance) {
        this.next_poi_distance = TextUtil.filterNull(next_poi_distance);
    }

    public boolean isBeento() {
        return beento;
    }

    public void setBeento(boolean beento) {
        this.beento = beento;
    }

    public boolean isTheFirst() {
        return theFirst;
    }

    public void setTheFirst(boolean theFirst) {
        this.theFirst = theFirst;
    }

    public boolean isTheLast() {
        return theLast;
    }

    public void setTheLast(boolean theLast) {
        this.theLast = theLast;
    }

    public ItemStatusEnum getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(ItemStatusEnum itemStatus) {
        this.itemStatus = itemStatus;
    }
}
