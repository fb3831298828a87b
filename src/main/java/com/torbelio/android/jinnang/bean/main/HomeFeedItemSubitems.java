/*
 * Models one child entry of a home feed group and converts it into one of the search beans through
 * the ISearchDataSync contract. The flat fields hold the entry's type, id, URL, name, address and
 * cover. Details that depend on the type sit in the nested Extra block. SyncData, also reached
 * through getNewSync, picks a target bean by item_type, copies the base fields and whatever Extra
 * holds into it, and returns it as a plain Object. Callers must check the runtime type of the
 * result, which may also be a String or null.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.search.ISearchDataSync;
import com.torbelio.android.jinnang.bean.main.feedgroup.CountryOrCityOrPoiFeed;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.bean.search.DealItem;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.GuideItem;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.bean.search.SearchFeedBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级条目 ExpandGridView 包含的子项
 */
public class HomeFeedItemSubitems implements Serializable, ISearchDataSync {

    /**
     * FEED_SUBITEM_TYPE_ALL and FEED_SUBITEM_TYPE_OTHER have no branch in SyncData, so items of
     * those types convert to null; the types "7" to "10" are matched there as bare literals with
     * no constant here.
     */
    public final static String FEED_SUBITEM_TYPE_ALL = "item_type_more";
    /**
     * These values are compared with equals against item_type, so the payload text must match
     * exactly: "1" matches, but " 1" or "01" does not.
     */
    public final static String FEED_SUBITEM_TYPE_COUNTRY = "1";
    public final static String FEED_SUBITEM_TYPE_CITY = "2";
    public final static String FEED_SUBITEM_TYPE_POI = "3";
    public final static String FEED_SUBITEM_TYPE_DEAL = "4";
    public final static String FEED_SUBITEM_TYPE_OTHER = "5";//特殊的
    public final static String FEED_SUBITEM_TYPE_THREAD = "6";//文章


    /**
     * ID
     */
    private static final long serialVersionUID = 1L;
    /**
     * item_tab has no default and is stored unfiltered, so it stays null until setItem_tab is
     * called; SyncData never reads it.
     */
    private String item_tab;
    /**
     * The string fields start as "", so a fresh object returns "" from its getters; only the
     * setters pass values through TextUtil.filterNull, while the five-argument constructor stores
     * its arguments as given.
     */
    private String item_type = "";
    private String item_id = "";
    private String item_url = "";
    private String item_name = "";
    private String item_address = "";
    private String item_cover = "";
    /**
     * nameLines starts at 1 and is only stored and returned here; SyncData copies neither it nor
     * itemIsAds into its result.
     */
    private int nameLines = 1;
    private boolean itemIsAds = false;

    /**
     * May stay null when the payload carries no extra block; SyncData then leaves the fields taken
     * from it unset.
     */
    private Extra item_extra;


    /**
     * Keeps every field at its default: strings empty, nameLines 1, itemIsAds false, item_tab and
     * item_extra null.
     */
    public HomeFeedItemSubitems() {

    }

    /**
     * Sets only id, type, url, cover and the ad flag, leaving name, address and tab at their
     * defaults; it assigns arguments directly, so a null passed here is kept rather than filtered
     * as the setters would.
     */
    public HomeFeedItemSubitems(String item_id, String item_type, String item_url, String item_cover, boolean itemIsAds) {
        this.item_id = item_id;
        this.item_type = item_type;
        this.item_url = item_url;
        this.item_cover = item_cover;
        this.itemIsAds = itemIsAds;
    }

    public void setItem_tab(String item_tab) {
        this.item_tab = item_tab;
    }

    public String getItem_tab() {
        return item_tab;
    }

    public void setItem_type(String item_type) {
        this.item_type = TextUtil.filterNull(item_type);
    }

    public void setItem_id(String item_id) {
        this.item_id = TextUtil.filterNull(item_id);
    }

    public void setItem_url(String item_url) {
        this.item_url = TextUtil.filterNull(item_url);
    }

    public void setItem_name(String item_name) {
        this.item_name = TextUtil.filterNull(item_name);
    }

    public void setItem_address(String item_address) {
        this.item_address = TextUtil.filterNull(item_address);
    }

    public void setItem_cover(String item_cover) {
        this.item_cover = TextUtil.filterNull(item_cover);
    }

