/*
 * Holds one icon entry of a destination page: its label, picture, type, link and an stg_id. Each
 * setter except setStg_id passes its input through TextUtil.filterNull, while stg_id is stored as
 * given.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

public class IconListEntity {

    /**
     * icon : 加德满都旅游攻略
     * icon_type : 2
     * link_url : jinnang://goto/?type=jrutguide&id=57_G202241
     */
    private String icon         = "";
    private String icon_pic     = "";
    /**
     * Kept as a string, such as "2" in the sample above, with no parsing or range check.
     */
    private String icon_type    = "";
    private String link_url     = "";
    private String stg_id       = "";

    public void setIcon(String icon) {
        this.icon = TextUtil.filterNull(icon);
    }

    public void setIcon_pic(String icon_pic) {
        this.icon_pic = TextUtil.filterNull(icon_pic);
    }

    public void setIcon_type(String icon_type) {
        this.icon_type = TextUtil.filterNull(icon_type);
    }

    public void setLink_url(String link_url) {
        this.link_url =TextUtil.filterNull(link_url);
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_pic() {
        return icon_pic;
    }

    public String getIcon_type() {
        return icon_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getStg_id() {
        return stg_id;
    }

    public void setStg_id(String stg_id) {
        this.stg_id = stg_id;
    }
}
