/*
 * Models one forum photo article. fastjson fills it through its setters, the app reads it through
 * getters and a few derived checks, and it moves between Android components as a Parcelable. Most
 * string setters pass their input through TextUtil.filterNull, and the string fields start as ""
 * (or "0" for the two time strings), so display code can expect those values to be present.
 * writeToParcel and the Parcel constructor form one pair that must list every field in the same
 * order with the same types.
 */
package com.torbelio.android.jinnang.bean.bbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;

import java.util.List;

/**
 * Some fields can hold null. user_auth, photoarr and abstract_content have no initializer. The
 * setters for likes, publish_timestr, fname, favorites, photoarr and abstract_content store their
 * input unchanged. Check these before dereferencing them.
 */
public class BbsPhotoArticleItem implements Parcelable {

    private String id = "";
    private String photo = "";
    private boolean is_top;
    private int digest_level;
    private int heated_discuss;
    private String title = "";
    private long lastpost;
    private String user_id = "";
    private String username = "";
    private String avatar = "";
    private String replys = "";     // 回帖个数
    private String likes = "";      // 点赞
    private String views = "";      // 浏览数
    private String view_url = "";
    private String city_str = "";
    /**
     * start_time and end_time are kept as strings; their setters hand TextUtil.filterEmpty a "0"
     * fallback that matches this default.
     */
    private String start_time = "0";
    private String end_time = "0";
    private String content = "";
    private long publish_time;
	private String publish_timestr = "";
    private int forum_type;
    private String user_auth;
    private List<String> photoarr;
    private String fid = "";
    private String forum_name = "";
    private String type = "";
    private String city_format = "";
    private int home_focus;
    private String abstract_content;
    private String fname = "";
    private String favorites = "";


    /**
     * Builds an empty instance for the setters to fill. The Parcel constructor below is a separate
     * path that skips the setters.
     */
    public BbsPhotoArticleItem() {
    }

    public String getUser_auth() {
        return user_auth;
    }

