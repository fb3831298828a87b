/*
 * Models one deal-list result: a total, filter options, categories, places, deal items, icon rows,
 * hot topics, city blocks, a separate filter group and URL parameters, each part held by a nested
 * static type. Most members only store and return values. A few getters and setters normalize as
 * they go: hit_place is reduced to 0 or 1, several strings pass through TextUtil.filterNull, and
 * the keyword getters prefer kw over keyword. UrlParaEntity is the only part that pushes data out,
 * copying its non-empty values into a DealListParamsHelper. ListEntity.getPriceSSB builds the
 * styled price text for a deal item.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.SpannableStringUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.view.autoscrollviewpager.BaseImgInfo;
import com.rentalor.view.autoscrollviewpager.BaseInfo;
import com.ixletro.ui.BaseApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew;
import com.torbelio.android.jinnang.bean.deal.Segmentation;
import com.torbelio.android.jinnang.bean.deal.category.IconCategory;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterCity;
import com.torbelio.android.jinnang.bean.main.MarketHotTopicEntity;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.utils.QaFontsUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root result object; field names use underscores and their getters and setters keep them, e.g.
 * icon_list with getIcon_list, so callers must use those exact names.
 */
public class DealFilterList implements Serializable {

    private String total;
    private FilterEntity filters;
    private ArrayList<CategoryEntity> category;
    private ArrayList<PoiEntity> poi;
    private ArrayList<ListEntity> list;
    private ArrayList<IconListEntity> icon_list;
    private ArrayList<IconListEntity> sub_icon_list;
    private int hit_place;
    private ArrayList<MarketHotTopicEntity> hot_topic;
    private ArrayList<DealFilterCity> city_block;
    /**
     * Package-private rather than private, so classes in this package can read it directly as well
     * as through getFilter_out; it is a single filter group, not a list of groups.
     */
    FilterEntity.ExtraEntity filter_out;
    private UrlParaEntity url_para;
    /**
     * Starts as an empty string, but setScheme can replace it with null, which is why getScheme
     * filters it.
     */
    private String scheme = "";

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public FilterEntity getFilters() {
        return filters;
    }

    public void setFilters(FilterEntity filters) {
        this.filters = filters;
    }

    public void setCategory(ArrayList<CategoryEntity> category) {
        this.category = category;
    }

