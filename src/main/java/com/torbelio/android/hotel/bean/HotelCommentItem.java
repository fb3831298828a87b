/*
 * Holds one hotel review for the hotel item list: reviewer ids and name, avatar, grade, text, time
 * and photos. setComment_photos keeps the photo objects and also copies each photo's pic into
 * commentPhotos, so commentPhotos is filled only when that setter is used. getItemIType gives the
 * code 9 for this entry.
 */
package com.torbelio.android.hotel.bean;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentItem implements IMainHotelItem {

    private int                        id;

    private int                        uid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * The int is multiplied by the long 1000L, so the product is computed in long and cannot
     * overflow int; for example, 1500000000 becomes 1500000000000.
     */
    public long getComment_time() {
        return comment_time * 1000L;
    }

    public void setComment_time(int comment_time) {
        this.comment_time = comment_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = TextUtil.filterNull(user_name);
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = TextUtil.filterNull(comment_content);
    }

    /**
     * Returns a new empty list when none is set, so callers need no null check.
     */
    public List<HotelCommentPhoto> getComment_photos() {
        if (comment_photos == null) {
            return new ArrayList<>();
        }
        return comment_photos;
    }

    public void setComment_photos(ArrayList<HotelCommentPhoto> comment_photos) {
        this.comment_photos = comment_photos;
        setCommentPhotos(comment_photos);
    }

    /**
     * Appends each photo's pic to commentPhotos. Entries from earlier calls are kept, and nothing
     * is added for an empty list.
     */
    private void setCommentPhotos(ArrayList<HotelCommentPhoto> comment_photos) {
        if (CollectionUtil.isNotEmpty(comment_photos)) {
            for (HotelCommentPhoto photo : comment_photos) {
                commentPhotos.add(photo.getPic());
            }
        }
    }

    public ArrayList<String> getCommentPhotos() {
        return commentPhotos;
    }

    public String getFormatTime() {
        return "";
    }

    public String getComment_timestr() {
        return comment_timestr;
    }

    public void setComment_timestr(String comment_timestr) {
        this.comment_timestr = comment_timestr;
    }

    private int                        comment_time;
    private int                        grade;
    private String                     avatar  = "";
    private String                     user_name = "";
    private String                     comment_content = "";
    private String                     comment_timestr = "";
    private List<HotelCommentPhoto> comment_photos;
    /**
     * Starts empty and is filled only by setCommentPhotos.
     */
    private ArrayList<String>          commentPhotos = new ArrayList<>();

    @Override
    public int getItemIType() {
        return 9;
    }
}
