/*
 * Holds one guide category's attributes as strings keyed by TCategoryAttr, set through setValue
 * and read through getValue; unset attributes read null.
 */
package com.torbelio.android.jinnang.data;

import java.util.HashMap;

public class JinNangCategory {
    public enum TCategoryAttr {
        EId, // id(1693)
        EName, // 分类名(度假)
        ENameEn, // 目的地分类英文名
        ENamePy, // 目的地分类拼音
        EInfoCount, // 目的地分类锦囊数
        EMobileGuideCount, // 目的地手机客户端锦囊数(0)
        EImage, // 目的地图标
        EEnd,
    };

    /**
     * Package-private, so code in this package can change it directly without setValue's checks.
     */
    HashMap<TCategoryAttr, String> mAttrMap = new HashMap<TCategoryAttr, String>();

    public JinNangCategory() {
        for (int i = 0; i < TCategoryAttr.EEnd.ordinal(); ++i) {
            setValue(TCategoryAttr.values()[i], "");
        }
    }

    /**
     * Null or empty input is ignored; a differing non-empty value overwrites the old one.
     */
    public void setValue(TCategoryAttr attr, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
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

    public String getValue(TCategoryAttr attr) {
        return mAttrMap.get(attr);
    }
}