    public void setUser_auth(String user_auth) {
        this.user_auth = user_auth;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFid() {
        return fid;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getForum_name() {
        return forum_name;
    }

    public String getCity_format() {
        return city_format;
    }

    public void setCity_format(String city_format) {
        this.city_format = city_format;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * The fastjson annotation lets either a "photo" or a "cover" key in the JSON fill this field.
     */
    @JSONField(name = "photo", alternateNames = {"photo", "cover"})
    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public int getDigest_level() {
        return digest_level;
    }

    /**
     * Maps digest_level to a drawable. 1, 2 and 3 each get their own icon; every other value,
     * including 0 and negatives, falls to the generic ic_bbs_article_best. For example, level 2
     * gives ic_bbs_article_best2 and level 4 gives ic_bbs_article_best. Because 0 still yields an
     * icon, this method does not tell whether the article is a digest; isDigest does.
     */
    public int getDigestLevelResId() {
        switch (getDigest_level()) {
            case 1:
                return R.drawable.ic_bbs_article_best1;
            case 2:
                return R.drawable.ic_bbs_article_best2;
            case 3:
                return R.drawable.ic_bbs_article_best3;
            default:
                return R.drawable.ic_bbs_article_best;
        }
    }

    public void setDigest_level(int digest_level) {
        this.digest_level = digest_level;
    }

    public int getHeated_discuss() {
        return heated_discuss;
    }

    public void setHeated_discuss(int heated_discuss) {
        this.heated_discuss = heated_discuss;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public long getLastpost() {
        return lastpost;
    }

    public void setLastpost(long lastpost) {
        this.lastpost = lastpost;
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

    /**
     * Accepts both the "avator" and the "avatar" JSON key, so either spelling fills avatar.
     */
    @JSONField(name = "avatar", alternateNames = {"avator", "avatar"})
    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }

    public String getReplys() {
        return replys;
    }

    public void setReplys(String replys) {
        this.replys = TextUtil.filterNull(replys);
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = TextUtil.filterNull(views);
    }

    public String getView_url() {
        return view_url;
    }

    /**
     * Either a "view_url" or a "url" key in the JSON fills this field.
     */
    @JSONField(name = "view_url", alternateNames = {"view_url", "url"})
    public void setView_url(String view_url) {
        this.view_url = TextUtil.filterNull(view_url);
    }

    public long getPublish_time() {
        return publish_time;
    }

    public String getPublish_timestr() {
        return publish_timestr;
    }

    public void setPublish_timestr(String publish_timestr) {
        this.publish_timestr = publish_timestr;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public int getForum_type() {
        return forum_type;
    }

    public void setForum_type(int forum_type) {
        this.forum_type = forum_type;
    }

    public List<String> getPhotoarr() {
        return photoarr;
    }

    public void setPhotoarr(List<String> photoarr) {
        this.photoarr = photoarr;
    }

    /**
     * Any positive level counts as digest. Levels above 3 are digest here even though
     * getDigestLevelResId shows them with the generic icon.
     */
    public boolean isDigest() {
        return digest_level > 0;
    }

    /**
     * heated_discuss is treated as a flag: any positive value marks a hot article.
     */
    public boolean isHotArticle() {
        return heated_discuss > 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = TextUtil.filterNull(content);
    }

    public String getCity_str() {
        return city_str;
    }

    public void setCity_str(String city_str) {
        this.city_str = TextUtil.filterNull(city_str);
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = TextUtil.filterEmpty(start_time, "0");
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = TextUtil.filterEmpty(end_time, "0");
    }

    public int getHome_focus() {
        return home_focus;
    }

    public void setHome_focus(int home_focus) {
        this.home_focus = home_focus;
    }

    /**
     * Same rule for home_focus: a positive value means focused, and 0 or a negative value means
     * not.
     */
    public boolean isHomeFocus() {
        return home_focus > 0;
    }

    public String getAbstract_content() {
        return abstract_content;
    }

    public void setAbstract_content(String abstract_content) {
        this.abstract_content = abstract_content;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 31 fields in declaration order. Adding, removing or reordering a write without
     * the matching read in the Parcel constructor shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.photo);
        // A boolean crosses the parcel as one byte, 1 for true and 0 for false. The reader treats
        // any nonzero byte as true.
        dest.writeByte(this.is_top ? (byte) 1 : (byte) 0);
        dest.writeInt(this.digest_level);
        dest.writeInt(this.heated_discuss);
        dest.writeString(this.title);
        dest.writeLong(this.lastpost);
        dest.writeString(this.user_id);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.replys);
        dest.writeString(this.likes);
        dest.writeString(this.views);
        dest.writeString(this.view_url);
        dest.writeString(this.city_str);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.content);
        dest.writeLong(this.publish_time);
        dest.writeString(this.publish_timestr);
        dest.writeInt(this.forum_type);
        dest.writeString(this.user_auth);
        dest.writeStringList(this.photoarr);
        dest.writeString(this.fid);
        dest.writeString(this.forum_name);
        dest.writeString(this.type);
        dest.writeString(this.city_format);
        dest.writeInt(this.home_focus);
        dest.writeString(this.abstract_content);
        dest.writeString(this.fname);
        dest.writeString(this.favorites);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them and assigns them straight to
     * the fields, bypassing the setters. No null filtering or "0" fallback happens on this path,
     * so values come back exactly as they were written.
     */
    protected BbsPhotoArticleItem(Parcel in) {
        this.id = in.readString();
        this.photo = in.readString();
        this.is_top = in.readByte() != 0;
        this.digest_level = in.readInt();
        this.heated_discuss = in.readInt();
        this.title = in.readString();
        this.lastpost = in.readLong();
        this.user_id = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.replys = in.readString();
        this.likes = in.readString();
        this.views = in.readString();
        this.view_url = in.readString();
        this.city_str = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.content = in.readString();
        this.publish_time = in.readLong();
        this.publish_timestr = in.readString();
        this.forum_type = in.readInt();
        this.user_auth = in.readString();
        // createStringArrayList is the read-side partner of writeStringList and builds a new
        // ArrayList for photoarr.
        this.photoarr = in.createStringArrayList();
        this.fid = in.readString();
        this.forum_name = in.readString();
        this.type = in.readString();
        this.city_format = in.readString();
        this.home_focus = in.readInt();
        this.abstract_content = in.readString();
        this.fname = in.readString();
        this.favorites = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray creates typed arrays.
     */
    public static final Parcelable.Creator<BbsPhotoArticleItem> CREATOR = new Parcelable.Creator<BbsPhotoArticleItem>() {
        @Override
        public BbsPhotoArticleItem createFromParcel(Parcel source) {
            return new BbsPhotoArticleItem(source);
        }

        @Override
        public BbsPhotoArticleItem[] newArray(int size) {
            return new BbsPhotoArticleItem[size];
        }
    };
}
