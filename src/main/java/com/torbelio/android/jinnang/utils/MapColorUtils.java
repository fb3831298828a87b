/*
 * Turns a user's footprint countries into Mapbox fill layers. addMapCountryLayers groups country
 * ids by color into comma-joined keys of at most ten ids each. addCountryColorSourceLayer then
 * turns each key into a GeoJSON source loaded from a server URL plus a fill layer named "layer-" +
 * key, and removeSourceLayer reverses this when given the same map. A separate helper draws a
 * translucent nearby-area polygon beneath the POI marker layer. The removal helpers return quietly
 * on a null style and skip ids that are absent.
 */
package com.torbelio.android.jinnang.utils;

import android.text.TextUtils;

import com.ixletro.utils.LogMgr;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.util.ApiMetadata;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MapColorUtils {
    /**
     * 处理数据，每个key最多存储10个countryId, 使用逗号分隔，value为颜色。
     *
     * @param countryColorModels
     * @return
     */
    public static HashMap<String, String> addMapCountryLayers(List<FootprintCountry> countryColorModels) {
        //获取颜色值 根据不同颜色值获取对应countryId
        HashMap<String, String> colorMap = new HashMap<>();
        //遍历去重后的国家，按其颜色分组，国家id 为key ，颜色为value
        Iterator<FootprintCountry> iterator = new HashSet<>(countryColorModels).iterator();
        // The HashSet removes duplicates by FootprintCountry equality; distinct entries that share
        // a color rebuild the same groups and overwrite the same keys with the same value.
        while (iterator.hasNext()) {
            String color = iterator.next().getColor();
            StringBuilder countryIdsForColor = new StringBuilder();
            int countryCount = 0;
            // Example: 23 red countries yield the keys for ids 1–10 and 11–20 inside this loop,
            // and the remaining three after it.
            for (int i = 0; i < countryColorModels.size(); i++) {
                //遍历确认每个数据是否是该颜色
                FootprintCountry countryColorModel = countryColorModels.get(i);
                if (TextUtils.equals(countryColorModel.getColor(), color)) {
                    //如果是，添加该国id
                    countryIdsForColor.append(countryColorModel.getId()).append(",");
                    countryCount++;
                }
                // The count only reaches 10 right after an append, so a group is flushed as soon
                // as its tenth id is added.
                if (countryCount > 9) {
                    //10个 一组，存入map
                    colorMap.put(countryIdsForColor.substring(0, countryIdsForColor.length() - 1), color);
                    countryCount = 0;
                    countryIdsForColor = new StringBuilder();
                }
            }
            if (countryIdsForColor.length() > 0) {
                colorMap.put(countryIdsForColor.toString(), color);
            }
        }
        return colorMap;
    }

    /**
     * Each key serves as the source id, as the suffix of the layer id, and as the country_id query
     * value, so one request fetches the shapes of up to ten countries.
     */
    public static void addCountryColorSourceLayer(Style style, HashMap<String, String> colorMap) {
        Set<String> keys = colorMap.keySet();
        for (String key : keys) {
            String color = colorMap.get(key);
            String geoJsonUrl = getGeoUrl(key);
            try {
                // The existence checks let the method run again on the same map without adding any
                // source or layer twice.
                if (style.getSource(key) == null) {
                    GeoJsonSource source = new GeoJsonSource(key, new URL(geoJsonUrl));
                    style.addSource(source);
                }
                if (style.getLayer("layer-" + key) == null) {
                    FillLayer layer = new FillLayer("layer-" + key, key).withProperties(
                            PropertyFactory.fillColor(color)
                    );
                    style.addLayer(layer);
                }
            } catch (MalformedURLException e) {
                LogMgr.e("addCountryColorSourceLayer  color:"+color+" key:"+key+" ;georul:"+geoJsonUrl);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the area around the given coordinates and fills it in a fixed blue at 30% opacity.
     */
    public static void addNearPoiAreaColorSourceLayer(Style style,String id,String lats,String lng) {
        if (style==null){
            return;
        }
        try {
            if (style.getSource(id) == null) {
                GeoJsonSource source = new GeoJsonSource(id, new URL(getPoiNearByGeoUrl(lats,lng)));
                style.addSource(source);
            }
            // Placing the layer below "POI_GEOJSON_LAYER" keeps the POI markers drawn on top of
            // the area.
            if (style.getLayer("layer-area-poi-" + id) == null) {
                FillLayer layer = new FillLayer("layer-area-poi-" + id, id).withProperties(
                        PropertyFactory.fillColor("#626EFD"),
                        PropertyFactory.fillOpacity(0.3f)
                );
                //地图上 poi marker的图层名
                style.addLayerBelow(layer,"POI_GEOJSON_LAYER");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removal works only for ids created from the same map, because the ids are derived from its
     * keys.
     */
    public static void removeSourceLayer(Style style,HashMap<String, String> colorMap) {
        if (colorMap == null || style == null) return ;
        Set<String> keys = colorMap.keySet();
        for (String key: keys) {
            removeSource(style,key);
            removeLayer(style,"layer-" + key);
        }
    }

    public static void removeLayer(Style style, String layerId) {
        if (style ==null){
            return;
        }
        if (style.getLayer(layerId)!=null){
            style.removeLayer(layerId);
        }
    }

    public static void removeLayer4MapFootPrint(Style style, int ...layerIds){
        if (style ==null){
            return;
        }
        int len = layerIds.length;
        for (int i = 0; i < len; i++) {
            String layerId = "cluster-" + i;
            if (style.getLayer(layerId)!=null){
                style.removeLayer(layerId);
            }
        }
    }

    public static void removeSource(Style style, String sourceId) {
        if (style ==null){
            return;
        }
        if (style.getSource(sourceId)!=null){
            style.removeSource(sourceId);
        }
    }

    /**
     * countryId may be a comma-joined group key from addMapCountryLayers.
     */
    public static String getGeoUrl(String countryId) {
        return String.format("%s/qyer/fugc/post/getgeoinfo?country_id=%s&client_id=%s&client_secret=%s", ApiMetadata.URL_BASE, countryId, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
    }

    public static String getPoiNearByGeoUrl(String lats,String lng){
        return String.format("%s?lat=%s&lng=%s&client_id=%s&client_secret=%s", HttpApi.URL_GET_WALK15_AREA,lats,lng, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
    }
}
