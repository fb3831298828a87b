/*
 * Collects supplier price data and per-channel room price beans that arrive as fastjson JSONObject
 * values, and converts them into typed beans. setSupplier_priceJson picks the supplier_price entry
 * and parses it into HotelDetailMultiPrice; setQyerRoomPriceBeanHashMapJson parses each channel's
 * object into a HotelQyerRoomPriceBean and records the channel keys. getQyerRoomBeanByChannel then
 * looks up a bean by one of those keys, returning null when the map is unset or the key is absent.
 */
package com.torbelio.android.jinnang.bean.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HotelDetailSuppliersFetch {


    private HotelDetailMultiPrice supplier_price;
    private HashMap<String, HotelQyerRoomPriceBean> qyerRoomPriceBeanHashMap;
    private List<String> channels;

    public HotelQyerRoomPriceBean getQyerRoomBeanByChannel(String channel) {
        if (qyerRoomPriceBeanHashMap != null) {
            return qyerRoomPriceBeanHashMap.get(channel);
        }
        return null;
    }

    public HotelDetailMultiPrice getSupplier_price() {
        return supplier_price;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public HashMap<String, HotelQyerRoomPriceBean> getQyerRoomPriceBeanHashMap() {
        return qyerRoomPriceBeanHashMap;
    }

    public void setQyerRoomPriceBeanHashMap(HashMap<String, HotelQyerRoomPriceBean> qyerRoomPriceBeanHashMap) {
        this.qyerRoomPriceBeanHashMap = qyerRoomPriceBeanHashMap;
    }

    public void setSupplier_price(HotelDetailMultiPrice supplier_price) {
        this.supplier_price = supplier_price;
    }

    /**
     * Leaves supplier_price unchanged when the map is null, has no supplier_price entry, or the
     * entry serializes to empty text; otherwise the object is turned back into a JSON string and
     * parsed into HotelDetailMultiPrice.
     */
    public void setSupplier_priceJson(Map<String, JSONObject> supplier_price) {
        if (supplier_price == null) {
            return;
        }
        JSONObject supplier_priceJsontemp = supplier_price.get("supplier_price");
        if (supplier_priceJsontemp == null) {
            return;
        }
        String supplier_priceJsonStr = supplier_priceJsontemp.toString();

        if (TextUtils.isEmpty(supplier_priceJsonStr)) {
            return;
        }
        this.supplier_price = JSON.parseObject(supplier_priceJsonStr, HotelDetailMultiPrice.class);
    }


    public void setQyerRoomPriceBeanHashMapJson(HashMap<String, JSONObject> qyerRoomPriceBeanHashMap) {

        if (qyerRoomPriceBeanHashMap == null) {
            return;
        }
        // A non-null map replaces both the bean map and the channel list, even when every value is
        // null, so after this call the two hold the same keys; channel order follows the input
        // map's iteration order.
        this.qyerRoomPriceBeanHashMap = new HashMap<>();
        this.channels = new ArrayList<>();
        Set<Map.Entry<String, JSONObject>> entrySet = qyerRoomPriceBeanHashMap.entrySet();
        for (Map.Entry<String, JSONObject> entry : entrySet) {

            JSONObject value = entry.getValue();
            // Entries with null values are left out of both, so getQyerRoomBeanByChannel returns
            // null for them, as for unknown channels.
            if (value != null) {
                this.channels.add(entry.getKey());
                HotelQyerRoomPriceBean hotelQyerRoomPriceBean = JSON.parseObject(value.toString(), HotelQyerRoomPriceBean.class);
                this.qyerRoomPriceBeanHashMap.put(entry.getKey(), hotelQyerRoomPriceBean);
            }
        }
    }
}
