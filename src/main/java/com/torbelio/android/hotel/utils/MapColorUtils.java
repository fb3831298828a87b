/*
 * Colors countries on a Mapbox style. addMapCountryLayers groups footprint countries by color into
 * batch keys of comma-joined ids. addCountryColorSourceLayer turns each key into a GeoJSON source,
 * loaded from the URL built by getGeoUrl, plus a fill layer in that color. removeSourceLayer later
 * deletes both by the same keys. The map returned by the first call is the shared state, so the
 * same map should go to the add and the remove calls. A further helper draws a translucent area
 * around a POI beneath the POI layer.
 */
package com.torbelio.android.hotel.utils;

import android.text.TextUtils;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ParamsUtil;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.list.FootprintCountry;
import com.torbelio.android.hotel.http.HotelApi;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MapColorUtils {
    /**
     * Prefix joined with a batch key to name its fill layer, so both the source id and the layer
     * id can be derived from the same key.
     */
    private final static String MAP_COLOR_LAYER = "layer-";

    /**
     * Returns a map from batch key to color. For each distinct entry, every country whose color is
     * equal by TextUtils.equals (two null colors also match) has its id appended. Once ten ids
     * collect, they are stored without the trailing comma and a new batch starts. Example: 23 ids
     * of one color give keys of 10, 10 and 3 ids. Entries sharing a color produce the same keys,
     * and the map overwrites them.
     */
    public static HashMap<String, String> addMapCountryLayers(List<FootprintCountry> colorCountryList) {
        HashMap<String, String> colorCountryMap = new HashMap<>();
        HashSet<FootprintCountry> colorCountrySet = new HashSet<>(colorCountryList);
        Iterator<FootprintCountry> it = colorCountrySet.iterator();
        String colorCountryStr;
        while (it.hasNext()) {
            FootprintCountry footprintCountry = it.next();
            String color = footprintCountry.getColor();
            colorCountryStr = "";
            int count = 0;
            for (int i = 0; i < colorCountryList.size(); i++) {
                FootprintCountry tempCountry = colorCountryList.get(i);
                if (TextUtils.equals(tempCountry.getColor(), color)) {
                    colorCountryStr += tempCountry.getId() + ",";
                    ++count;
                }
                if (count > 9) {
                    colorCountryStr = colorCountryStr.subSequence(0, colorCountryStr.length() - 1).toString();
                    colorCountryMap.put(colorCountryStr, color);
                    colorCountryStr = "";
                    count = 0;
                }
            }
            if (colorCountryStr.length() > 0) {
                colorCountryMap.put(colorCountryStr, color);
            }
        }
        return colorCountryMap;
    }

    /**
     * Any source or layer already in the style is skipped, so calling again with the same map adds
     * nothing twice. A key whose URL is malformed is logged and skipped, and the loop goes on with
     * the next key.
     */
    public static void addCountryColorSourceLayer(Style style, HashMap<String, String> colorCountryMap) {
        for (String colorCountry : colorCountryMap.keySet()) {
            String color = colorCountryMap.get(colorCountry);

            String geoUrl = getGeoUrl(colorCountry);
            try {
                if (style.getSource(colorCountry) == null) {
                    GeoJsonSource geoJsonSource = new GeoJsonSource(colorCountry, new URL(geoUrl));
                    style.addSource(geoJsonSource);
                }
                if (style.getLayer(MAP_COLOR_LAYER + colorCountry) == null) {
                    style.addLayer(new FillLayer(MAP_COLOR_LAYER + colorCountry,
                            colorCountry).withProperties(PropertyFactory.fillColor(color)));
                }
            } catch (MalformedURLException e) {
                LogMgr.e("addCountryColorSourceLayer  color:" + color + " key:" + colorCountry+" ;georul:"+geoUrl);
                e.printStackTrace();
            }
        }
    }

    /**
     * nearPoiAreaId serves as the source id. The layer is added below the layer with id
     * POI_GEOJSON_LAYER, so the area, filled at 0.3 opacity, sits under that layer. A malformed
     * URL is only printed.
     */
    public static void addNearPoiAreaColorSourceLayer(Style style, String nearPoiAreaId,String showPoiLt,String showPoiLng) {
        if (style == null) {
            return;
        }
        try {
            if (style.getSource(nearPoiAreaId) == null) {
                GeoJsonSource geoJsonSource = new GeoJsonSource(nearPoiAreaId, new URL(getPoiNearByGeoUrl(showPoiLt,showPoiLng)));
                style.addSource(geoJsonSource);
            }
            if (style.getLayer("layer-area-poi-" + nearPoiAreaId) == null) {
                style.addLayerBelow(new FillLayer("layer-area-poi-" + nearPoiAreaId,
                                nearPoiAreaId)
                                .withProperties(PropertyFactory.fillColor("#626EFD"), PropertyFactory.fillOpacity(0.3f)),
                        "POI_GEOJSON_LAYER");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * For each batch key, removes the source and the prefixed layer; a null style or map does
     * nothing.
     */
    public static void removeSourceLayer(Style style, HashMap<String, String> colorCountryMap) {
        if (colorCountryMap == null || style == null) {
            return;
        }
        for (String colorCountry : colorCountryMap.keySet()) {
            removeSource(style, colorCountry);
            removeLayer(style, MAP_COLOR_LAYER + colorCountry);
        }
    }

    public static void removeLayer(Style style, String colorCountry) {
        if (style == null) {
            return;
        }
        if (style.getLayer(colorCountry) != null) {
            style.removeLayer(colorCountry);
        }
    }

    /**
     * Only the number of arguments is read: passing three values removes cluster-0, cluster-1 and
     * cluster-2 where present.
     */
    public static void removeLayer4MapFootPrint(Style mStyle, int... maxClusterCountry) {
        if (mStyle == null) {
            return;
        }
        for (int i = 0; i < maxClusterCountry.length; i++) {
            if (mStyle.getLayer("cluster-" + i) != null) {
                mStyle.removeLayer("cluster-" + i);
            }
        }
    }

    public static void removeSource(Style style, String colorCountry) {
        if (style == null) {
            return;
        }
        if (style.getSource(colorCountry) != null) {
            style.removeSource(colorCountry);
        }
    }

    /**
     * The batch key is sent as country_id, so a key of several ids asks for all of them in one
     * request; the default parameters are appended as a query string.
     */
    public static String getGeoUrl(String colorCountry) {
        String testParams = ParamsUtil.createUrl(QyHotelConfig.getDefaultParams());
        String format = String.format("%s/qyer/fugc/post/getgeoinfo?country_id=%s&%s",
                HotelApi.URL_BASE, colorCountry, testParams);
        return format;
    }

    public static String getPoiNearByGeoUrl(String showPoiLt,String showPoiLng) {
        String testParams = ParamsUtil.createUrl(QyHotelConfig.getDefaultParams());
        String format = String.format("%s?lat=%s&lng=%s&%s",
                HotelApi.URL_GET_WALK15_AREA, showPoiLt, showPoiLng, testParams);
        return format;
    }
}
