/*
 * Holds one row of the fans-shop home list for FansShopHomeAdapter: a type, a banner list, a title
 * with link, and a left and a right list entry. The type starts as NONE and only changes through
 * setType, so a row built without it reports NONE from getItemIType. Title and link start as empty
 * strings, and their setters pass input through TextUtil.filterNull instead of storing it
 * directly.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.bbs.FansShopHomeAdapter;

import java.util.List;

public class FansShopItem implements FansShopHomeAdapter.IFansShopItem {


    private List<BBSFansShop.BannerEntity> banner;
    private String                         linkUrl;
    private String                         title;
    /**
     * Default of NONE means a row whose kind was never set still returns a non-null TYPE to the
     * adapter.
     */
    private FansShopHomeAdapter.IFansShopItem.TYPE type      = FansShopHomeAdapter.IFansShopItem.TYPE.NONE;

    /**
     * Two separate entries per row, left and right; either stays null until its setter is called.
     */
    private BBSFansShop.ListEntity leftEntity;
    private BBSFansShop.ListEntity rightEntity;

    /**
     * Sets title and linkUrl to empty strings so their getters return non-null before any setter
     * runs.
     */
    public FansShopItem() {
        this.title = "";
        this.linkUrl = "";
    }

    @Override
    public FansShopHomeAdapter.IFansShopItem.TYPE getItemIType() {
        return type;
    }

    public void setType(FansShopHomeAdapter.IFansShopItem.TYPE type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public List<BBSFansShop.BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BBSFansShop.BannerEntity> banner) {
        this.banner = banner;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = TextUtil.filterNull(linkUrl);
    }

    public BBSFansShop.ListEntity getLeftEntity() {
        return leftEntity;
    }

    public void setLeftEntity(BBSFansShop.ListEntity leftEntity) {
        this.leftEntity = leftEntity;
    }

    public BBSFansShop.ListEntity getRightEntity() {
        return rightEntity;
    }

    public void setRightEntity(BBSFansShop.ListEntity rightEntity) {
        this.rightEntity = rightEntity;
    }
}
