/*
 * Wraps a PayCallbackAds and picks out the first banner and the first two dual-column deals,
 * returning null where the list is too short.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.rentalor.util.CollectionUtil;

import java.util.ArrayList;

public class PaySuccessAdsBean {
    private PayCallbackAds pay_callback;

    public PayCallbackAds getPay_callback() {
        return pay_callback;
    }

    public void setPay_callback(PayCallbackAds pay_callback) {
        this.pay_callback = pay_callback;
    }

    public ImgAdBean getBanner() {
        // Every accessor here dereferences pay_callback, so setPay_callback must have been called
        // first.
        return CollectionUtil.size(getPay_callback().getBanner()) < 1 ? null : getPay_callback().getBanner().get(0);
    }

    public ArrayList<DealListItem> getDual_col_list() {
        return getPay_callback().getDual_col_list();
    }

    public DealListItem getLeftDeal() {
        return CollectionUtil.size(getDual_col_list()) > 0 ? getDual_col_list().get(0) : null;
    }

    public DealListItem getRightDeal() {
        // Index 1 needs a size above 1, so a one-item list gives a left deal and a null right
        // deal.
        return CollectionUtil.size(getDual_col_list()) > 1 ? getDual_col_list().get(1) : null;
    }
}