    public String getItem_type() {
        return item_type;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_address() {
        return item_address;
    }

    public String getItem_cover() {
        return item_cover;
    }

    public int getNameLines() {
        return nameLines;
    }

    public void setNameLines(int nameLines) {
        this.nameLines = nameLines;
    }


    public boolean isItemIsAds() {
        return itemIsAds;
    }


    public void setItemIsAds(boolean itemIsAds) {
        this.itemIsAds = itemIsAds;
    }

    public Extra getItem_extra() {
        return item_extra;
    }

    public void setItem_extra(Extra item_extra) {
        this.item_extra = item_extra;
    }

    /**
     * Shorthand for SyncData with this item's own type; both calls give the same result, since
     * SyncData dispatches on getItem_type() whatever argument it gets.
     */
    public Object getNewSync() {
        return SyncData(getItem_type());
    }

    /**
     * Each call builds a new result, so setting fields on the returned bean leaves this item
     * unchanged. The branch is chosen only from this item's item_type compared as text, and the
     * type argument is not read: "3" yields a DestItem, and "10" yields the extra block's content
     * String. The base fields (id, name, url, cover) are copied even when item_extra is null,
     * while every value taken from Extra is skipped in that case. Types with no branch, such as
     * "5" or "item_type_more", return null.
     */
    @Override
    public Object SyncData(String type) {
        // Item holds whichever bean the matched branch builds; it stays null when no branch
        // matches, and that null is what gets returned.
        Object Item = null;//下面统一
        {
            // Country, city, POI, guide and hot-search branches leave the fields taken from
            // item_extra unset when it is null.
            if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals(FEED_SUBITEM_TYPE_COUNTRY))//国家
            {
                // The country and city branches build the same CountryOrCityOrPoiFeed with the
                // same fields and do not record item_type on it, so the result alone cannot tell a
                // country from a city.
                CountryOrCityOrPoiFeed countryOrCityOrPoiFeed = new CountryOrCityOrPoiFeed();
                countryOrCityOrPoiFeed.setItem_id(getItem_id());
                if (null != getItem_extra()) {
                    countryOrCityOrPoiFeed.setCn_name(getItem_extra().getCn_name());
                    countryOrCityOrPoiFeed.setEn_name(getItem_extra().getEn_name());
                    countryOrCityOrPoiFeed.setBeento(getItem_extra().getBeento());
                    countryOrCityOrPoiFeed.setCover(getItem_extra().getCover());
                }

                Item = countryOrCityOrPoiFeed;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals(FEED_SUBITEM_TYPE_CITY))//城市
            {
                CountryOrCityOrPoiFeed countryOrCityOrPoiFeed = new CountryOrCityOrPoiFeed();
                countryOrCityOrPoiFeed.setItem_id(getItem_id());
                if (null != getItem_extra()) {
                    countryOrCityOrPoiFeed.setCn_name(getItem_extra().getCn_name());
                    countryOrCityOrPoiFeed.setEn_name(getItem_extra().getEn_name());
                    countryOrCityOrPoiFeed.setBeento(getItem_extra().getBeento());
                    countryOrCityOrPoiFeed.setCover(getItem_extra().getCover());
                }

                Item = countryOrCityOrPoiFeed;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals(FEED_SUBITEM_TYPE_POI))//景点
            {
                // POI results are DestItem with its type fixed to "1" for every POI subitem; the
                // label, parent names and grade come from Extra's category_name, city_cnname,
                // country_cnname and grade.
                DestItem destItem = new DestItem();
                destItem.setId(getItem_id());
                destItem.setType("1");
                if (null != getItem_extra()) {
                    destItem.setCnname(getItem_extra().getCn_name());
                    destItem.setEnname(getItem_extra().getEn_name());
                    destItem.setBeento(getItem_extra().getBeento());
                    destItem.setPhoto(getItem_extra().getCover());
                    destItem.setLabel(getItem_extra().getCategory_name());
                    destItem.setParentname(getItem_extra().getCity_cnname());
                    destItem.setParent_parentname(getItem_extra().getCountry_cnname());
                    destItem.setGrade(getItem_extra().getGrade());
                }

                Item = destItem;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals(FEED_SUBITEM_TYPE_DEAL))//特价
            {
                // Deal results take their id from Extra's int id rather than from item_id, so with
                // no extra block no id is set on the DealItem; market_tags and tags hand over the
                // same ArrayList references Extra holds, which are null unless set.
                DealItem dealItem = new DealItem();
                if (null != getItem_extra()) {
                    dealItem.setId(getItem_extra().getId());
                    dealItem.setPhoto(getItem_extra().getPhoto());
                    dealItem.setPrice(getItem_extra().getPrice());
                    dealItem.setPriceoff(getItem_extra().getPriceoff());
                    dealItem.setMarket_tags(getItem_extra().getMarket_tags());
                    dealItem.setTags(getItem_extra().getTags());
                    dealItem.setTitle(getItem_extra().getTitle());
                    dealItem.setMark(getItem_extra().getMark());
                    dealItem.setSold(getItem_extra().getSold());
                    dealItem.setPromotxt(getItem_extra().getPromotxt());
                }

                Item = dealItem;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals(FEED_SUBITEM_TYPE_THREAD))//攻略(文章)
            {
                // The article title and id come from the subitem itself; the photo is copied from
                // item_cover only inside the Extra check, so an article with no extra block gets
                // no photo even when item_cover is set.
                BbsArticleItem threadItem = new BbsArticleItem();
                threadItem.setTitle(getItem_name());
                threadItem.setId(getItem_id());

                if (null != getItem_extra()) {
                    threadItem.setForum_name(getItem_extra().getForum_name());
                    threadItem.setUser_id(getItem_extra().getUid());
                    threadItem.setUsername(getItem_extra().getUsername());
                    threadItem.setAvatar(getItem_extra().getAvatar());
                    threadItem.setLikes(getItem_extra().getLikes());
                    threadItem.setReplys(getItem_extra().getReplys());
                    threadItem.setPhoto(getItem_cover());
                    threadItem.setForum_name(getItem_extra().getForum_name());
                    threadItem.setFid(getItem_extra().getFid());
                    threadItem.setHome_focus(getItem_extra().getHome_focus());
                    threadItem.setHeated_discuss(getItem_extra().getHeated_discuss());
                    threadItem.setDigest_level(getItem_extra().getDigest_level());
                }
                // The view URL is set outside the Extra check, so it is present even when
                // item_extra is null.
                threadItem.setView_url(getItem_url());

                Item = threadItem;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals("7"))//问答
            {
                SearchAskItem searchAskItem = new SearchAskItem();

                // The question keeps item_id only when TextUtil.isNumeric accepts it; otherwise
                // its id becomes "0".
                searchAskItem.setId(TextUtil.isNumeric(getItem_id()) ? getItem_id() : "0");
                searchAskItem.setTitle(getItem_name());
                if (null != getItem_extra()) {
                    // The answer count arrives as text and is parsed with Integer.parseInt only
                    // when TextUtil.isNumeric accepts it, else it is 0; for example, "12" becomes
                    // 12.
                    searchAskItem.setAnswer_num(TextUtil.isNumeric(getItem_extra().getAnswer_count()) ? Integer.parseInt(getItem_extra().getAnswer_count()) : 0);
                    searchAskItem.setContent(getItem_extra().getContent());
                    searchAskItem.setPub_time(getItem_extra().getPublish_time());
                    searchAskItem.setAvatar(getItem_extra().getAvatar());
                    searchAskItem.setUser_id(getItem_extra().getUid());
                    searchAskItem.setAuthor_name(getItem_extra().getUsername());
                }
                searchAskItem.setAppview_url(getItem_url());

                Item = searchAskItem;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals("8"))//专栏
            {
                // Column items reuse SearchFeedBean: id, url, title and cover come from the
                // subitem, and only the update time and the column name need Extra, taken from
                // active_time and column_name.
                SearchFeedBean columnItem = new SearchFeedBean();

                columnItem.setId(getItem_id());
                columnItem.setUrl(getItem_url());
                columnItem.setTitle(getItem_name());
                if (null != getItem_extra()) {
                    columnItem.setUpdate_time(getItem_extra().getActive_time());
                    columnItem.setColumn(getItem_extra().getColumn_name());
                }
                columnItem.setCover(getItem_cover());

                Item = columnItem;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals("9"))//必备指南
            {
                // Guide names come from Extra's cnname, not the cn_name read by the country, city
                // and POI branches, so the payload must fill the matching field for each type.
                GuideItem guideItem = new GuideItem();
                guideItem.setId(getItem_id());
                if (null != getItem_extra()) {
                    guideItem.setCover(getItem_extra().getCover());
                    guideItem.setName(getItem_extra().getCnname());
                    guideItem.setUpdatetime(getItem_extra().getUpdatetime());
                    guideItem.setCountry_name(getItem_extra().getCountry_cnname());
                    guideItem.setContinent_name(getItem_extra().getContinent_cnname());
                }

                Item = guideItem;
            } else if (TextUtil.isNotEmpty(getItem_type()) && getItem_type().equals("10"))//Qyer热搜
            {
                // The hot-search result is a bare String taken from Extra's content, not a bean;
                // with no extra block it is null, the same as an unmatched type.
                String content = null != getItem_extra() ? getItem_extra().getContent() : null;
                Item = content;
            }
        }

        return Item;
    }

