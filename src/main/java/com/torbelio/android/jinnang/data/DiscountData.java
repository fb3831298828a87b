/*
 * Holds one discount item as string attributes keyed by TDiscountAttr and maps its type code to a
 * merchant logo drawable. Values go in through setValue and come out through getValue;
 * getMatchLogoResId reads the stored type and looks it up in the shared static logo table.
 */
package com.torbelio.android.jinnang.data;

import android.text.TextUtils;

import com.torbelio.android.jinnang.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 折扣数据
 */
public class DiscountData implements Serializable {

    private static final long serialVersionUID = 5392615550391757927L;
    /**
     * 用于匹配商户logo图片
     */
    private static HashMap<String, Integer> mLogoMap = new HashMap<String, Integer>();
    static {
        mLogoMap.put("0", R.drawable.discount_logo_0);
        mLogoMap.put("1016", R.drawable.discount_logo_1016);
        mLogoMap.put("1017", R.drawable.discount_logo_1017);
        mLogoMap.put("1018", R.drawable.discount_logo_1018);
        mLogoMap.put("1020", R.drawable.discount_logo_1020);
        mLogoMap.put("1021", R.drawable.discount_logo_1021);
        mLogoMap.put("1049", R.drawable.discount_logo_1049);
    }

    public enum TDiscountAttr {
        EId, // id(1693)
        EPicUrl, // 图片json
        ETitle, // 标题
        EPrice, // 价格(￥4999.90)
        EEndDate, // 结束日期(2013-07-30 23:59:59)
        EMapUrl, // 地图url
        EType, // 类型(1018)
        EEnd,
    };

    private HashMap<TDiscountAttr, String> mAttrMap = new HashMap<TDiscountAttr, String>();

    /**
     * setValue ignores empty strings, so this loop stores nothing: every attribute reads null
     * until a non-empty value is set.
     */
    public DiscountData() {
        for (int i = 0; i < TDiscountAttr.EEnd.ordinal(); ++i) {
            TDiscountAttr attr = TDiscountAttr.values()[i];
            setValue(attr, "");
        }
    }

    /**
     * Null or empty values are ignored, so a set attribute cannot be cleared this way; a different
     * non-empty value replaces the stored one, and an equal one leaves the map unchanged.
     */
    public void setValue(TDiscountAttr attr, String value) {
        if (!TextUtils.isEmpty(value)) {
            String orcAttr = mAttrMap.get(attr);
            if (orcAttr != null) {
                if (!orcAttr.equals(value)) {
                    mAttrMap.remove(attr);
                    mAttrMap.put(attr, value);
                }
            } else {
                mAttrMap.put(attr, value);
            }
        }
    }

    public String getValue(TDiscountAttr attr) {
        return mAttrMap.get(attr);
    }

    /**
     * 获取匹配的掌中优惠logo图id 找不到则返回默认图
     */
    public int getMatchLogoResId() {
        // An unset type gives a null key, which HashMap accepts and maps to nothing, so the
        // default logo is used; e.g. "1018" gives discount_logo_1018, while "1019" falls back to
        // discount_logo_0.
        Integer logoId = mLogoMap.get(getValue(TDiscountAttr.EType));
        return logoId == null ? R.drawable.discount_logo_0 : logoId;
    }
}
