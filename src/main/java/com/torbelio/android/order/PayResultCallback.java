/*
 * Abstract hooks that the hosting app supplies through OrderServiceConfig, so that order, payment,
 * sharing, consulting and collecting actions inside the module are handed to it. Each call
 * receives the current Activity. mCallerActivity is a string that callers can set and reset, and
 * the empty string means that none is set.
 */
package com.torbelio.android.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixletro.share.ShareItem;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.payment.event.QYPayEvent;

public abstract class PayResultCallback {

    protected String mCallerActivity = "";

    public void setCallerActivity(String activity) {
        mCallerActivity = activity;
    }

    public void clearCallerActivity() {
        mCallerActivity = "";
    }

    /**
     * 订单开始去支付
     *
     * @param mActivity
     * @param orderInfoNew
     * @param isOnBaby
     * @param payEvent
     */
    public abstract void payStart(Activity mActivity, OrderInfoNew orderInfoNew, boolean isOnBaby, QYPayEvent payEvent);

    /**
     * 支付成功了
     *
     * @param mActivity
     * @param result
     * @param isOnBaby
     * @param payEvent
     */
    public abstract void paySuccess(Activity mActivity, String result, boolean isOnBaby, QYPayEvent payEvent);

    /**
     * 支付取消了
     *
     * @param mActivity
     * @param result
     * @param isOnBaby
     */
    public abstract void payCancel(Activity mActivity, String result, boolean isOnBaby);

    public abstract void onOrderDetailBiuAction(Activity activity, OrderInfoNew orderInfoNew);

    public abstract void onOrderDetailShareAction(Activity activity, ShareItem imageShareItem, OrderInfoNew orderInfoNew);


    public abstract void onActivityResultAction(Activity activity, DealDetail dealDetail);

    public abstract void onDealDetailShareAction(Activity activity, ShareItem.DEFAULT ra_action, DealDetail dealDetail);

    public abstract void onDealDetailScreenShotAction(Activity activity, String id, String path);

    public abstract void onConsultClick(Activity activity, Dialog dialog, DealDetail dealData, View btnConsult);

    /**
     * The implementation receives the listener whose success or cancel method carries the outcome
     * back.
     */
    public abstract void onHandleCollect(Activity activity, DealDetail dealDetail, View rightImageView, OnCollectListener listener);

    /**
     * CommonWebActivity asks this first for every URL it overrides. Returning true skips the base
     * WebView handling.
     */
    public abstract boolean onWebViewShouldOverrideUrlLoading(Activity activity, String urlNewString);
}
