/*
 * Serializable single comment on a poi, usable as an IPoiDetailItem entry. String fields start
 * empty, and most setters pass values through TextUtil.filterNull. The useful flag is kept as a
 * "1"/"0" string and can be set from a raw string or from a boolean. The count and photo getters
 * return defaults for missing values.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.dest.poi.IPoiDetailItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 所有点评
 */
public class PoiCommentItem implements Serializable, IPoiDetailItem {

    private static final long serialVersionUID = 1L;

    private String poi_id = "";
    private String comment_id = "";
    /**
     * Star rating is stored as given, with no range check, and is 0 until set.
     */
    private int star;
    private String content = "";
    private String user_id = "";
    private String username = "";
    private String avatar = "";
    private String create_time = "";
    private String useful = "";
    private String useful_count = "";// 有用数，为空时按"0"返回

    private ArrayList<PoiCommentPhoto> photos;

    public PoiCommentItem() {}

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = TextUtil.filterNull(poi_id);
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = TextUtil.filterNull(comment_id);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = TextUtil.filterNull(content);
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = TextUtil.filterNull(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = TextUtil.filterNull(create_time);
    }

    public boolean isUseful() {
        // Only the exact string "1" counts as useful; "0", "", "true" or any other value gives
        // false.
        return "1".equals(useful);
    }

    public void setUseful(String useful) {
        this.useful = TextUtil.filterNull(useful);
    }

    /**
     * The boolean form writes the same "1"/"0" encoding that isUseful reads, so setUseful(true)
     * followed by isUseful() yields true.
     */
    public void setUseful(boolean isUseful) {
        this.useful = isUseful ? "1" : "0";
    }

    public String getUseful_count() {
        // An empty count reads as "0", so callers can parse the result as a number; a value such
        // as "12" is returned unchanged.
        return TextUtil.isEmpty(useful_count) ? "0" : useful_count;
    }

    public void setUseful_count(String useful_count) {
        this.useful_count = TextUtil.filterNull(useful_count);
    }

    public ArrayList<PoiCommentPhoto> getPhotos() {
        // A missing photo list becomes a new zero-capacity list, which is not stored back into the
        // field.
        return photos == null ? new ArrayList<PoiCommentPhoto>(0) : photos;
    }

    public void setPhotos(ArrayList<PoiCommentPhoto> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemIType() {
        return 2;
    }

}
