/*
 * Models a deal-list response: a total count, a page of products, and a filter block from which a
 * display-ready list of filter groups is derived. Setting the filters triggers
 * FiltersBean.setSubFilters. It walks the raw option lists in a fixed order (sort, departure
 * place, date, days, category), skips empty ones, and appends one SubTypeData per group to
 * subFilters. The departure-place and date groups get header entries of type 1, which cap the
 * visible options at SubFilterBean.showLimit and keep the overflow on the header. Product supplies
 * list rows with a fixed item type and a shared price formatter.
 */
package com.torbelio.android.jinnang.bean.deal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.hotel.bean.list.HotelFilterTag;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealSortTagRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainDealItemV2;

import java.util.ArrayList;
import java.util.List;

public class ProductList {

    private int total;
    private List<Product> list;
    /**
     * subFilters的数据
     */
    private FiltersBean filters;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Product> getList() {
        return list;
    }

    public void setList(List<Product> list) {
        this.list = list;
    }

    public FiltersBean getFilters() {
        return filters;
    }

    public void setFilters(FiltersBean filters) {
        this.filters = filters;
        // Builds the derived groups right away, so the bean must already hold its option lists. A
        // null argument throws here. Calling this again with the same bean appends a second copy
        // of every group, because subFilters is never cleared.
        filters.setSubFilters();
    }

    /**
     * One deal row; its string getters return the stored values unchanged, with no null handling.
     */
    public static class Product implements IMainDealItemV2 {
        private String id;
        private String url;
        private String photo;
        private String title;
        private String tag;
        private String poi;
        private String price;
        //销量
        private String sold;
        private String mark;
        private int is_self_support;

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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        /**
         * Every product reports item type 3, whatever its content.
         */
        @Override
        public int getItemIType() {
            return 3;
        }

        /**
         * Any nonzero flag counts as self-supported; only 0 yields false.
         */
        public boolean getIs_self_support() {
            return is_self_support == 0 ? false : true;
        }

        public void setIs_self_support(int is_self_support) {
            this.is_self_support = is_self_support;
        }

