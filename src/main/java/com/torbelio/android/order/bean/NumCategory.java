/*
 * Describes one quantity component, keyed by compon_key (adult, kid, rooms or default), with count
 * limits, step, unit price, room data and an optional price rule. The string amounts price,
 * room_diff and deposit read as "0" when TextUtil.isEmpty reports them empty.
 * getPriceRuleUnitByDays finds the rule band that covers a given number of days and fills in its
 * price from earlier bands.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;

import java.util.List;

public class NumCategory {

    //	出行人, 儿童, 房间数
    public static final String ADULT_COMPON_KEY = "adult";
    public static final String CHILD_COMPON_KEY = "kid";
    public static final String ROOM_COMPON_KEY = "rooms";
    public static final String DEFAUT_COMPON_KEY = "default";
    public static final String EMPTY_WIDGET_COMPON_KEY = "#EMPTY_WIDGET#";

    private String compon_key = "";//部件标识,adult, kid,rooms, default
    private String compon_name = "";//部件名称
    private String compon_desc = "";//	部件描述

    private int min;//最少数量
    private long max;//最大数量
    private int step;//步进量
    /**
     * Starts as "0", and getPrice also maps a later empty value back to "0".
     */
    private String price = "0";//单价

    private List<String> hold_beds; //占用床数
    private int room_type;//房型,1-无人住房间,2有人住房间，3-无人住床
    private String room_diff = "";//房差
    private int default_value;//组件默认值，隐藏域
    private int mintime;//	起租几晚
    private int maxtime;//	最多入住几晚
    private String deposit = "";//预付定金
    private int self_compon_id;  //该套餐所属的房间组件ID，如果是房间组件则:这个字段的值为当前组件ID
    private int is_pricedown; //是否为降价商品，0-非降价商品，1-降价商品


    //价格规则
    private OrderInsurancePriceRule price_rule;

    public OrderInsurancePriceRule getPrice_rule() {
        return price_rule;
    }

    public void setPrice_rule(OrderInsurancePriceRule price_rule) {
        this.price_rule = price_rule;
    }

    /**
     * Walks the bands in list order and treats them as ordered by day. A day below the first
     * band's min, above the last band's max, or in a gap between bands returns null. Example with
     * bands 1-3 at "10", 4-7 with no price and 8-14 at "20": day 5 returns the 4-7 band with its
     * price set to "10", while day 0 and day 15 return null.
     */
    public OrderInsurancePriceUnit getPriceRuleUnitByDays(int day) {
        if (price_rule == null || !CollectionUtil.isNotEmpty(price_rule.getData())) {
            return null;
        }
        List<OrderInsurancePriceUnit> ruleUnits = price_rule.getData();
        // Carries the latest non-empty band price forward, starting at "0", so a band without its
        // own price inherits the one before it.
        String preRulePrice = "0";
        for (int i = 0; i < CollectionUtil.size(ruleUnits); i++) {
            OrderInsurancePriceUnit ruleUnit = ruleUnits.get(i);
            // The last-band check runs only when no earlier band matched, because a match returns
            // first.
            if ((i == 0 && day < ruleUnit.getMin()) || (i == CollectionUtil.size(ruleUnits) - 1 && day > ruleUnit.getMax())) {
                return null;
            }
            if (TextUtil.isNotEmpty(ruleUnit.getPrice())) {
                preRulePrice = ruleUnit.getPrice();
            }
            if (day >= ruleUnit.getMin() && day <= ruleUnit.getMax()) {
                // Writes into the band object held in price_rule's own list, so the inherited
                // price stays on it for later calls.
                ruleUnit.setPrice(preRulePrice);
                return ruleUnit;
            }
        }
        return null;
    }


    public String getCompon_key() {
        return this.compon_key;
    }

    public void setCompon_key(String compon_key) {
        this.compon_key = compon_key;
    }

    public String getCompon_name() {
        return compon_name;
    }

    public void setCompon_name(String compon_name) {
        this.compon_name = compon_name;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getPrice() {
        if (TextUtil.isEmpty(price)) {
            return "0";
        }
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCompon_desc() {
        return compon_desc;
    }

    public void setCompon_desc(String compon_desc) {
        this.compon_desc = compon_desc;
    }

    public String getRoom_diff() {
        if (TextUtil.isEmpty(room_diff)) {
            return "0";
        }
        return room_diff;
    }

    public void setRoom_diff(String room_diff) {
        this.room_diff = room_diff;
    }


    public int getDefault_value() {
        return default_value;
    }

    public void setDefault_value(int default_value) {
        this.default_value = default_value;
    }

    public int getMintime() {
        return mintime;
    }

    public void setMintime(int mintime) {
        this.mintime = mintime;
    }

    public int getMaxtime() {
        return maxtime;
    }

    public void setMaxtime(int maxtime) {
        this.maxtime = maxtime;
    }

    public String getDeposit() {
        if (TextUtil.isEmpty(deposit)) {
            return "0";
        }
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public List<String> getHold_beds() {
        return hold_beds;
    }

    public void setHold_beds(List<String> hold_beds) {
        this.hold_beds = hold_beds;
    }

    public int getSelf_compon_id() {
        return self_compon_id;
    }

    public void setSelf_compon_id(int self_compon_id) {
        this.self_compon_id = self_compon_id;
    }

    public int getIs_pricedown() {
        return is_pricedown;
    }

    public void setIs_pricedown(int is_pricedown) {
        this.is_pricedown = is_pricedown;
    }
}
