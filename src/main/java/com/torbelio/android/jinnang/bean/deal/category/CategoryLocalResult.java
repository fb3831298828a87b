/*
 * Gathers the many sections of a local destination page into one object; most are lists of other
 * beans, plus a single product block. Each field is a reference that is set and returned as is, so
 * a section that was never set stays null and callers must check before iterating. Only the nested
 * NearByCityItem normalizes its input: its strings start empty and its setters pass values through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.bean.deal.filter.DealFilterCity;

import java.util.ArrayList;
import java.util.List;

public class CategoryLocalResult {
    private List<CategoryProductBlcok> blocks;
    /**
     * Reuses the icon entity nested in DealFilterList, tying this page's icon row to that type's
     * fields.
     */
    private List<DealFilterList.IconListEntity> icon_list;
    private List<CategoryLocalDayTourItem> daytour_list;
    private List<LocalCityPoiDeals> hot_place;
    private List<CategoryLocalTicketsItem> tickets_list;
    /**
     * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances and
     * its getter hands back the concrete type.
     */
    private ArrayList<LocalTopSlide> local_top_slide;
    private List<LocalTagList> tag_list;
    /**
     * Uses DealFilterCity from the filter package, so city entries here share that type with the
     * filter beans.
     */
    private List<DealFilterCity> city_block;
    private List<Coupons> coupons_list;
    /**
     * Unlike the other sections, this holds a single CategoryProductBlcok rather than a list.
     */
    private CategoryProductBlcok selected_products;
    private List<CatagoryAskInfoItem> ask_product_info;
    private List<CategorySubjectItem> subject_products;

    public List<CategorySubjectItem> getSubject_products() {
        return subject_products;
    }

    public void setSubject_products(List<CategorySubjectItem> subject_products) {
        this.subject_products = subject_products;
    }

    public CategoryProductBlcok getSelected_products() {
        return selected_products;
    }

    public void setAsk_product_info(List<CatagoryAskInfoItem> ask_product_info) {
        this.ask_product_info = ask_product_info;
    }

    public List<CatagoryAskInfoItem> getAsk_product_info() {
        return ask_product_info;
    }

    public void setSelected_products(CategoryProductBlcok selected_products) {
        this.selected_products = selected_products;
    }

    public List<Coupons> getCoupons_list() {
        return coupons_list;
    }

    public void setCoupons_list(List<Coupons> coupons_list) {
        this.coupons_list = coupons_list;
    }

    public List<DealFilterCity> getCity_block() {
        return city_block;
    }

    public void setCity_block(List<DealFilterCity> city_block) {
        this.city_block = city_block;
    }

    /**
     * Returns the same ArrayList instance that was set, so changes made through it show up in this
     * result.
     */
    public ArrayList<LocalTopSlide> getLocal_top_slide() {
        return local_top_slide;
    }

    public void setLocal_top_slide(ArrayList<LocalTopSlide> local_top_slide) {
        this.local_top_slide = local_top_slide;
    }

    public List<LocalTagList> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<LocalTagList> tag_list) {
        this.tag_list = tag_list;
    }

    public List<LocalCityPoiDeals> getHot_place() {
        return hot_place;
    }

    public void setHot_place(List<LocalCityPoiDeals> hot_place) {
        this.hot_place = hot_place;
    }

    /**
     * Declared after the other accessors but stored and returned the same way; it is null until
     * setNearbycity runs.
     */
    private List<NearByCityItem> nearbycity;

    public List<CategoryProductBlcok> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<CategoryProductBlcok> blocks) {
        this.blocks = blocks;
    }

    public List<NearByCityItem> getNearbycity() {
        return nearbycity;
    }

    public void setNearbycity(List<NearByCityItem> nearbycity) {
        this.nearbycity = nearbycity;
    }

    public List<DealFilterList.IconListEntity> getIcon_list() {
        return icon_list;
    }

    public void setIcon_list(List<DealFilterList.IconListEntity> icon_list) {
        this.icon_list = icon_list;
    }

    public List<CategoryLocalDayTourItem> getDaytour_list() {
        return daytour_list;
    }

    public void setDaytour_list(List<CategoryLocalDayTourItem> daytour_list) {
        this.daytour_list = daytour_list;
    }

    public List<CategoryLocalTicketsItem> getTickets_list() {
        return tickets_list;
    }

    public void setTickets_list(List<CategoryLocalTicketsItem> tickets_list) {
        this.tickets_list = tickets_list;
    }


    //附近城市类
    public static class NearByCityItem {
        /**
         * Each string starts empty, and every setter below routes through TextUtil.filterNull. All
         * values are kept as strings, with no numeric parsing.
         */
        private String cityid = "";
        private String precentnum = "";
        private String planto_go = "";
        private String cn_name = "";

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = TextUtil.filterNull(cityid);
        }

        public String getPrecentnum() {
            return precentnum;
        }

        /**
         * Stored as text; nothing here checks that it holds a number or stays within a percent
         * range.
         */
        public void setPrecentnum(String precentnum) {
            this.precentnum = TextUtil.filterNull(precentnum);
        }

        public String getPlanto_go() {
            return planto_go;
        }

        public void setPlanto_go(String planto_go) {
            this.planto_go = TextUtil.filterNull(planto_go);
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = TextUtil.filterNull(cn_name);
        }
    }
}
