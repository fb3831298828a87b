/*
 * Holds one itinerary's attributes as strings keyed by TJourneyAttr. Values enter through setValue
 * and are read through getValue; numbers such as days or per-person cost stay as text for the
 * caller to parse.
 */
package com.torbelio.android.jinnang.data;

import android.text.TextUtils;

import java.util.HashMap;

public class JourneyData {

    public enum TJourneyAttr {
        EId, // id(1693)
        ETitle, // 标题(美国纯玩21日10人行)
        EPicUrl, // 图片json
        EMapUrl, // 地图url
        EUpdateTime, // 更新时间(2012-9-9)[yyyy－mm-dd]
        ETotalDay, // 游玩天数(21)
        EExpense, // 人均费用 (21300)
        EEnd,
    };

    // 数据 key为TJourneyAttr
    private HashMap<TJourneyAttr, String> mAttrMap = new HashMap<TJourneyAttr, String>();

    public JourneyData() {
        // Nothing is stored here because setValue rejects empty strings.
        for (int i = 0; i < TJourneyAttr.EEnd.ordinal(); ++i) {
            TJourneyAttr attr = TJourneyAttr.values()[i];
            setValue(attr, "");
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either leaves the current value in place.
     */
    public void setValue(TJourneyAttr attr, String value) {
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

    /**
     * Returns null for any attribute never given a non-empty value.
     */
    public String getValue(TJourneyAttr attr) {
        return mAttrMap.get(attr);
    }
}
