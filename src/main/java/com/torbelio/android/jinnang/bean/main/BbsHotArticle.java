/*
 * Adds a tid, an ad name, a list of digest authors and a settable itemType to BbsPhotoArticleItem,
 * and makes the result an IMainBbsItem whose getItemIType is always 4.
 */
package com.torbelio.android.jinnang.bean.main;

import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;

import java.util.List;

public class BbsHotArticle extends BbsPhotoArticleItem implements IMainBbsItem {

    private String          ad_name;
    private List<BbsHotDigestAuthor> digestAuthorList;
    /**
     * Defaults to 1 and is independent of getItemIType; setItemType never changes the 4 that
     * getItemIType returns.
     */
    private int             itemType = 1;
    private String          tid;

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_name() {
        return ad_name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<BbsHotDigestAuthor> getDigestAuthorList() {
        return digestAuthorList;
    }

    public void setDigestAuthorList(List<BbsHotDigestAuthor> digestAuthorList) {
        this.digestAuthorList = digestAuthorList;
    }

    /**
     * Returns a constant, so every instance reports kind 4 whatever its itemType field holds.
     */
    @Override
    public int getItemIType() {
        return 4;
    }
}