    public void setPoi(ArrayList<PoiEntity> poi) {
        this.poi = poi;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public ArrayList<CategoryEntity> getCategory() {
        return category;
    }

    public ArrayList<PoiEntity> getPoi() {
        return poi;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public ArrayList<IconListEntity> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(ArrayList<IconListEntity> icon_list) {
        this.icon_list = icon_list;
    }

    public ArrayList<IconListEntity> getSub_icon_list() {
        return sub_icon_list;
    }

    public void setSub_icon_list(ArrayList<IconListEntity> sub_icon_list) {
        this.sub_icon_list = sub_icon_list;
    }

    /**
     * True only when filter_out is non-null and CollectionUtil reports its option list as
     * non-empty; a group with a null or empty list is treated the same as no group.
     */
    public boolean isNeedShowFilterOut() {
        return filter_out != null && CollectionUtil.isNotEmpty(filter_out.getList());
    }

    /**
     * Reduces the stored value to a flag: 1 returns 1, and any other value, such as 0, 2 or -1,
     * returns 0. setHit_place still stores the raw number, so only this getter applies the
     * reduction.
     */
    public int getHit_place() {
        return hit_place == 1 ? 1 : 0;
    }

    public void setHit_place(int hit_place) {
        this.hit_place = hit_place;
    }

    public ArrayList<MarketHotTopicEntity> getHot_topic() {
        return hot_topic;
    }

    public void setHot_topic(ArrayList<MarketHotTopicEntity> hot_topic) {
        this.hot_topic = hot_topic;
    }

    public ArrayList<DealFilterCity> getCity_block() {
        return city_block;
    }

    public void setCity_block(ArrayList<DealFilterCity> city_block) {
        this.city_block = city_block;
    }

    public FilterEntity.ExtraEntity getFilter_out() {
        return filter_out;
    }

    public void setFilter_out(FilterEntity.ExtraEntity filter_out) {
        this.filter_out = filter_out;
    }

    public UrlParaEntity getUrl_para() {
        return url_para;
    }

    public void setUrl_para(UrlParaEntity url_para) {
        this.url_para = url_para;
    }

    /**
     * Passes the stored value through TextUtil.filterNull, so a null set by setScheme is handled
     * here instead of reaching callers as is.
     */
    public String getScheme() {
        return TextUtil.filterNull(scheme);
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }


    /**
     * Category entry; getTitle returns catename to meet the BaseInfo contract, so shared
     * title-based views show the category name.
     */
    public static class CategoryEntity implements BaseInfo {
        private int id;
        private int type;
        private String catename = ""; //名称

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        @Override
        public String getTitle() {
            return catename;
        }
    }

    /**
     * Place card at the top level with name, photo and link; it is a different type from
     * FilterEntity.PoiEntity, which holds the country and city tree.
     */
    public static class PoiEntity implements BaseImgInfo {

        private String name = ""; //名称
        private String photo = "";//图片
        private String url = "";

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        @Override
        public String getTitle() {
            return name;
        }
    }

    /**
     * One deal item, read by HorizontalDealRecyclerAdapterNew through the HorizontalDealItem
     * interface, plus the temporary-discount fields.
     */
    public static class ListEntity implements HorizontalDealRecyclerAdapterNew.HorizontalDealItem {
        private int id;
        private String title = "";
        private String price = "";
        private String priceoff = "";//差价
        private String sold;
        private String mark = "";
        private String photo = "";
        private ArrayList<String> tags;
        private ArrayList<String> market_tags;
        private String promotxt = "";
        private boolean is_qyer_recommend;//穷游推荐
        private String url = "";
        private String is_temp_discount = "";//是否是限时折扣
        /**
         * Derived flag with no setter of its own; only setIs_temp_discount assigns it, so it stays
         * false until that setter runs.
         */
        private boolean isTempDiscount;
        private String temp_discount_status = "";//限时折扣状态
        private String temp_discount_disprice = "";//限时折扣价格
        private long temp_discount_start;
        private long temp_discount_end;

        public void setMarket_tags(ArrayList<String> market_tags) {
            this.market_tags = market_tags;
        }

        public ArrayList<String> getMarket_tags() {
            return market_tags;
        }

        public boolean isIs_qyer_recommend() {
            return is_qyer_recommend;
        }

        public void setIs_qyer_recommend(boolean is_qyer_recommend) {
            this.is_qyer_recommend = is_qyer_recommend;
        }

        public void setPromotxt(String promotxt) {
            this.promotxt = promotxt;
        }

        public String getPromotxt() {
            return promotxt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceoff(String priceoff) {
            this.priceoff = priceoff;
        }

        public void setSold(String sold) {
            this.sold = sold;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Delegates to getPhoto, so the adapter's picture and direct photo reads always return the
         * same field.
         */
        public String getPic() {
            return getPhoto();
        }

        public String getPrice() {
            return price;
        }

        /**
         * Builds three styled runs: "¥" at size 14, bold and red; the price at size 22 in the DIN
         * typeface from QaFontsUtil, also red; and "起" at size 12 in a fixed color parsed from an
         * ARGB hex string. A price of "1299" gives "¥1299起". The context argument is used only for
         * the typeface, while both red colors come from BaseApplication.getContext().
         */
        public SpannableStringBuilder getPriceSSB(Context context) {
            return new SpannableStringUtils.Builder().append("¥").setFontSize(14, true).setBold().setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                    .append(getPrice()).setFontSize(22, true).setTypeface(QaFontsUtil.getInstance(context).getDinTypeface()).setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a)).append("起").setFontSize(12, true).setForegroundColor(Color.parseColor("#66000000")).create();
        }

        public String getPriceoff() {
            return priceoff;
        }

        public String getSold() {
            return sold;
        }

        public String getMark() {
            return mark;
        }

        public String getPhoto() {
            return photo;
        }

        public ArrayList<String> getTags() {
            // A null tags field yields a new empty list on each call, so items added to it are
            // lost; a non-null field returns the stored list itself, so edits to it change this
            // entity.
            return tags == null ? new ArrayList<String>() : tags;
        }

        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        /**
         * Always returns an empty string, whatever other fields hold.
         */
        public String getTag_txt() {
            return "";
        }

        public String getUrl() {
            return url;
        }

        /**
         * Filters null before storing; the other string setters of this class store their argument
         * unchanged.
         */
        public void setUrl(String url) {
            this.url = TextUtil.filterNull(url);
        }

        /**
         * Stores the filtered text first and then derives the flag from it. Only the exact string
         * "1" sets isTempDiscount to true; "0", "true" or " 1" all give false.
         */
        public void setIs_temp_discount(String is_temp_discount) {
            this.is_temp_discount = TextUtil.filterNull(is_temp_discount);
            this.isTempDiscount = "1".equals(this.is_temp_discount);
        }

        public boolean isTempDiscount() {
            return isTempDiscount;
        }

        public String getTemp_discount_status() {
            return temp_discount_status;
        }

        public void setTemp_discount_status(String temp_discount_status) {
            this.temp_discount_status = TextUtil.filterNull(temp_discount_status);
        }

        public String getTemp_discount_disprice() {
            return temp_discount_disprice;
        }

        public void setTemp_discount_disprice(String temp_discount_disprice) {
            this.temp_discount_disprice = TextUtil.filterNull(temp_discount_disprice);
        }

        public long getTemp_discount_start() {
            return temp_discount_start;
        }

        public void setTemp_discount_start(long temp_discount_start) {
            this.temp_discount_start = temp_discount_start;
        }

        public long getTemp_discount_end() {
            return temp_discount_end;
        }

        public void setTemp_discount_end(long temp_discount_end) {
            this.temp_discount_end = temp_discount_end;
        }
    }

    /**
     * Options for the filter panel: segmentation, tips, intention, extra filter groups, the place
     * tree, type groups and sort orders.
     */
    public static class FilterEntity implements Serializable {
        private Segmentation segmentation;
        private String tips;
        private Intention intention;
        private ArrayList<ExtraEntity> extra;
        /**
         * Inside FilterEntity the name PoiEntity resolves to the nested FilterEntity.PoiEntity,
         * not the outer DealFilterList.PoiEntity, so this list holds the country and city tree.
         */
        private ArrayList<PoiEntity> poi;
        private ArrayList<TypeEntity> type;
        private ArrayList<OrderEntity> order;

        public Segmentation getSegmentation() {
            return segmentation;
        }

        public void setSegmentation(Segmentation segmentation) {
            this.segmentation = segmentation;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public Intention getIntention() {
            return intention;
        }

        public void setIntention(Intention intention) {
            this.intention = intention;
        }

        public ArrayList<ExtraEntity> getExtra() {
            return extra;
        }

        public void setExtra(ArrayList<ExtraEntity> extra) {
            this.extra = extra;
        }

        public ArrayList<FilterEntity.PoiEntity> getPoi() {
            return poi;
        }

        public void setPoi(ArrayList<PoiEntity> poi) {
            this.poi = poi;
        }

        public ArrayList<TypeEntity> getType() {
            return type;
        }

        public void setType(ArrayList<TypeEntity> type) {
            this.type = type;
        }

        public ArrayList<OrderEntity> getOrder() {
            return order;
        }

        public void setOrder(ArrayList<OrderEntity> order) {
            this.order = order;
        }

        /**
         * Two string fields, target_name and s_type_group, that both start empty; setters store
         * their argument unchanged.
         */
        public static class Intention implements Serializable {
            private String target_name = "";
            private String s_type_group = "";

            public String getTarget_name() {
                return target_name;
            }

            public void setTarget_name(String target_name) {
                this.target_name = target_name;
            }

            public String getS_type_group() {
                return s_type_group;
            }

            public void setS_type_group(String s_type_group) {
                this.s_type_group = s_type_group;
            }
        }

        /**
         * 排序类型
         */
        public static class OrderEntity implements BaseInfo {
            private int id;
            private String order_name = "";

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_name() {
                return order_name;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            @Override
            public String getTitle() {
                return order_name;
            }
        }

        /**
         * type
         */
        public static class TypeEntity implements Serializable {
            private String text = "";
            private ArrayList<TypesEntity> types;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public ArrayList<TypesEntity> getTypes() {
                return types;
            }

            public void setTypes(ArrayList<TypesEntity> types) {
                this.types = types;
            }

            /**
             * One type entry; unlike CategoryEntity its id is a String, so ids from the two types
             * cannot be compared directly.
             */
            public static class TypesEntity implements Serializable {
                private String id = "";          //分类id
                private int type;              //分类类型
                private String catename = "";    //分类名称
                private int status;            //状态
                private String icon = "";        //分类icon

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getCatename() {
                    return catename;
                }

                public void setCatename(String catename) {
                    this.catename = catename;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }

        /**
         * extra
         */
        public static class ExtraEntity implements Serializable {
            private int arrange;              //排列方式
            private String name = "";             //名称
            private String key = "";              //分组key
            private String group = "";              //分组名称，为空时用key
            /**
             * Inside ExtraEntity the name ListEntity resolves to ExtraEntity.ListEntity, so this
             * list holds label and value options, not deal items.
             */
            private ArrayList<ListEntity> list; //列表

            public int getArrange() {
                return arrange;
            }

            public void setArrange(int arrange) {
                this.arrange = arrange;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKey() {
                return key;
            }

            /**
             * Filters null before storing, so the fallback in getGroup reads the filtered key.
             */
            public void setKey(String key) {
                this.key = TextUtil.filterNull(key);
            }

            /**
             * Returns group when it is non-empty, otherwise key: with group "" and key "price" the
             * result is "price"; with group "Price" it is "Price".
             */
            public String getGroup() {
                return TextUtil.isNotEmpty(group)?group:key;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public ArrayList<ListEntity> getList() {
                return list;
            }

            public void setList(ArrayList<ListEntity> list) {
                this.list = list;
            }

            /**
             * 列表实体
             */
            public static class ListEntity implements BaseInfo, Serializable {
                private String label = "";
                private String value = "";
                /**
                 * Selection state is kept on the option itself and starts false; setSelected
                 * changes it in place, and every holder of this object sees the change.
                 */
                private boolean selected = false;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                @Override
                public String getTitle() {
                    return label;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }


        /**
         * 国家/城市列表
         */
        public static class PoiEntity extends SuperPoi implements Serializable {
            private ArrayList<CountryEntity> country;

            public ArrayList<CountryEntity> getCountry() {
                return country;
            }

            public void setCountry(ArrayList<CountryEntity> country) {
                this.country = country;
            }

            /**
             * Gets Serializable through SuperPoi, not through a declaration of its own.
             */
            public static class CountryEntity extends SuperPoi {
                private ArrayList<CityListEntity> city_list;

                public ArrayList<CityListEntity> getCity_list() {
                    return city_list;
                }

                public void setCity_list(ArrayList<CityListEntity> city_list) {
                    this.city_list = city_list;
                }

                /**
                 * Leaf of the place tree; it adds nothing to the name, key and value from
                 * SuperPoi.
                 */
                public static class CityListEntity extends SuperPoi {
                }

            }
        }

        /**
         * Shared base for every node of the place tree; each of its three strings starts empty and
         * setters store their argument unchanged.
         */
        public static class SuperPoi implements Serializable {
            private String name = ""; //名称
            private String key = "";
            private String value = ""; //值

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

    }

    /**
     * Icon shortcut; the IconCategory methods map getPic to icon_pic, getName to icon and getUrl
     * to link_url, so getName returns the icon field, not the picture.
     */
    public static class IconListEntity implements IconCategory {
        private String icon_pic = "";
        private String link_url = "";
        private String icon = "";
        private String icon_type = "";
        private String stg_id = "";
        private String city_id = "";


        public String getIcon_pic() {
            return icon_pic;
        }

        public void setIcon_pic(String icon_pic) {
            this.icon_pic = icon_pic;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon_type() {
            return icon_type;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }

        public String getStg_id() {
            return stg_id;
        }

        public void setStg_id(String stg_id) {
            this.stg_id = stg_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        @Override
        public String getPic() {
            return icon_pic;
        }

        @Override
        public String getName() {
            return icon;
        }

        @Override
        public String getUrl() {
            return link_url;
        }
    }


    /**
     * Parameters carried in from a link; configParmaHelper copies them into a
     * DealListParamsHelper.
     */
    public static class UrlParaEntity implements Serializable {
        private String tag = "";
        private String country_id = "";
        private String city_id = "";
        private String date = "";
        private String dpt = "";
        private String keyword = "";
        private String kw = "";//kw和keyword都要兼容，kw优先

        public String getCountry_id() {
            return country_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDpt() {
            return dpt;
        }

        public void setDpt(String dpt) {
            this.dpt = dpt;
        }

        /**
         * Returns kw when it is non-empty and falls back to keyword otherwise: kw "" with keyword
         * "beach" gives "beach", and kw "ski" with keyword "beach" gives "ski".
         */
        public String getKeyword() {
            return TextUtil.isNotEmpty(kw) ? kw : keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Sets only non-empty values, so helper fields whose source here is empty keep what they
         * held before. City takes priority over country: when both ids are set, only setCityId
         * runs. The keyword step runs when either kw or keyword is non-empty, and getKeyword then
         * picks kw first.
         */
        public void configParmaHelper(DealListParamsHelper dealListParamsHelper) {
            if (TextUtil.isNotEmpty(tag)) {
                dealListParamsHelper.setTag(tag);
            }
            if (TextUtil.isNotEmpty(city_id)) {
                dealListParamsHelper.setCityId(city_id);
            } else if (TextUtil.isNotEmpty(country_id)) {
                dealListParamsHelper.setCountryId(country_id);
            }
            if (TextUtil.isNotEmpty(date)) {
                dealListParamsHelper.setTimes(date);
            }
            if (TextUtil.isNotEmpty(dpt)) {
                dealListParamsHelper.setDeparture(dpt);
            }
            if (TextUtil.isNotEmpty(keyword) ||TextUtil.isNotEmpty(kw)  ) {
                dealListParamsHelper.setSearchKeyWords(getKeyword());
            }
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Same result as getKeyword: kw when it is non-empty, otherwise keyword.
         */
        public String getKw() {
            return TextUtil.isNotEmpty(kw) ? kw : keyword;
        }

        public void setKw(String kw) {
            this.kw = kw;
        }
    }

}
