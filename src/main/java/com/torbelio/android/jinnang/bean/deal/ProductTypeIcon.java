/*
 * Holds a product-type id with its icon URL and background value. Both string getters pass the
 * stored value through TextUtil.filterNull, so callers get that helper's result for null instead
 * of the raw field.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.TextUtil;

public class ProductTypeIcon {

    private static final long serialVersionUID = 1L;

    private int ptype_id;
    // 标签图片url
    private String icon;
    private String bgc;


    public int getPtype_id() {
        return ptype_id;
    }

    public void setPtype_id(int ptype_id) {
        this.ptype_id = ptype_id;
    }


    public String getIcon() {
        return TextUtil.filterNull(icon);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBgc() {
        return TextUtil.filterNull(bgc);
    }

    public void setBgc(String bgc) {
        this.bgc = bgc;
    }

}
