/*
 * Extends a photo article item with advertising fields so it can appear as a post through
 * IMainPostItem. The isad flag drives getItemIType, which reports 39 for an ad and 36 otherwise.
 * The other fields are plain values that are set and read through their accessors.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class PostBbsArticleItem extends BbsPhotoArticleItem implements IMainPostItem {

    private String click_monitor_url;
    private String content_type_op;
    private int    adtype = 0;
    private String des_link;
    private int    isad    = 0;
    /**
     * Starts at -1 until setPos assigns a position.
     */
    private int    pos     = -1;

    @Override
    public int getItemIType() {
        return isAds() ? 39 : 36;
    }

    public String getClick_monitor_url() {
        return click_monitor_url;
    }

    public void setClick_monitor_url(String click_monitor_url) {
        this.click_monitor_url = click_monitor_url;
    }

    public String getContent_type_op() {
        return content_type_op;
    }

    public void setContent_type_op(String content_type_op) {
        this.content_type_op = content_type_op;
    }

    public String getDes_link() {
        return des_link;
    }

    public void setDes_link(String des_link) {
        this.des_link = des_link;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public int getIsad() {
        return isad;
    }

    public void setIsad(int isad) {
        this.isad = isad;
    }

    /**
     * Only an isad of exactly 1 counts as an ad; the default 0, or any other value such as 2,
     * gives false.
     */
    public boolean isAds() {
        return 1 == isad;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

}
