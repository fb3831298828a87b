/*
 * Holds a city's home-page data: names, tabs, pictures, map settings, counters and topic groups.
 * Many counts and switches arrive as strings, and helper methods turn them into booleans either by
 * parsing a number or by comparing with "1". The nested CityCompanion and CityPostGroup also act
 * as typed list rows through IMainPostItem, while CityBiuTab is a plain key and name pair.
 */
package com.torbelio.android.hotel.bean.channel;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityHomeBean implements Serializable{

    private String city_id;
    private String cnname;
    /**
     * May be null; toString counts it through CollectionUtil.size.
     */
    private List<CityBiuTab> tabs;
    private String city_tag_id;
    private String thread_digest_num ;
    private String guide_number;
    private String together_num;
    private CityCompanion companion;
    // 话题列表
    private List<CityPostGroup> postgroup;
    private String has_post;
    private String enname;
    private List<String> city_pic;
    private String city_map;
    private String poi_map_switch;
    private String has_trip;
    //目的地id
    private String country_id;


    /**
     * Trip tabs show when the digest count parses above zero, using NumberUtil.parseInt with 0 as
     * the fallback argument; for example "3" gives true and "0" gives false.
     */
    public boolean isHaveTripTabs() {
        return NumberUtil.parseInt(getThread_digest_num(), 0) > 0;
    }

    /**
     * The threshold is five: "5" gives true and "4" gives false, parsed with the same fallback
     * argument 0 as above.
     */
    public boolean isHaveTogether() {
        return NumberUtil.parseInt(getTogether_num(), 0) >= 5;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCnname() {
        return cnname;
    }

    /**
     * Prefers the Chinese name and falls back to enname when TextUtil.isEmpty reports cnname
     * empty; for example cnname "" with enname "Paris" gives "Paris".
     */
    public String getName() {
        return TextUtil.isEmpty(cnname) ? enname : cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getCity_tag_id() {
        return city_tag_id;
    }

    public void setCity_tag_id(String city_tag_id) {
        this.city_tag_id = city_tag_id;
    }

    public List<CityBiuTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<CityBiuTab> tabs) {
        this.tabs = tabs;
    }


    public CityCompanion getCompanion() {
        return companion;
    }

    public void setCompanion(CityCompanion companion) {
        this.companion = companion;
    }


    /**
     * Never returns null: a missing list yields a fresh empty ArrayList on each call, so items
     * added to that returned list are not kept by this object; call setPostgroup to store a list.
     */
    public List<CityPostGroup> getPostgroup() {
        return postgroup == null ? new ArrayList<CityPostGroup>() : postgroup;
    }

    public void setPostgroup(List<CityPostGroup> postgroup) {
        this.postgroup = postgroup;
    }


    public String getThread_digest_num() {
        return thread_digest_num;
    }

    public void setThread_digest_num(String thread_digest_num) {
        this.thread_digest_num = thread_digest_num;
    }

    public String getGuide_number() {
        return guide_number;
    }

    public void setGuide_number(String guide_number) {
        this.guide_number = guide_number;
    }

    public String getTogether_num() {
        return together_num;
    }

    public void setTogether_num(String together_num) {
        this.together_num = together_num;
    }

    public String getHas_post() {
        return has_post;
    }

    public void setHas_post(String has_post) {
        this.has_post = has_post;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public List<String> getCity_pic() {
        return city_pic;
    }

    public void setCity_pic(List<String> city_pic) {
        this.city_pic = city_pic;
    }

    /**
     * Only the exact string "1" counts as true; "0", "true" or null all give false.
     */
    public boolean isHasPost(){
        return "1".equals(has_post);
    }

    public String getCity_map() {
        return city_map;
    }

    public void setCity_map(String city_map) {
        this.city_map = city_map;
    }

    public String getPoi_map_switch() {
        return poi_map_switch;
    }

    /**
     * Same rule as isHasPost: only "1" turns the POI map switch on.
     */
    public boolean isPoiMapSwitch() {
        return "1".equals(poi_map_switch);
    }

    public void setPoi_map_switch(String poi_map_switch) {
        this.poi_map_switch = poi_map_switch;
    }

    public String getHas_trip() {
        return has_trip;
    }

    public void setHas_trip(String has_trip) {
        this.has_trip = has_trip;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * A tab entry pairing a key with its display name.
     */
    public static class CityBiuTab implements Serializable{
        /**
         * key : strategy
         * name : 攻略
         */

        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Companion summary holding a post count and an avatar list, listed as a post row.
     */
    public static class CityCompanion implements Serializable,IMainPostItem {
        private String post_number;
        private List<String> avatar_list;

        public String getPost_number() {
            return post_number;
        }

        public void setPost_number(String post_number) {
            this.post_number = post_number;
        }

        public List<String> getAvatar_list() {
            return avatar_list;
        }

        public void setAvatar_list(List<String> avatar_list) {
            this.avatar_list = avatar_list;
        }

        @Override
        public int getItemIType() {
            // A literal row type rather than a named constant; CityPostGroup returns 10.
            return 9;
        }
    }

    /**
     * A topic group with id, name, count, description and cover images, plus an index for the view
     * background.
     */
    public static class CityPostGroup implements Serializable ,IMainPostItem{

        private String id;
        private String name;
        private String number;
        private String info;
        private List<String> cover_list;
        //view 背景
        private int mItemBgIndex;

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<String> getCover_list() {
            return cover_list;
        }

        public void setCover_list(List<String> cover_list) {
            this.cover_list = cover_list;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * An int, so it reads 0 until setmItemBgIndex is called.
         */
        public int getmItemBgIndex() {
            return mItemBgIndex;
        }

        public void setmItemBgIndex(int mItemBgIndex) {
            this.mItemBgIndex = mItemBgIndex;
        }

        @Override
        public int getItemIType() {
            return 10;
        }
    }

    /**
     * Compact debug text; for example city 12 with tag 7 and two tabs prints "cityId:12 tagId:7
     * tabs:2".
     */
    @Override
    public String toString() {
        return "cityId:" + getCity_id() + " tagId:" + getCity_tag_id() + " tabs:" + CollectionUtil.size(getTabs());
    }
}
