/*
 * Models one entry of the post feed as an IMainPostItem built on UgcAdBean, with most fields kept
 * as the raw JSON strings and numbers. Flags that arrive as text, such as is_group, is_self,
 * has_liked and jump_weixin, are read by comparing against "1", so any other value, including
 * null, counts as false. getItemIType is the main consumer of this state. It checks the local
 * flag, the two ad flags, the together flag and then the type string in a fixed order to choose
 * one view type, falling back to the plain post type.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.together.Together;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PostItem as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PostItem extends UgcAdBean implements IMainPostItem, Serializable {

    protected String id;
    protected String reco_id;
    /**
     * List fields start as empty ArrayLists, so their getters return non-null until a setter is
     * handed null.
     */
    protected List<String> tags = new ArrayList<>();
    protected String cover;
    protected String price;
    protected String title;
    protected int vibrantColor;
    protected long offse_time;
    protected String likes;
    protected int is_together;
    protected String uid;
    protected String group_name;
    protected String sub_cover;
    protected String avator;
    protected Together together_info;
    /**
     * current_page and current_position_in_page are plain ints defaulting to 0 with no logic
     * attached; they are only stored and returned.
     */
    protected int current_page;
    protected int current_position_in_page;
    protected String stgid;
    protected String sold;
    protected String link;
    protected List<TagInfo> tag_info = new ArrayList<>();
    protected String top;
    protected String content;
    protected List<PoiEntry> poi_list = new ArrayList<>();
    protected String desc;
    protected String views;
    protected int digest;
    protected String sub_title;
    protected String url;
    protected QyerBaseAd qyerBaseAd;
    protected String cover_size;
    protected String comments;
    protected String isFollow;
    protected String user_cover;
    protected TogetherUserInfo user_info;
    protected String day_desc;
    protected String hp_typestr;
    protected String avatar_pendant;
    /**
     * Elements are stored as plain Object, so whoever reads this list must check each element's
     * runtime type.
     */
    protected List<Object> level_icon_info = new ArrayList<>();
    protected String timestr;
    protected String iscollect;
    protected String islike;
    protected String collects;
    protected String ncollects;
    protected boolean voice;
    /**
     * When true, this flag wins over a type of "ad", both in getItemIType and in isAdType.
     */
    protected boolean adTypeOne;
    protected boolean is24Hot;
    protected boolean fromFz;
    protected boolean isAd;
    protected boolean showHotelSearch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReco_id() {
        return reco_id;
    }

    public void setReco_id(String reco_id) {
        this.reco_id = reco_id;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVibrantColor() {
        return vibrantColor;
    }

    public void setVibrantColor(int vibrantColor) {
        this.vibrantColor = vibrantColor;
    }

    public long getOffse_time() {
        return offse_time;
    }

    public void setOffse_time(long offse_time) {
        this.offse_time = offse_time;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getIs_together() {
        return is_together;
    }

    public void setIs_together(int is_together) {
        this.is_together = is_together;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    public Together getTogether_info() {
        return together_info;
    }

    public void setTogether_info(Together together_info) {
        this.together_info = together_info;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getCurrent_position_in_page() {
        return current_position_in_page;
    }

    public void setCurrent_position_in_page(int current_position_in_page) {
        this.current_position_in_page = current_position_in_page;
    }

    public String getStgid() {
        return stgid;
    }

    public void setStgid(String stgid) {
        this.stgid = stgid;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<TagInfo> getTag_info() {
        return tag_info;
    }

    public void setTag_info(List<TagInfo> tag_info) {
        this.tag_info = tag_info;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PoiEntry> getPoi_list() {
        return poi_list;
    }

    public void setPoi_list(List<PoiEntry> poi_list) {
        this.poi_list = poi_list;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public QyerBaseAd getQyerBaseAd() {
        return qyerBaseAd;
    }

    public void setQyerBaseAd(QyerBaseAd qyerBaseAd) {
        this.qyerBaseAd = qyerBaseAd;
    }

    /**
     * Reads cover_width, which is declared further down; it is 0 until setCover_width runs, and
     * isSquare treats 0 as unknown.
     */
    public int getCover_width() {
        return cover_width;
    }

    public int getCover_height() {
        return cover_height;
    }

    public String getCover_size() {
        return cover_size;
    }

    public void setCover_size(String cover_size) {
        this.cover_size = cover_size;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getUser_cover() {
        return user_cover;
    }

    public void setUser_cover(String user_cover) {
        this.user_cover = user_cover;
    }

    public TogetherUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(TogetherUserInfo user_info) {
        this.user_info = user_info;
    }

    public String getDay_desc() {
        return day_desc;
    }

    public void setDay_desc(String day_desc) {
        this.day_desc = day_desc;
    }

    public String getHp_typestr() {
        return hp_typestr;
    }

    public void setHp_typestr(String hp_typestr) {
        this.hp_typestr = hp_typestr;
    }

    public String getAvatar_pendant() {
        return avatar_pendant;
    }

    public void setAvatar_pendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public List<Object> getLevel_icon_info() {
        return level_icon_info;
    }

    public void setLevel_icon_info(List<Object> level_icon_info) {
        this.level_icon_info = level_icon_info;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getCollects() {
        return collects;
    }

    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getNcollects() {
        return ncollects;
    }

    public void setNcollects(String ncollects) {
        this.ncollects = ncollects;
    }

    public boolean isAdTypeOne() {
        return adTypeOne;
    }

    public void setAdTypeOne(boolean adTypeOne) {
        this.adTypeOne = adTypeOne;
    }

    public boolean isFromFz() {
        return fromFz;
    }

    public void setFromFz(boolean fromFz) {
        this.fromFz = fromFz;
    }

    public boolean isIsAd() {
        return isAd;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public boolean isShowHotelSearch() {
        return showHotelSearch;
    }

    public void setShowHotelSearch(boolean showHotelSearch) {
        this.showHotelSearch = showHotelSearch;
    }

    // skip: username avatar

    // Kinds of feed entry, from the "type" field of the response.
    public static final String TYPE_ASK = "ask";
    public static final String TYPE_THREAD = "thread";
    public static final String TYPE_HOTEL_LIST = "hotel_list";
    public static final String TYPE_RANK = "rank";
    public static final String TYPE_WX_OFFICIAL = "wx_official";
    public static final String TYPE_24HOT = "24hot";
    public static final String TYPE_HOTEL_PACKAGE = "hotel_package";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_PANORAMA = "panorama";
    public static final String TYPE_AD = "ad";

    protected String type;
    protected String is_group;
    protected String is_salon;
    protected String status;
    protected String editable;
    protected String content_type_op;
    protected String share_url;
    protected String has_liked;
    protected String is_self;
    protected String is_hate;
    protected String ids;
    protected String des_link;
    protected String miniapp_path;
    protected String jump_weixin;
    /**
     * Ints defaulting to 0, read by isSquare and by the getters earlier in the class.
     */
    protected int cover_width;
    protected int cover_height;
    protected boolean hate;
    protected boolean local;
    protected boolean isSalon;
    protected boolean removedFirstPicWhenSalon;
    /**
     * Like the lists above, these start empty rather than null; hasVoice still guards against null
     * because setVoice_info can store it.
     */
    protected List<VoiceInfo> voice_info = new ArrayList<>();
    protected ArrayList<UgcImageInfo> img_info = new ArrayList<>();
    protected UgcVideoInfo video_info;
    protected UgcHotelSelection selection_info;

    /**
     * Order decides the result when several tests hold. A local item with type "thread" returns
     * ITEM_VIEW_TYPE_POST_LOCAL because isLocal is tested first, and an item with is_together 1
     * and type "ask" returns ITEM_VIEW_TYPE_TOGETHER. Types with no branch here, such as "video"
     * and "panorama", and a null type all end at ITEM_VIEW_TYPE_POST.
     */
    @Override
    public int getItemIType() {
        if (isLocal()) {
            return ITEM_VIEW_TYPE_POST_LOCAL;
        } else if (isAdTypeOne()) {
            return ITEM_VIEW_TYPE_ADS_2;
        } else if (isAdType()) {
            return ITEM_VIEW_TYPE_ADS_1;
        } else if (isTogether()) {
            return ITEM_VIEW_TYPE_TOGETHER;
        } else if (isAsk()) {
            return ITEM_VIEW_TYPE_ASK_ITEM;
        } else if (isThread()) {
            return ITEM_VIEW_TYPE_BBS_ITEM;
        } else if (isHotelList()) {
            return ITEM_VIEW_TYPE_POST_TOPIC_LIST;
        } else if (is24Hot()) {
            return ITEM_VIEW_TYPE_HOT;
        } else if (isHotelPackage()) {
            return ITEM_VIEW_TYPE_HOTEL_PACKAGE;
        } else if (isRank()) {
            return ITEM_VIEW_TYPE_BOARD;
        } else if (isWXOfficial()) {
            return ITEM_VIEW_TYPE_WXOFFICIAL;
        }
        return ITEM_VIEW_TYPE_POST;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Excludes adTypeOne items so the two ad view types never overlap: type "ad" gives true here
     * only while adTypeOne is false.
     */
    public boolean isAdType() {
        return TYPE_AD.equals(type) && !isAdTypeOne();
    }

    public boolean isAsk() {
        return TYPE_ASK.equals(type);
    }

    public boolean isThread() {
        return TYPE_THREAD.equals(type);
    }

    public boolean isHotelList() {
        return TYPE_HOTEL_LIST.equals(type);
    }

    public boolean isRank() {
        return TYPE_RANK.equals(type);
    }

    public boolean isWXOfficial() {
        return TYPE_WX_OFFICIAL.equals(type);
    }

    public boolean is24Hot() {
        return TYPE_24HOT.equals(type);
    }

    public boolean isHotelPackage() {
        return TYPE_HOTEL_PACKAGE.equals(type);
    }

    /**
     * Also true when video_info is present, so a "thread" carrying video_info counts as video;
     * getItemIType does not use this test.
     */
    public boolean isVideo() {
        return TYPE_VIDEO.equals(type) || video_info != null;
    }

    public boolean isFullView() {
        return TYPE_PANORAMA.equals(type);
    }

    /**
     * Only the exact int 1 counts; 0, 2, or an absent field (default 0) all give false.
     */
    public boolean isTogether() {
        return is_together == 1;
    }

    public boolean isGroup() {
        return "1".equals(is_group);
    }

    public void setIs_group(String is_group) {
        this.is_group = is_group;
    }

    public String getIs_salon() {
        return is_salon;
    }

    /**
     * Also refreshes the derived isSalon flag, which is changed only here: "1" sets it true, while
     * "0", "true" or null set it false.
     */
    public void setIs_salon(String is_salon) {
        this.is_salon = is_salon;
        this.isSalon = "1".equals(is_salon);
    }

    public boolean isSalon() {
        return isSalon;
    }

    public boolean isSelf() {
        return "1".equals(is_self);
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public boolean isHate() {
        return hate;
    }

    public void setHate(boolean hate) {
        this.hate = hate;
    }

    /**
     * local is set through setLocal; when true it overrides every other test in getItemIType.
     */
    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isLiked() {
        return "1".equals(has_liked);
    }

    /**
     * Takes an int but stores its decimal text, so after setHas_liked(1) the field holds "1" and
     * isLiked returns true, while 0 or 2 give false.
     */
    public void setHas_liked(int has_liked) {
        this.has_liked = String.valueOf(has_liked);
    }

    /**
     * Parses the likes string. Any value that does not parse, such as null, "", "1.2k" or a number
     * past Integer.MAX_VALUE, yields 0 instead of throwing.
     */
    public int getLikesInt() {
        try {
            return Integer.parseInt(likes);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Requires a positive width equal to the height: 600 by 600 is true, 600 by 400 is false, and
     * 0 by 0 (sizes never set) is false.
     */
    public boolean isSquare() {
        return cover_width > 0 && cover_width == cover_height;
    }

    public void setCover_width(int cover_width) {
        this.cover_width = cover_width;
    }

    public void setCover_height(int cover_height) {
        this.cover_height = cover_height;
    }

    /**
     * Looks only at the first voice entry, which must be non-null with a non-empty url, so a list
     * like [null, valid] returns false. Null or empty lists also return false.
     */
    public boolean hasVoice() {
        return voice_info != null && !voice_info.isEmpty() && voice_info.get(0) != null
                && voice_info.get(0).getUrl() != null && voice_info.get(0).getUrl().length() > 0;
    }

    public List<VoiceInfo> getVoice_info() {
        return voice_info;
    }

    public void setVoice_info(List<VoiceInfo> voice_info) {
        this.voice_info = voice_info;
    }

    public ArrayList<UgcImageInfo> getImg_info() {
        return img_info;
    }

    public void setImg_info(ArrayList<UgcImageInfo> img_info) {
        this.img_info = img_info;
    }

    public UgcVideoInfo getVideo_info() {
        return video_info;
    }

    public void setVideo_info(UgcVideoInfo video_info) {
        this.video_info = video_info;
    }

    public UgcHotelSelection getSelection_info() {
        return selection_info;
    }

    public void setSelection_info(UgcHotelSelection selection_info) {
        this.selection_info = selection_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public void setContent_type_op(String content_type_op) {
        this.content_type_op = content_type_op;
    }

    /**
     * True for null or an empty string; whitespace such as " " counts as non-empty.
     */
    public boolean isEmptyIds() {
        return ids == null || ids.length() == 0;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getDes_link() {
        return des_link;
    }

    public void setDes_link(String des_link) {
        this.des_link = des_link;
    }

    /**
     * Case-sensitive substring test anywhere in des_link, so an upper-case variant does not match;
     * null gives false.
     */
    public boolean isQyerDesLink() {
        return des_link != null && des_link.contains("qyer");
    }

    public String getMiniapp_path() {
        return miniapp_path;
    }

    public void setMiniapp_path(String miniapp_path) {
        this.miniapp_path = miniapp_path;
    }

    public void setJump_weixin(String jump_weixin) {
        this.jump_weixin = jump_weixin;
    }

    /**
     * Needs jump_weixin equal to "1" and a non-empty miniapp_path; with "1" but a null or empty
     * path it returns false.
     */
    public boolean isJumpToWeixin() {
        return "1".equals(jump_weixin) && miniapp_path != null && miniapp_path.length() > 0;
    }

    /**
     * Returns the same type field as getType, so both change together through setType.
     */
    public String getAgentType() {
        return type;
    }

    protected String rectype;
    /**
     * Starts empty; setSearchDates stores the given list reference in place of it.
     */
    protected List<java.util.Date> searchDates = new ArrayList<>();

    public String getRectype() {
        return rectype;
    }

    public void setRectype(String rectype) {
        this.rectype = rectype;
    }

    /** A hotel recommendation post (rectype set by the server). */
    public boolean isUgcHotelRecType() {
        // Any non-empty rectype counts; the value itself is not inspected.
        return rectype != null && rectype.length() > 0;
    }

    public List<java.util.Date> getSearchDates() {
        return searchDates;
    }

    public void setSearchDates(List<java.util.Date> searchDates) {
        this.searchDates = searchDates;
    }

}
