/*
 * Collects supplier price data parsed with fastjson: one overall multi-price object, plus a
 * per-channel map of room price beans with the channel keys kept in a parallel list. The two Json
 * setters convert each raw JSONObject by serializing it to a string and parsing that string into
 * the target class.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torbelio.android.hotel.bean.HotelDetailMultiPrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailSuppliersFetch {

    /**
     * Returns null both when no map has been set and when the channel has no entry.
     */
    public HotelQyerRoomPriceBean getQyerRoomBeanByChannel(String channel) {
        return qyerRoomPriceBeanHashMap != null ? qyerRoomPriceBeanHashMap.get(channel) : null;
    }

    private HotelDetailMultiPrice supplier_price;

    private List<String> channels;

    private HashMap<String, HotelQyerRoomPriceBean> qyerRoomPriceBeanHashMap;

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
     * Reads only the supplier_price key. On a null map, a missing key or empty text it returns
     * early and leaves any earlier supplier_price in place.
     */
    public void setSupplier_priceJson(Map<String, JSONObject> supplier_pricesMap) {
        if (supplier_pricesMap == null) {
            return;
        }
        JSONObject supplier_price = supplier_pricesMap.get("supplier_price");
        if (supplier_price == null) {
            return;
        }
        String priceStr = supplier_price.toString();
        if (TextUtils.isEmpty(priceStr)) {
            return;
        }
        this.supplier_price = JSON.parseObject(priceStr, HotelDetailMultiPrice.class);
    }

    public void setQyerRoomPriceBeanHashMapJson(HashMap<String, JSONObject> json) {

        if (json == null) {
            return;

        }
        // A non-null input replaces both the map and the channel list, dropping earlier channels;
        // a null input keeps them.
        qyerRoomPriceBeanHashMap = new HashMap<>();
        channels = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : json.entrySet()) {
            JSONObject value = entry.getValue();
            // Entries with a null value are skipped in both collections, so after this call the
            // channel list and the map keys name the same channels. Channel order follows HashMap
            // iteration, which has no defined order.
            if (value != null) {
                channels.add(entry.getKey());
                qyerRoomPriceBeanHashMap.put(entry.getKey(), JSON.parseObject(value.toString(), HotelQyerRoomPriceBean
                        .class));
            }

        }

    }

}
