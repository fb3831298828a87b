/*
 * Serializable holder for the map bottom-button settings of one poi: a show flag, the poi id, a
 * category and two codes kept as strings. Fields start null or false, and every setter stores its
 * argument as given, with no filtering or conversion.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class MapUnionPayTag implements Serializable {

    /**
     * Fixed stream version; changing it makes copies serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -5319913871701390134L;

    /**
     * 是否需要显示地图底部按钮 0为false，1为true
     * */
    private boolean show_unipay;
    /**
     * 对应的poiid
     * */
    private String id;
    /**
     * 对应按钮的分类
     * */
    private String category;
    /**
     * 0为默认银联，1为活动
     * */
    private String unipay_icon;
    /**
     * 0为银联，1为活动
     * */
    private String type;

    public boolean isShow_unipay() {
        return show_unipay;
    }

    public void setShow_unipay(boolean show_unipay) {
        this.show_unipay = show_unipay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUnipay_icon() {
        return unipay_icon;
    }

    public void setUnipay_icon(String unipay_icon) {
        this.unipay_icon = unipay_icon;
    }

    /**
     * type and unipay_icon keep their codes as strings, so compare them with "0" or "1" rather
     * than with numbers.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
