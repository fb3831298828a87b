/*
 * Holds one tag response: plain string header fields, an optional activity, the hotel's photo
 * block and a list of posts. The two nested row types, HotelInfoBean and PostItem, both implement
 * HotelTagPostRvAdapter.TagGroupType. Each answers getItemIType with its own constant, so both can
 * share one list and be told apart by type. isActivity looks only at the nested TagActivity's
 * title to decide whether the tag has an activity.
 */
package com.torbelio.android.hotel.bean.biu;

import com.torbelio.android.hotel.adapter.biu.HotelTagPostRvAdapter;
import com.torbelio.android.hotel.bean.post.PostBase;
import java.util.List;

/**
 * A hotel's tag (biu topic): its header, the hotel's official photos and a page of its posts.
 */
public class TagDetail {

    private String tag_id;
    private String tag_name;
    private String type;
    private String desc;
    private String cover;
    private String shared;
    private String hotel_id;
    /**
     * Null when the response has no activity, a case isActivity checks for.
     */
    private TagActivity activity;
    /**
     * The hotel's official photo block, which is also a list row of the official-photo type.
     */
    private HotelInfoBean hotel_info;
    /**
     * The posts of this page. Each is a PostBase tagged with the post item type.
     */
    private List<PostItem> list;
    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShared() {
        return shared;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public TagActivity getActivity() {
        return activity;
    }

    public void setActivity(TagActivity activity) {
        this.activity = activity;
    }

    public HotelInfoBean getHotel_info() {
        return hotel_info;
    }

    public void setHotel_info(HotelInfoBean hotel_info) {
        this.hotel_info = hotel_info;
    }

    public List<PostItem> getList() {
        return list;
    }

    public void setList(List<PostItem> list) {
        this.list = list;
    }

    /** The tag runs an activity when the activity has a title. */
    public boolean isActivity() {
        // False for a null activity, a null title or an empty title. A title of a single space
        // counts as an activity.
        return activity != null && activity.getR_title() != null && activity.getR_title().length() > 0;
    }
    
    public static class TagActivity {

        /**
         * All three fields are plain strings, and only r_title is read here, by isActivity.
         */
        private String r_title;
        private String r_timestr;
        private String url;
        public String getR_title() {
            return r_title;
        }

        public void setR_title(String r_title) {
            this.r_title = r_title;
        }

        public String getR_timestr() {
            return r_timestr;
        }

        public void setR_timestr(String r_timestr) {
            this.r_timestr = r_timestr;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class HotelInfoBean implements HotelTagPostRvAdapter.TagGroupType {

        /**
         * Photo strings of the hotel, null until set and stored as given.
         */
        private List<String> all_photos;
        public List<String> getAll_photos() {
            return all_photos;
        }

        public void setAll_photos(List<String> all_photos) {
            this.all_photos = all_photos;
        }

        @Override
        public int getItemIType() {
            return OFFICIAL_PHOTO_ITEM;
        }
        
    }

    public static class PostItem extends PostBase implements HotelTagPostRvAdapter.TagGroupType {

        /**
         * PostItem adds no fields; it only tags an inherited post with its item type.
         */
        @Override
        public int getItemIType() {
            return BIU_POST_ITEM;
        }
        
    }


}
