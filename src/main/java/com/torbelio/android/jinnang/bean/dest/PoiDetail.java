/*
 * Serializable detail record for one poi, holding its names, texts, contact data, location,
 * ratings, user status flags, comment list, guides, discounts and ad data. Most string setters
 * pass values through TextUtil.filterNull. Several getters derive their result instead of
 * returning the field: getName prefers chinesename, getQyerurl falls back to h5url, getMapstatus
 * decodes a "1" flag, getGrade truncates the float score and getComment_list returns an empty
 * PoiCommentAll in place of a missing one. createMapPoi turns the record into a MapPoi by parsing
 * its string coordinates and visit count. Many reference fields start null and stay null until
 * set.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.bean.map.UnionPayAd;
import com.torbelio.android.jinnang.bean.post.HomeSlide;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiDetail implements Serializable {

    /**
     * Fixed stream version; changing it makes copies serialized earlier unreadable.
     */
    private static final long serialVersionUID = 4851355353490093944L;
    private int id;
    private String firstname = "";
    private String secnodname = "";
    private String englishname = "";
    private String duration = "";
    private String introduction = "";
    private String address = "";
    private String wayto = "";
    private String opentime = "";
    private String price = "";
    private String phone = "";
    private String site = "";
    private String tips = "";
    private int img_count;
    private String chinesename = "";
    private boolean contain_post;
    /**
     * Unlike the string fields above, these have no initial value, so their getters return null
     * until the matching setter runs, even though most of those setters filter their input.
     */
    private String city_id;
    private String city_name;
    private String tag_id;
    private String tag_name;
    /**
     * setPosttag_id stores its argument unfiltered, unlike the other string setters nearby.
     */
    private String posttag_id;

    private HomeSlide poi_adinfo;//poi广告位
    private String rank_desc;
    private String detail_url;
    private String static_map;// 地图背景链接
    private String more_discounts;// 优惠券更多链接
    /**
     * Neither discounts nor mguides has a null substitute in its getter; check for null before
     * iterating.
     */
    private ArrayList<PoiDeal> discounts;// 推荐优惠券
    /** 是否是银联广告 */
    private boolean unipay_ad_flag;
    /**
     * Field name is capitalized; its accessors are isRecommend and setRecommend.
     */
    private boolean Recommend;
    /**
     * 是否已去过
     */
    private boolean beento;
    /**
     * 想去状态
     */
    private boolean planto;
    /**
     * 攻略 下 poi
     */
    private ArrayList<MicroGuide> mguides;
    /** 标记地图状态("1"为可用) */
    private String mapstatus = "";
    /** 去过人数 */
    private String beentocounts = "";
    /**
     * The string fields from here on start as empty strings, so before any setter runs they read
     * as empty rather than null.
     */
    private String cate_name = "";// 分类名称
    private String localname = "";
    private int cateid;
    private int updatetime;
    private int recommendnumber;
    private int recommendscores;
    private String photo = "";
    private String lat = "";
    private String lng = "";
    /**
     * Read through getQyerurl, which returns h5url whenever this field is empty, so h5url acts as
     * the fallback link.
     */
    private String qyerurl = "";// 穷游网url，为空时用h5url
    private String h5url = "";
    /**
     * Kept separately from the sizes of comment_list's lists; nothing in this class reconciles the
     * two.
     */
    private int commentcounts;
    /**
     * 评分
     */
    private float grade;

    private String recommendstr = "";// 推荐语
    /**
     * May stay null; getComment_list hides that by returning a new PoiCommentAll that is not
     * stored.
     */
    private PoiCommentAll comment_list;
    private SelectionBean selection;

    public PoiDetail() {}

    public HomeSlide getPoi_adinfo() {
        return poi_adinfo;
    }

    public void setPoi_adinfo(HomeSlide poi_adinfo) {
        this.poi_adinfo = poi_adinfo;
    }

    public void setContain_post(boolean contain_post) {
        this.contain_post = contain_post;
    }

    public boolean isContain_post() {
        return contain_post;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setPosttag_id(String posttag_id) {
        this.posttag_id = posttag_id;
    }

    public String getPosttag_id() {
        return posttag_id;
    }

    public void setFirstname(String firstname) {
        this.firstname = TextUtil.filterNull(firstname);
    }

    /**
     * Returns chinesename unless TextUtil.isEmpty reports it empty, then englishname; for example,
     * chinesename "" with englishname "Old Town" gives "Old Town".
     */
    public String getName() {
        return TextUtil.isEmpty(getChinesename()) ? getEnglishname() : getChinesename();
    }

    public String getSecnodname() {
        return secnodname;
    }

    public void setSecnodname(String secnodname) {
        this.secnodname = TextUtil.filterNull(secnodname);
    }

    /**
     * Filters on read as well, so the value still passes through TextUtil.filterNull when the
     * field was filled without going through the setter.
     */
    public String getEnglishname() {
        return TextUtil.filterNull(englishname);
    }

    public void setEnglishname(String englishname) {
        this.englishname = TextUtil.filterNull(englishname);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = TextUtil.filterNull(duration);
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = TextUtil.filterNull(introduction);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = TextUtil.filterNull(address);
    }

    public String getWayto() {
        return wayto;
    }

    public void setWayto(String wayto) {
        this.wayto = TextUtil.filterNull(wayto);
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = TextUtil.filterNull(opentime);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = TextUtil.filterNull(phone);
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = TextUtil.filterNull(site);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = TextUtil.filterNull(tips);
    }

    public int getImg_count() {
        return img_count;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = TextUtil.filterNull(chinesename);
    }

    /**
     * Casting truncates toward zero: a stored grade of 4.7f reads as 4 here, while getFloatGrade
     * keeps 4.7.
     */
    public int getGrade() {
        return (int) grade;
    }

    public float getFloatGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public int getCommentcounts() {
        return commentcounts;
    }

    public void setCommentcounts(int commentcounts) {
        this.commentcounts = commentcounts;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = TextUtil.filterNull(lat);
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = TextUtil.filterNull(lng);
    }

    /**
     * True only when mapstatus equals "1"; the empty initial value, "0" or any other string gives
     * false. Calling equals on the field requires it to be non-null.
     */
    public boolean getMapstatus() {
        return mapstatus.equals("1") ? true : false;
    }

    public void setMapstatus(String mapstatus) {
        this.mapstatus = TextUtil.filterNull(mapstatus);
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = TextUtil.filterNull(cate_name);
    }

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = TextUtil.filterNull(localname);
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    /**
     * Falls back to h5url when qyerurl is empty; if both are empty, the empty h5url is returned.
     */
    public String getQyerurl() {
        return TextUtil.isEmpty(qyerurl) ? h5url : qyerurl;
    }

    public void setQyerurl(String qyerurl) {
        this.qyerurl = TextUtil.filterNull(qyerurl);
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = TextUtil.filterNull(h5url);
    }

    public int getRecommendnumber() {
        return recommendnumber;
    }

    public void setRecommendnumber(int recommendnumber) {
        this.recommendnumber = recommendnumber;
    }

    public String getRecommendstr() {
        return recommendstr;
    }

    public void setRecommendstr(String recommendstr) {
        this.recommendstr = TextUtil.filterNull(recommendstr);
    }

    public int getRecommendscores() {
        return recommendscores;
    }

    public void setRecommendscores(int recommendscores) {
        this.recommendscores = recommendscores;
    }

    /**
     * Returns a new PoiCommentAll when none was set, and its list getters in turn return empty
     * lists, so chained calls like getComment_list().getMycomment() need no null checks; the
     * substitute is not stored.
     */
    public PoiCommentAll getComment_list() {
        return comment_list == null ? new PoiCommentAll() : comment_list;
    }

    public void setComment_list(PoiCommentAll comment_list) {
        this.comment_list = comment_list;
    }

    public boolean isBeento() {
        return beento;
    }

    public void setBeento(boolean beento) {
        this.beento = beento;
    }

    public boolean isPlanto() {
        return planto;
    }

    public void setPlanto(boolean planto) {
        this.planto = planto;
    }

    public boolean isRecommend() {
        return Recommend;
    }

    public void setRecommend(boolean recommend) {
        this.Recommend = recommend;
    }

    public String getBeentocounts() {
        return beentocounts;
    }

    public void setBeentocounts(String beentocounts) {
        this.beentocounts = TextUtil.filterNull(beentocounts);
    }

    public ArrayList<MicroGuide> getMguides() {
        return mguides;
    }

    public void setMguides(ArrayList<MicroGuide> mguides) {
        this.mguides = mguides;
    }

    public ArrayList<PoiDeal> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(ArrayList<PoiDeal> discounts) {
        this.discounts = discounts;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = TextUtil.filterNull(city_id);
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = TextUtil.filterNull(city_name);
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = TextUtil.filterNull(tag_id);
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = TextUtil.filterNull(tag_name);
    }

    public String getRank_desc() {
        return rank_desc;
    }

    public void setRank_desc(String rank_desc) {
        this.rank_desc = TextUtil.filterNull(rank_desc);
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = TextUtil.filterNull(detail_url);
    }

    public String getStatic_map() {
        return static_map;
    }

    public void setStatic_map(String static_map) {
        this.static_map = TextUtil.filterNull(static_map);
    }

    public String getMore_discounts() {
        return more_discounts;
    }

    public void setMore_discounts(String more_discounts) {
        this.more_discounts = TextUtil.filterNull(more_discounts);
    }

    public boolean isUnipay_ad_flag() {
        return unipay_ad_flag;
    }

    public void setUnipay_ad_flag(boolean unipay_ad_flag) {
        this.unipay_ad_flag = unipay_ad_flag;
    }

    /**
     * This field is declared next to its accessors rather than with the others, and it starts
     * null.
     */
    private UnionPayAd ad_data;

    public UnionPayAd getAd_data() {
        return ad_data;
    }

    public void setAd_data(UnionPayAd ad_data) {
        this.ad_data = ad_data;
    }

    /**
     * Builds a MapPoi from this record. Id 123 becomes "123", and lat and lng are parsed by
     * NumberUtil.parseDouble with 0L as the fallback argument, widened to 0.0. beentocounts is
     * parsed by NumberUtil.parseInt with fallback 0, and chinesename, englishname and photo are
     * passed as stored.
     */
    public MapPoi createMapPoi() {
        return new MapPoi(String.valueOf(getId()), getChinesename(), getEnglishname(), NumberUtil.parseDouble(getLat(), 0L),
                NumberUtil.parseDouble(getLng(), 0L), NumberUtil.parseInt(getBeentocounts(), 0), getPhoto());
    }

    /**
     * selection has no default and may be null.
     */
    public SelectionBean getSelection() {
        return selection;
    }

    public void setSelection(SelectionBean selection) {
        this.selection = selection;
    }

    /**
     * Plain holder with public fields and no null filtering, so any field may be null. It is
     * Serializable, like PoiDetail.
     */
    public static class SelectionBean implements Serializable {
        /**
         * Public fields can be written directly, bypassing the setters; both paths store values
         * unchanged.
         */
        public String id;
        public String title;
        public String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