        /**
         * 价格配置
         */
        public static SpannableStringBuilder getPriceSSB(String priceText, Context context) {
            // Builds three spans in sequence: a size-12 bold "¥", then the price at size 20 in the
            // default typeface, both in the red_ff3e6a resource color, then a size-8 "起" in
            // translucent black. Each size, style and color call applies to the text appended just
            // before it. Colors are resolved through BaseApplication's context. For "99" the text
            // reads "¥99起".
            return new SpannableStringUtils.Builder()
                    .append("¥")
                    .setFontSize(12, true)
                    .setBold()
                    .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                    .append(priceText)
                    .setFontSize(20, true)
                    .setTypeface(Typeface.DEFAULT)
                    .setForegroundColor(BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a))
                    .append("起")
                    .setFontSize(8, true)
                    .setForegroundColor(Color.parseColor("#66000000"))
                    .create();
        }

    }

    /**
     * Raw filter options as parsed, plus subFilters, the grouped list derived from them.
     */
    public static class FiltersBean {

        private List<TabListBean> tab_list;
        private List<SubFilterBean> order;
        private List<SubFilterBean> s_type;
        private List<SubFilterBean> inland_departure_city;
        private List<SubFilterBean> abroad_departure_city;
        private List<SubFilterBean> time;
        private List<SubFilterBean> days;
        private IntentionBean intention;


        /**
         * Only nonempty lists produce a group, so a response with no options leaves subFilters
         * empty. The order of the checks here is the order of the groups.
         */
        public void setSubFilters() {
            if (CollectionUtil.isNotEmpty(order)) {
                subFilters.add(new SubTypeData(SubType.ORDER, order));
            }
            // Inland and abroad cities share one SOURCE_PLACE group, and each section is led by
            // its own header bean.
            if (CollectionUtil.isNotEmpty(inland_departure_city)
                    || CollectionUtil.isNotEmpty(abroad_departure_city)) {
                SubTypeData data = new SubTypeData();
                data.setType(SubType.SOURCE_PLACE);
                data.setList(new ArrayList<>());
                // Read once, so both city sections use the same cap.
                int showLimit = SubFilterBean.showLimit;
                if (CollectionUtil.isNotEmpty(inland_departure_city)) {
                    // Marks each inland city so entries stay distinguishable once both sections
                    // are merged into one list.
                    for (int i = 0; i < inland_departure_city.size(); i++) {
                        inland_departure_city.get(i).setInland(true);
                    }
                    SubFilterBean bean = new SubFilterBean(1);
                    bean.setName("境内出发");
                    data.getList().add(bean);
                    // Example with showLimit 6 and 9 inland cities: the group gets the header plus
                    // cities 0–5, and the header's otherCollection holds cities 6–8. subList
                    // returns views backed by the raw list, so that list must not be structurally
                    // changed afterwards.
                    if (CollectionUtil.size(inland_departure_city) > showLimit) {
                        data.getList().addAll(inland_departure_city.subList(0, showLimit));
                        bean.setOtherCollection(inland_departure_city.subList(showLimit, inland_departure_city.size()));
                    } else {
                        // With 6 or fewer cities, all are shown and the header's expand state
                        // becomes HIDE.
                        data.getList().addAll(inland_departure_city);
                        //未超出展示数量，隐藏“更多”入口
                        bean.setExpand(HotelFilterTag.State.HIDE);
                    }
                }
                // Same layout for abroad cities, appended after the inland section. With 8 inland
                // and 3 abroad cities the list is: header, 6 inland, header, 3 abroad, and only
                // the first header carries overflow.
                if (CollectionUtil.isNotEmpty(abroad_departure_city)) {
                    for (int i = 0; i < abroad_departure_city.size(); i++) {
                        abroad_departure_city.get(i).setInland(false);
                    }
                    SubFilterBean bean = new SubFilterBean(1);
                    bean.setName("境外出发");
                    data.getList().add(bean);
                    if (CollectionUtil.size(abroad_departure_city) > showLimit) {
                        data.getList().addAll(abroad_departure_city.subList(0, showLimit));
                        bean.setOtherCollection(abroad_departure_city.subList(showLimit, abroad_departure_city.size()));
                    } else {
                        data.getList().addAll(abroad_departure_city);
                        //未超出展示数量，隐藏“更多”入口
                        bean.setExpand(HotelFilterTag.State.HIDE);
                    }
                }
                subFilters.add(data);
            }
            // Dates follow the same header-plus-overflow pattern under a single header named
            // "出发日期".
            if (CollectionUtil.isNotEmpty(time)) {
                SubTypeData data = new SubTypeData();
                data.setType(SubType.DATE);
                data.setList(new ArrayList<SubFilterBean>());
                //将数量控制一下，超出就要展示更多的方式
                SubFilterBean bean = new SubFilterBean(1);
                bean.setName("出发日期");
                data.getList().add(bean);
                if (CollectionUtil.size(time) > SubFilterBean.showLimit) {
                    data.getList().addAll(time.subList(0, SubFilterBean.showLimit));
                    bean.setOtherCollection(time.subList(SubFilterBean.showLimit, time.size()));
                } else {
                    data.getList().addAll(time);
                    bean.setExpand(HotelFilterTag.State.HIDE);
                }
                subFilters.add(data);
            }
            // Days and category groups wrap the raw lists directly, with no header and no cap.
            if (CollectionUtil.isNotEmpty(days)) {
                subFilters.add(new SubTypeData(SubType.DAYS, days));
            }
            if (CollectionUtil.isNotEmpty(s_type)) {
                subFilters.add(new SubTypeData(SubType.SUB_TYPE, s_type));
            }
        }

        /**
         * Replaces the derived list wholesale, bypassing the grouping done above.
         */
        public void setSubFilters(List<SubTypeData> subFilters) {
            this.subFilters = subFilters;
        }

        /**
         * Initialized at construction even though it is declared after the methods, so
         * setSubFilters() can append to it; nothing here resets it.
         */
        List<SubTypeData> subFilters = new ArrayList<>();

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public void setTab_list(List<TabListBean> tab_list) {
            this.tab_list = tab_list;
        }

        public List<SubFilterBean> getOrder() {
            return order;
        }

        public void setOrder(List<SubFilterBean> order) {
            this.order = order;
        }

        public List<SubFilterBean> getS_type() {
            return s_type;
        }

        public void setS_type(List<SubFilterBean> s_type) {
            this.s_type = s_type;
        }

        public List<SubFilterBean> getInland_departure_city() {
            return inland_departure_city;
        }

        public void setInland_departure_city(List<SubFilterBean> inland_departure_city) {
            this.inland_departure_city = inland_departure_city;
        }

        public List<SubFilterBean> getAbroad_departure_city() {
            return abroad_departure_city;
        }

        public void setAbroad_departure_city(List<SubFilterBean> abroad_departure_city) {
            this.abroad_departure_city = abroad_departure_city;
        }

        public List<SubFilterBean> getTime() {
            return time;
        }

        public void setTime(List<SubFilterBean> time) {
            this.time = time;
        }

        public List<SubFilterBean> getDays() {
            return days;
        }

        public void setDays(List<SubFilterBean> days) {
            this.days = days;
        }

        public IntentionBean getIntention() {
            return intention;
        }

        public void setIntention(IntentionBean intention) {
            this.intention = intention;
        }

        public List<SubTypeData> getSubFilters() {
            return subFilters;
        }

        /**
         * DATE uses the key "time", matching its raw field. SOURCE_PLACE's key matches neither
         * city field, because that group merges both.
         */
        public enum SubType {
            ORDER("order", "综合排序"),
            SOURCE_PLACE("source_place", "出发地"),
            DATE("time", "出发日期"),
            DAYS("days", "行程天数"),
            SUB_TYPE("s_type", "类别");

            public String name;//原始的字符串
            public String title;//title用于展示用

            SubType(String name, String title) {
                this.name = name;
                this.title = title;
            }

        }

        /**
         * One display group: its kind, its ordered entries (headers included for place and date),
         * and the chosen entry, which nothing in this class sets. Being a non-static inner class,
         * it needs an enclosing FiltersBean instance.
         */
        public class SubTypeData {
            private SubType type;
            private List<SubFilterBean> list;
            private SubFilterBean selectedBean;

            public SubTypeData() {

            }

            /**
             * Stores the given list itself, so the group and the raw field share one list object.
             */
            public SubTypeData(SubType type, List<SubFilterBean> s_type) {
                this.type = type;
                this.list = s_type;
            }

            public SubType getType() {
                return type;
            }

            public void setType(SubType type) {
                this.type = type;
            }

            public SubFilterBean getSelectedBean() {
                return selectedBean;
            }

            public void setSelectedBean(SubFilterBean selectedBean) {
                this.selectedBean = selectedBean;
            }

            public List<SubFilterBean> getList() {
                return list;
            }

            public void setList(List<SubFilterBean> list) {
                this.list = list;
            }
        }

        /**
         * One selectable option or, with type 1, a section header that carries the options beyond
         * showLimit.
         */
        public static class SubFilterBean implements DealSortTagRvAdapter.IDealTag {


            /**
             * Static and mutable: a change affects every FiltersBean grouped afterwards, but not
             * groups already built.
             */
            public static int showLimit = 6;//列表中展示最大数量，超出显示更多
            private List<SubFilterBean> subList;
            /**
             * The alternate names let fastjson fill id from a "value" key and name from a "label"
             * key as well.
             */
            @JSONField(name = "id", alternateNames = "value")
            private String id;//key
            @JSONField(name = "name", alternateNames = "label")
            private String name;
            private int type = 0;//0：属于普通的数据，1：属于”更多“入口
            private HotelFilterTag.State isExpand = HotelFilterTag.State.COLLAPSE;//当type = 1的时候有效，记录展开状态
            private boolean selected = false;//是否为选择状态
            private boolean inland = false;


            public SubFilterBean() {

            }

            public SubFilterBean(int type) {
                this.type = type;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public HotelFilterTag.State isExpand() {
                return isExpand;
            }

            public void setExpand(HotelFilterTag.State isExpand) {
                this.isExpand = isExpand;
            }

            /**
             * Returns the type given at construction (0 or 1), so headers and plain options report
             * different item types.
             */
            @Override
            public int getItemIType() {
                return type;
            }

            /**
             * Holds a header's overflow options; it stays null when the section fit within
             * showLimit.
             */
            public void setOtherCollection(List<SubFilterBean> subList) {
                this.subList = subList;
            }

            public List<SubFilterBean> getOtherCollection() {
                return subList;
            }

            public boolean isInland() {
                return inland;
            }

            public void setInland(boolean inland) {
                this.inland = inland;
            }
        }

        /**
         * Top-level tab entry whose id starts as "0".
         */
        public static class TabListBean {
            /**
             * id : 0
             * name : 综合
             * type : mixed_product
             * "id": "1",
             * "name": "门票",
             * "type": "ticket"
             */

            private String id = "0";


            private String name;
            private String type;
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                // Any id that TextUtil.isEmpty treats as empty falls back to "0", the same value
                // the field starts with.
                this.id = TextUtil.isEmpty(id) ? "0" : id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Plain holder with no logic; values pass through unchanged.
         */
        public static class IntentionBean {

            private String jump_url;
            private String s_type_group;
            private String target_name;
            private String s_type;

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getS_type_group() {
                return s_type_group;
            }

            public void setS_type_group(String s_type_group) {
                this.s_type_group = s_type_group;
            }

            public String getTarget_name() {
                return target_name;
            }

            public void setTarget_name(String target_name) {
                this.target_name = target_name;
            }

            public String getS_type() {
                return s_type;
            }

            public void setS_type(String s_type) {
                this.s_type = s_type;
            }
        }
    }


}
