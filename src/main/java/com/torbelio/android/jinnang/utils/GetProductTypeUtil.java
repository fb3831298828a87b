/*
 * Maps a product type id to a resolved color and a drawable icon, and picks a frame background
 * color and icon URL for it. A static block pairs each id in idArray with the same index in
 * iconArray and arraowArray and stores those resource ids in a ProductType held in map. getProduct
 * resolves the color resource through the application context. Ids with no entry fall back to
 * index 13, or to index 11 when the id parses to a number from 2369 to 2382.
 * getFrameProductTypeColor starts from getProduct's color and replaces it with a stored preference
 * color when that color parses.
 */
package com.torbelio.android.jinnang.utils;

import android.graphics.Color;

import com.rentalor.context.ExApplication;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;

import java.util.HashMap;

public class GetProductTypeUtil {

    /**
     * Keyed by the id strings in idArray, filled once by the static block and only read
     * afterwards.
     */
    static HashMap<String, ProductType> map = new HashMap<>();
    /**
     * Index-aligned with arraowArray. It has one more entry than idArray, so index 13 is never
     * mapped to an id and serves only as the fallback in getProduct.
     */
    static int[] iconArray = {R.drawable.ic_plane_small, R.drawable.ic_hotel_small,
        R.drawable.ic_self_travel_small, R.drawable.ic_self_travel_small,
        R.drawable.ic_cruise_small, R.drawable.ic_rent_car_small,
        R.drawable.ic_insurance_small, R.drawable.ic_visa_small,
        R.drawable.ic_local_small, R.drawable.ic_europe_ticket_small, R.drawable.ic_more_ticket_small,
        R.drawable.ic_local_small, R.drawable.ic_wifi_small, R.drawable.ic_other_small};
    /**
     * Index i pairs with iconArray[i] and arraowArray[i]; "9999" sits at index 3, whose icon and
     * color are the same as index 2.
     */
    static String[] idArray = {"1016", "1017", "1018", "9999", "1020", "1021", "1049", "1785", "1983", "2161", "1050", "2410", "2375"};
    static int[] arraowArray = {R.color.product_type_plane, R.color.product_type_hotel,
        R.color.product_type_self_travel, R.color.product_type_self_travel,
        R.color.product_type_curise, R.color.product_type_rent_car,
        R.color.product_type_insurance, R.color.product_type_visa,
        R.color.product_type_local, R.color.product_type_euro_ticket, R.color.product_type_more_ticket,
        R.color.product_type_local, R.color.product_type_wifi, R.color.product_type_other};

    static {
        // Loops over idArray.length, which is 13, so the 14th icon and color entries never enter
        // the map.
        for (int i = 0; i < idArray.length; i++) {
            ProductType product = new ProductType();
            product.setIcon(iconArray[i]);
            product.setArrowColor(arraowArray[i]);
            map.put(idArray[i], product);
        }
    }

    /**
     * 获取商品类型的颜色和图标
     *
     * @param type 商品类型id
     * @return [0] 颜色值, [1] 图标资源id
     */
    public static int[] getProduct(String type) {
        int[] drawables = new int[2];
        // A null or unknown type gives null here, since no null key is ever stored.
        ProductType typeBean = map.get(type);
        if (typeBean == null) {
            drawables[0] = ExApplication.getContext().getResources().getColor(arraowArray[13]);
            drawables[1] = iconArray[13];
            try {
                // A non-numeric or null type throws here and the exception is swallowed, which
                // keeps the index 13 fallback. For example "abc" gets the fallback, while "2370"
                // parses and falls in the range below.
                int id = Integer.parseInt(type);
                //当地服务
                if (id >= 2369 && id <= 2382) {
                    drawables[0] = ExApplication.getContext().getResources().getColor(arraowArray[11]);
                    drawables[1] = iconArray[11];
                }
            } catch (Exception e) {
            }
        } else {
            // The stored value is a color resource id, resolved to an ARGB int here.
            drawables[0] = ExApplication.getContext().getResources().getColor(typeBean.getArrowColor());
            drawables[1] = typeBean.getIcon();
        }
        return drawables;
    }

    /**
     * 获取商品类型图标Url
     */
    public static String getFrameProductTypeIconUrl(String ptype_id) {
        // A whitespace-only URL counts as missing and triggers the default-type lookup.
        String tempUrl = CommonPrefs.getCommonPrefs().getProductTypeIcon(ptype_id);
        if (TextUtil.isEmptyTrim(tempUrl)) {
            tempUrl = CommonPrefs.getCommonPrefs().getProductTypeIcon(DEFAULT_PRODUCT_TYPE);
        }
        return tempUrl;
    }

    /**
     * 获取商品类型背景色
     */
    public static int getFrameProductTypeColor(String ptype_id) {
        // This built-in color stays the result when no preference color parses.
        int color = getProduct(ptype_id)[0];
        String tempColor = CommonPrefs.getCommonPrefs().getProductTypeBgc(ptype_id);
        if (TextUtil.isEmpty(tempColor)) {
            tempColor = CommonPrefs.getCommonPrefs().getProductTypeBgc(DEFAULT_PRODUCT_TYPE);
        }
        try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as an unknown color name; the catch then keeps the color from getProduct.
            color = Color.parseColor(tempColor);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e("ProductType", "parse color error color : " + color);
            }
        }
        return color;
    }

    /**
     * Preference key used when an id has no icon URL or background color of its own. The static
     * block does not read it, so its place after that block does not affect initialization.
     */
    private static String DEFAULT_PRODUCT_TYPE = "123457";

    /**
     * Holds resource ids only: icon is a drawable id and arrowColor is a color resource id, which
     * callers still have to resolve.
     */
    static class ProductType {

        int icon;
        int arrowColor;

        public int getArrowColor() {
            return arrowColor;
        }

        public void setArrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }
}
