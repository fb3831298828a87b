/*
 * Models a city home page response and turns its raw string flags and counts into booleans the
 * page can use. Most fields are strings that helper methods compare or parse: has_post,
 * poi_map_switch and new_poi_list are matched against "1", digest and companion counts are checked
 * against numeric thresholds, and the int fields shared and white_list_city are compared directly.
 * The nested Feiyan, CityPostGroup and CityCompanion types also implement IMainPostItem, each with
 * a fixed item type, so they can sit in one item list with other post items. CityBiuTab is a plain
 * name and key pair.
 */
package com.torbelio.android.jinnang.bean.dest.city;

import android.text.TextUtils;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.bean.dest.MainDestIconListData;
import com.torbelio.android.jinnang.bean.dest.country.DestBiuTabData;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Serializable, so the nested bean types used as fields here must stay Serializable, or
 * serializing an instance fails.
 */
public class CityHomeBean implements Serializable {

    // [城市名]
    private String               city_id;
    private String               cnname;
    private String               city_tag_id;
    private String               country_id;
    // [顶部]
    private String               thread_digest_num;
    private String               guide_number;
    private String               together_num;
    private String               biu_num;
    private List<String>         biu_avatar_list;
    private List<PostItem>       hp_list;
    private String               has_post;    // 是否有帖子 1=有, 0=无
    private String               enname;
    private List<String>         city_pic;
    private String               city_map;
    private String               poi_map_switch; // 是否开启旅行地图 1=开启 其他=不开启
    private String               has_trip;    // 是否显示行程, 1=显示
    private String               new_poi_list; // 新接口展示
    private int                  shared; //是否已经加入了Biu(1：是 0：否)
	private int                  white_list_city; //是否是 评论版块 开放的城市( 1 表示当前城市有topic帖子 其他 表示无)
    // [图标]
    private List<MainDestIconListData.Icon> icon_list;
    private CityCompanion        companion;   // 旅伴
    private List<CityPostGroup>  postgroup;   // 精华游记合集
    // 新 POI
    private List<CityTopPoiDataV2.POISectionData> poi_list;
    // [TabList]
    private List<CityBiuTab>     tabs;
    private List<DestBiuTabData.Tab> tag_list;
    /**
     * Section whose visibility the page decides through Feiyan.isOpen rather than through a flag
     * on this class.
     */
    private Feiyan               feiyan;

    public Feiyan getFeiyan() {
        return feiyan;
    }

    public void setFeiyan(Feiyan feiyan) {
        this.feiyan = feiyan;
    }

    /**
     * Parses the digest count with 0 as the fallback. For example, "3" gives true, while "0" or an
     * unparsable value gives false.
     */
    public boolean isHaveTripTabs() {
        return NumberUtil.parseInt(getThread_digest_num(), 0) > 0;
    }

    /**
     * TextUtils.equals accepts null, so a missing flag gives false. Only the exact string "1"
     * turns the new POI list on.
     */
    public boolean isShowNewPoiList() {
        return TextUtils.equals("1", new_poi_list);
    }