    /**
     * A flat union of the detail fields that any subitem type may carry; each SyncData branch
     * reads only its own subset and leaves the rest untouched. It must stay Serializable because
     * the outer class holds it in a serialized field; otherwise Java serialization of any item
     * with an extra block would throw NotSerializableException.
     */
    public static class Extra implements Serializable {


        /**
         * ID
         */
        private static final long serialVersionUID = 1L;
        /**
         * cn_name and en_name feed the country, city and POI mappings. cnname and enname below are
         * separate fields, and of those two SyncData reads only cnname, in the guide branch.
         */
        private String cn_name = "";
        private String en_name = "";
        private String cover = "";
        private String beento = "";
        private String category_name = "";
        private String city_cnname = "";
        private String country_cnname = "";
        private String grade = "";

        private String cnname = "";
        private String enname = "";
        private String continent_cnname = "";
        private String updatetime = "";

        /**
         * id is an int defaulting to 0 and is the only source of a deal's id; title, price,
         * priceoff, sold, mark, photo and promotxt are copied to DealItem as strings without
         * parsing, and url is not read by SyncData.
         */
        private int id;
        private String title = "";
        private String is_qyer_recommend = "";
        private String price = "";
        private String priceoff = "";
        private String sold = "";
        private String mark = "";
        private String photo = "";
        private String promotxt = "";
        private String url = "";
        /**
         * Both tag lists start null, unlike the string fields, so readers of getMarket_tags and
         * getTags must handle null.
         */
        private ArrayList<String> market_tags;
        private ArrayList<String> tags;


