/*
 * Holds a post's display fields as strings and its flags as ints, and turns them into answers the
 * lists can use: getLikesInt parses the like count, and the is and has methods test the int flags.
 * Each flag counts as set only when it equals exactly 1, or 2 for type, so 0, an unset field and
 * any other value all read as false. The flag fields have setters and boolean readers but no raw
 * getters.
 */
package com.torbelio.android.hotel.bean.post;

import java.util.List;

/**
 * A post (biu) as the hotel lists show it: cover, author, likes and kind.
 */
public class PostBase {

    private String id;
    private String title;
    private String cover;
    private String sub_cover;
    private String avator;
    private String username;
    private String group_name;
    private String share_url;
    private String likes;
    /**
     * Stored as given; it may be null, and nothing here ties it to cover or sub_cover.
     */
    private List<UgcImageInfo> img_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSub_cover() {
        return sub_cover;
    }

    public void setSub_cover(String sub_cover) {
        this.sub_cover = sub_cover;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public List<UgcImageInfo> getImg_info() {
        return img_info;
    }

    public void setImg_info(List<UgcImageInfo> img_info) {
        this.img_info = img_info;
    }

    /** 1 when the current user likes the post. */
    private int has_liked;
    /** 1 photo, 2 video. */
    private int type;
    /**
     * has_voice and the flags after it follow the rule of has_liked: 1 means yes, and anything
     * else, including the default 0, means no.
     */
    private int has_voice;
    private int is_fullview;
    private int is_square;
    private int is_group;
    
    /**
     * Parses likes as a whole int. "12" gives 12, while null, text such as "1.2k", padded text
     * such as " 12", or a number beyond int range all throw NumberFormatException and give 0.
     */
    public int getLikesInt() {
        try {
            return Integer.parseInt(likes);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    
    public boolean isLiked() {
        return has_liked == 1;
    }
    
    public void setHas_liked(int has_liked) {
        this.has_liked = has_liked;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * Any type other than 2, including 1 and the default 0, reads as not a video.
     */
    public boolean isVideo() {
        return type == 2;
    }
    
    public void setHas_voice(int has_voice) {
        this.has_voice = has_voice;
    }
    
    public boolean hasVoice() {
        return has_voice == 1;
    }
    
    public void setIs_fullview(int is_fullview) {
        this.is_fullview = is_fullview;
    }
    
    public boolean isFullView() {
        return is_fullview == 1;
    }
    
    public void setIs_square(int is_square) {
        this.is_square = is_square;
    }
    
    public boolean isSquare() {
        return is_square == 1;
    }
    
    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }
    
    public boolean isGroup() {
        return is_group == 1;
    }
    
}
