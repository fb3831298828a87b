/*
 * Holds one country's detail as delivered to the app and answers a few display questions from it.
 * Text fields start as empty strings, and most of their setters pass input through
 * TextUtil.filterNull. List fields either start as empty lists or are swapped for a fresh empty
 * list when read. The derived checks read only stored state (the been-to flag, the nested Feiyan
 * status, the guide count and the two names), so a setter call changes their answer at once.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.bbs.ask.ModelProductList;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.lib.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryDetail extends BaseBean<CountryDetail> implements Serializable {

    private static final long  serialVersionUID = 1L;
    private String             id               = "";
    private String             cnname           = "";
    private String             enname           = "";
    private String             planto           = "";                                          // 想去
    private String             entryCont        = "";
    private String             beento           = "";                                          // 去过
    private String             overview_url     = "";                                          // H5概述链接
    private String             guide_num        = "";                                          // 国家攻略数目
    ;
    /**
     * Plain flags with no conversion; each stays false until its setter runs.
     */
    private boolean has_guide;
    private boolean has_plan;
    private boolean has_trip;
    private String tag_id;
    /**
     * Null until set; isOpen and isPartOpen treat a null value as neither open nor partly open.
     */
    private Feiyan feiyan;
    private String biu_num;
    /**
     * Starts as an empty list, but setBiu_avatar_list stores whatever reference it is given, null
     * included.
     */
    private List<String> biu_avatar_list = new ArrayList<>();

    /**
     * No default, so getHp_list returns null until a list is set.
     */
    private List<PostItem> hp_list;

    public List<PostItem> getHp_list() {
        return hp_list;
    }

    public void setHp_list(List<PostItem> hp_list) {
        this.hp_list = hp_list;
    }

    public String getEntryCont() {
        return entryCont;
    }

    public String getBiu_num() {
        // Returns a display sentence, not the raw count: the stored value is put in front of the
        // fixed text, so "12" becomes "12人正在此地旅行". A null count is printed as the word null,
        // because %s formats null that way.
        return String.format(Locale.getDefault(), "%s人正在此地旅行", biu_num);
    }

    public void setBiu_num(String biu_num) {
        this.biu_num = biu_num;
    }

    public void setEntryCont(String entryCont) {
        this.entryCont = entryCont;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = TextUtil.filterNull(id);
    }

    public Feiyan getFeiyan() {
        return feiyan;
    }

    public void setFeiyan(Feiyan feiyan) {
        this.feiyan = feiyan;
    }

    private List<HotMguide> hot_mguide = new ArrayList<>();

    public List<HotMguide> getHot_mguide() {
        return hot_mguide;
    }

    public void setHot_mguide(List<HotMguide> hot_mguide) {
        this.hot_mguide = hot_mguide;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = TextUtil.filterNull(cnname);
    }

    public String getEnname() {
        return enname;
    }

    public List<String> getBiu_avatar_list() {
        return biu_avatar_list;
    }

    public void setBiu_avatar_list(List<String> biu_avatar_list) {
        this.biu_avatar_list = biu_avatar_list;
    }

    public void setEnname(String enname) {
        this.enname = TextUtil.filterNull(enname);
    }

    public String getPlanto() {
        return planto;
    }

    public void setPlanto(String planto) {
        this.planto = TextUtil.filterNull(planto);
    }

    /**
     * True only for the exact string "1". "0", an empty string and null all give false, since
     * equals is called on the literal.
     */
    public boolean isBeento() {

        if ("1".equals(beento))
            return true;
        else
            return false;
    }

    public String getBeento() {
        return beento;
    }

    public void setBeento(String beento) {
        this.beento = TextUtil.filterNull(beento);
    }

    public String getOverview_url() {
        return overview_url;
    }

    public void setOverview_url(String overview_url) {
        this.overview_url = TextUtil.filterNull(overview_url);
    }

    /**
     * isPartOpen checks status 2 and isOpen checks status 1. Any other status, or a null Feiyan,
     * makes both return false, so at most one of them is ever true.
     */
    public boolean isPartOpen() {
        return feiyan != null && feiyan.getStatus() == 2;
    }

    public boolean isOpen() {
        return feiyan != null && feiyan.getStatus() == 1;
    }

    // 国家城市照片
    private List<String> photos = new ArrayList<>();

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public boolean isHas_guide() {
        return has_guide;
    }

    public void setHas_guide(boolean has_guide) {
        this.has_guide = has_guide;
    }

    public boolean isHas_plan() {
        return has_plan;
    }

    public void setHas_plan(boolean has_plan) {
        this.has_plan = has_plan;
    }

    public boolean isHas_trip() {
        return has_trip;
    }

    public void setHas_trip(boolean has_trip) {
        this.has_trip = has_trip;
    }

    private List<HotCity> hot_city = new ArrayList<>();

    public List<HotCity> getHot_city() {
        return hot_city;
    }

    public void setHot_city(List<HotCity> hot_city) {
        this.hot_city = hot_city;
    }

    private List<HotDeal> new_discount = new ArrayList<>();

    public List<HotDeal> getNew_discount() {
        return new_discount;
    }

    public void setNew_discount(List<HotDeal> new_discount) {
        this.new_discount = new_discount;
    }

    public String getGuide_num() {
        return guide_num;
    }

    public void setGuide_num(String guide_num) {
        this.guide_num = TextUtil.filterNull(guide_num);
    }

    /**
     * Reports a guide unless the count is exactly "0". An untouched count keeps its initial empty
     * string and so also reports true. equals is called on the stored count, so it must not be
     * null here.
     */
    public boolean hasCountryGudie() {
        return !getGuide_num().equals("0");
    }

    /**
     * Prefers the Chinese name whenever TextUtil.isNotEmpty accepts it. Otherwise it falls back to
     * the English name without checking that one.
     */
    public String getEffectiveName() {
        if (TextUtil.isNotEmpty(getCnname()))
            return getCnname();
        else
            return getEnname();
    }

    private List<IconListEntity> icon_list;

    public List<IconListEntity> getIcon_list() {
        // A null list yields a new empty list that is not stored, so anything added to the
        // returned list is lost; set a list first to get a shared one. getModel_list behaves the
        // same way.
        return icon_list == null ? new ArrayList<IconListEntity>() : icon_list;
    }

    public void setIcon_list(List<IconListEntity> icon_list) {
        this.icon_list = icon_list;
    }

    private List<ModelProductList> model_list;

    public List<ModelProductList> getModel_list() {
        return model_list == null ? new ArrayList<ModelProductList>() : model_list;
    }

    public void setModel_list(List<ModelProductList> model_list) {
        this.model_list = model_list;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    /**
     * Carries the status read by isOpen and isPartOpen, along with its display text, a jump link
     * and tags. Every field stays null or 0 until set.
     */
    public static class Feiyan {

        private int             status;
        private String          status_format;
        private String skip_url;
        private List<String> tags;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_format() {
            return status_format;
        }

        public void setStatus_format(String status_format) {
            this.status_format = status_format;
        }

        public String getSkip_url() {
            return skip_url;
        }

        public void setSkip_url(String skip_url) {
            this.skip_url = skip_url;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
