/*
 * Ad bean that adds user name, avatar, title and an ad type to the base ad. It also maps a list
 * position to one of three ad slots, counted from a shared start offset.
 */
package com.torbelio.android.jinnang.bean.post;

import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;

public class UgcAdBean extends QyerBaseAd {

    public static final int FIRST_AD_POSITION = 2;
    public static final int SECOND_AD_POSITION = 8;
    public static final int THIRD_AD_POSITION = 14;
    /**
     * Static and mutable, so every caller of getAdsPositionByListPosition shares one offset.
     */
    public static int startIndex = 0;

    protected String username;
    protected String avatar;
    protected int adtype = 0;
    protected String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public boolean isAdTypeOne(){
        return adtype == 1;
    }

    /**
     * Subtracts startIndex, then matches offsets 2, 8 and 14 to slots 0, 1 and 2. For example,
     * with startIndex 3, position 11 gives offset 8 and so slot 1. Any other offset returns -1.
     */
    public static int getAdsPositionByListPosition(int position){
        switch (position-startIndex){
            case FIRST_AD_POSITION:
                return 0;
            case SECOND_AD_POSITION:
                return 1;
            case THIRD_AD_POSITION:
                return 2;
            default:
                return -1;
        }

    }

}