    //是否有旅伴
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
     * Returns the Chinese name when TextUtil.isEmpty reports it as non-empty; otherwise returns
     * enname, which may itself be null.
     */
    public String getName() {
        if (TextUtil.isEmpty(cnname)) {
            return enname;
        } else {
            return cnname;
        }
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getCity_tag_id() {
        return city_tag_id;
    }

    public int getWhite_list_city() {
        return white_list_city;
    }

    public void setWhite_list_city(int white_list_city) {
        this.white_list_city = white_list_city;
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
     * A null field yields a fresh empty list that is never stored, so adding items to it does not
     * change this bean.
     */
    public List<CityPostGroup> getPostgroup() {
        return postgroup == null ? new ArrayList<>() : postgroup;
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

    /**
     * 格式：%s人正在此地旅行
     */
    public String getBiu_num() {
        return String.format(Locale.getDefault(), "%s人正在此地旅行", biu_num);
    }

    public void setBiu_num(String biu_num) {
        this.biu_num = biu_num;
    }

    public List<String> getBiu_avatar_list() {
        return biu_avatar_list;
    }

    public void setBiu_avatar_list(List<String> biu_avatar_list) {
        this.biu_avatar_list = biu_avatar_list;
    }

    public List<PostItem> getHp_list() {
        return hp_list;
    }

    public void setHp_list(List<PostItem> hp_list) {
        this.hp_list = hp_list;
    }

    public List<DestBiuTabData.Tab> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<DestBiuTabData.Tab> tag_list) {
        this.tag_list = tag_list;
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

    public List<MainDestIconListData.Icon> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<MainDestIconListData.Icon> icon_list) {
        this.icon_list = icon_list;
    }

    public void setCity_pic(List<String> city_pic) {
        this.city_pic = city_pic;
    }

    /**
     * Calling equals on the literal avoids a NullPointerException: a null has_post gives false.
     */
    public boolean isHasPost() {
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
     * Only "1" turns the map on; null or any other value leaves it off.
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

    public void setNew_poi_list(String new_poi_list) {
        this.new_poi_list = new_poi_list;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public int getShared() {
        return shared;
    }

    /**
     * Any positive value counts as joined, not only 1.
     */
    public boolean hasBiu() {
        return shared > 0;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    /**
     * The getter is named with a _v2 suffix while the setter is setPoi_list, so code that pairs
     * accessors by name will not match these two.
     */
    public List<CityTopPoiDataV2.POISectionData> getPoi_list_v2() {
        return poi_list;
    }

    public void setPoi_list(List<CityTopPoiDataV2.POISectionData> poi_list) {
        this.poi_list = poi_list;
    }

    @Override
    public String toString() {
        // Reports only the ids and the number of tabs, through CollectionUtil.size, not the tab
        // contents.
        return "cityId:" + getCity_id() + " tagId:" + getCity_tag_id() + " tabs:" + CollectionUtil.size(getTabs());
    }

    /**
     * Tests for exactly 1, unlike hasBiu, which accepts any positive value.
     */
    public boolean isInWhiteList() {
        return white_list_city == 1;
    }

    /**
     * Linked section with a skip URL and an index of title and picture entries. getItemIType
     * returns 49 whatever the data holds.
     */
    public static class Feiyan implements Serializable, IMainPostItem {

        private String   skip_url;
        private DataBean data;

        public String getSkip_url() {
            return skip_url;
        }

        public void setSkip_url(String skip_url) {
            this.skip_url = skip_url;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public boolean isOpen() {
            // Open only when data is present and its index list is non-empty. For example, data
            // with an empty index gives false.
            return data != null && CollectionUtil.isNotEmpty(data.getIndex());
        }

        @Override
        public int getItemIType() {
            return 49;
        }

        public static class DataBean implements Serializable {
            private List<IndexBean> index;

            public List<IndexBean> getIndex() {
                return index;
            }

            public void setIndex(List<IndexBean> index) {
                this.index = index;
            }

            public static class IndexBean implements Serializable {

                private String title;
                private String pic;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }

    /**
     * One post group, with an id, a name, a count, cover images and info text. It serves as a list
     * item of type 10.
     */
    public static class CityPostGroup implements Serializable, IMainPostItem {

        private String       id;
        private String       name;
        private String       number;
        private List<String> cover_list;
        private String       info;
        /**
         * A background index with no matching field in the other data. It stays 0 until
         * setmItemBgIndex is called.
         */
        private int          mItemBgIndex;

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
     * Companion block holding avatar URLs and a post count. It serves as a list item of type 9.
     */
    public static class CityCompanion implements Serializable, IMainPostItem {

        private List<String> avatar_list;
        private String       post_number;

        public List<String> getAvatar_list() {
            return avatar_list;
        }

        public void setAvatar_list(List<String> avatar_list) {
            this.avatar_list = avatar_list;
        }

        public String getPost_number() {
            return post_number;
        }

        public void setPost_number(String post_number) {
            this.post_number = post_number;
        }

        @Override
        public int getItemIType() {
            return 9;
        }
    }

    /**
     * Tab entry pairing a display name with a key. Unlike the other nested types, it does not
     * implement IMainPostItem.
     */
    public static class CityBiuTab implements Serializable {

        private String name;
        private String key;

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

}