        /**
         * uid, username and avatar are read by both the article and question branches; replys and
         * likes stay strings here.
         */
        private String uid = "";
        private String username = "";
        private String avatar = "";
        private String replys = "";
        private String likes = "";
        /**
         * digest_level, heated_discuss and home_focus default to 0; only digest_level has a
         * derived check, isDigest.
         */
        private int digest_level;
        private int heated_discuss;//最热话题 1表示提示“最热话题”
        private int home_focus;//轮播焦点 1表示提示“轮播焦点”
        private String forum_name = "";
        private String fid = "";


        /**
         * answer_count is kept as text and turned into an int only in the question branch of
         * SyncData.
         */
        private String answer_count = "";
        private String publish_time = "";
        private String content = "";

        private String column_name = "";
        private String active_time = "";


        //投票
        private String percent;
        /**
         * None of the vote fields is read by SyncData; percent has no default and stays null until
         * set, while vote_count starts as "" and user_voted as false.
         */
        private String vote_count = "";
        private boolean user_voted;

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getVote_count() {
            return vote_count;
        }

        public void setVote_count(String vote_count) {
            this.vote_count = vote_count;
        }

        public boolean isUser_voted() {
            return user_voted;
        }

        public void setUser_voted(boolean user_voted) {
            this.user_voted = user_voted;
        }

        /**
         * Returns the fixed version id 1L; changing serialVersionUID makes Extra data serialized
         * earlier fail to deserialize with InvalidClassException.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBeento() {
            return beento;
        }

        public void setBeento(String beento) {
            this.beento = beento;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCity_cnname() {
            return city_cnname;
        }

        public void setCity_cnname(String city_cnname) {
            this.city_cnname = city_cnname;
        }

        public String getCountry_cnname() {
            return country_cnname;
        }

        public void setCountry_cnname(String country_cnname) {
            this.country_cnname = country_cnname;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getEnname() {
            return enname;
        }

        public void setEnname(String enname) {
            this.enname = enname;
        }

        public String getContinent_cnname() {
            return continent_cnname;
        }

        public void setContinent_cnname(String continent_cnname) {
            this.continent_cnname = continent_cnname;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_qyer_recommend() {
            return is_qyer_recommend;
        }

        public void setIs_qyer_recommend(String is_qyer_recommend) {
            this.is_qyer_recommend = is_qyer_recommend;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceoff() {
            return priceoff;
        }

        public void setPriceoff(String priceoff) {
            this.priceoff = priceoff;
        }

        public String getSold() {
            return sold;
        }

        public void setSold(String sold) {
            this.sold = sold;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPromotxt() {
            return promotxt;
        }

        public void setPromotxt(String promotxt) {
            this.promotxt = promotxt;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ArrayList<String> getMarket_tags() {
            return market_tags;
        }

        public void setMarket_tags(ArrayList<String> market_tags) {
            this.market_tags = market_tags;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReplys() {
            return replys;
        }

        public void setReplys(String replys) {
            this.replys = replys;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public int getDigest_level() {
            return digest_level;
        }

        public void setDigest_level(int digest_level) {
            this.digest_level = digest_level;
        }

        /**
         * True for any digest_level above zero, such as 1 or 3; 0 and negative values give false.
         */
        public boolean isDigest() {
            return digest_level > 0;
        }

        public int getHeated_discuss() {
            return heated_discuss;
        }

        public void setHeated_discuss(int heated_discuss) {
            this.heated_discuss = heated_discuss;
        }

        public int getHome_focus() {
            return home_focus;
        }

        public void setHome_focus(int home_focus) {
            this.home_focus = home_focus;
        }

        public String getForum_name() {
            return forum_name;
        }

        public void setForum_name(String forum_name) {
            this.forum_name = forum_name;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(String answer_count) {
            this.answer_count = answer_count;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

    }


}
