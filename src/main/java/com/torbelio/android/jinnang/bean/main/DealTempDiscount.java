/*
 * Describes one deal block: tag name, show text, a start time, picture and price strings, plus
 * groups of DealRushBuyListInfo. getRushBuyDealList flattens those groups into one list of
 * DealRushBuyBean. The nested DiscountPagerData holds such a flat list as its own item of kind 11.
 * String setters pass values through TextUtil.filterNull, and the item kind comes from a settable
 * field.
 */
package com.torbelio.android.jinnang.bean.main;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyBean;
import com.torbelio.android.jinnang.bean.deal.category.DealRushBuyListInfo;

import java.util.ArrayList;
import java.util.List;

public class DealTempDiscount implements IMainDealItem {

    private String tag_name = "";
    private String show_text = "";
    private long   start_time;
    private String pic = "";
    /**
     * price is kept as a string, so this class does no arithmetic on it.
     */
    private String price = "";

    private List<DealRushBuyListInfo> list;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = TextUtil.filterNull(tag_name);
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = TextUtil.filterNull(show_text);
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = TextUtil.filterNull(pic);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }

    public List<DealRushBuyListInfo> getList() {
        return list;
    }

    public void setList(List<DealRushBuyListInfo> list) {
        this.list = list;
    }

    public List<DealRushBuyBean> getRushBuyDealList() {
        // Returns null, not an empty list, when CollectionUtil.isEmpty reports list empty, so
        // callers must check for null before iterating.
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        List<DealRushBuyBean> rushBuyList = new ArrayList<>();
        // Appends each group's beans in order into a new list built on every call: groups of 3 and
        // 2 beans give 5, starting with the first group's beans. A group whose getList() returns
        // null makes addAll throw NullPointerException.
        for (DealRushBuyListInfo rushBuyListInfo : list) {
            rushBuyList.addAll(rushBuyListInfo.getList());
        }
        return rushBuyList;
    }

    /**
     * Defaults to 4, the same code DealCityFun returns; setItemType changes what getItemIType
     * reports.
     */
    private int itemType = 4;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemIType() {
        return itemType;
    }

    /**
     * Holds an already flattened bean list, such as the one getRushBuyDealList returns, and always
     * reports kind 11.
     */
    public static class DiscountPagerData implements IMainDealItem {

        private List<DealRushBuyBean> list;

        public List<DealRushBuyBean> getList() {
            return list;
        }

        public void setList(List<DealRushBuyBean> list) {
            this.list = list;
        }

        @Override
        public int getItemIType() {
            return 11;
        }
    }

}
