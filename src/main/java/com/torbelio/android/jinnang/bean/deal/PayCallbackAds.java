/*
 * Holds the post-payment ad payload, a banner image list and a list of deal items;
 * getDual_col_list returns a new empty list when none was set, while getBanner may return null.
 */
package com.torbelio.android.jinnang.bean.deal;

import java.util.ArrayList;

public class PayCallbackAds {

    private ArrayList<ImgAdBean> banner;
    private ArrayList<DealListItem>   dual_col_list;

    public ArrayList<ImgAdBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<ImgAdBean> banner) {
        this.banner = banner;
    }

    public ArrayList<DealListItem> getDual_col_list() {
        return dual_col_list == null ? new ArrayList<DealListItem>() : dual_col_list;
    }

    public void setDual_col_list(ArrayList<DealListItem> dual_col_list) {
        this.dual_col_list = dual_col_list;
    }
}
