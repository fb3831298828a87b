/*
 * Holds the analytics event keys used on order pages and a helper that wraps a key, the calling
 * Activity and optional extra info into an OrderUmentEvent and posts it on the default EventBus.
 * Nothing here reports to the analytics service directly: the post reaches the service only
 * through a subscriber registered for OrderUmentEvent on that bus.
 */
package com.torbelio.android.order.event;

import android.app.Activity;

import com.torbelio.payment.TextUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 统计友盟事件的相关的地方
 */
public class OrderUmengAgent {

    /**
     * The string values, not the constant names, are what get posted as the key, so changing a
     * value changes the reported event id; several constants share one description but carry
     * distinct values.
     */
    public static final String ORDER_DETAIL_ACTION = "orderdetail_buttonclick"; // 订单详情页面按钮点击（取消订单，申请退款、立即支付等）
    public static final String ORDER_LIST_ACTION = "orderlist_buttonclick"; // 订单列表页面按钮点击（取消订单，申请退款、立即支付等）
    public static final String ORDER_SUCCESS = "ordersuccess"; // 提交订单到提交完成的用户行为统计
    public static final String ORDER_SUCCESS_TWO = "ordersuccesstwo"; // 提交订单到提交完成的用户行为统计
    public static final String ORDER_CONFIRM = "order_confirm"; // 提交订单到提交完成的用户行为统计
    public static final String ORDER_CONFIRM_FAILED = "orderconfirmfailed"; // 确认订单失败统计
    public static final String PREORDER_CLICK_CONFIRM = "preorderclickconfirm"; // 点击确认订单
    public static final String ORDER_PAY_FAILED = "orderpayfailed";// 支付失败
    public static final String PAY_STYLE = "paystyle";// 支付方式选择
    public static final String PAY_SUCCESS = "PaySuccess";// 支付成功:用于统计支付方式的成功率
    public static final String SHOP_ORDER_BIU = "shoporder_biu"; // 订单列表页面点击订单
    public static final String ORDER_DETAIL_LM_INSURANCE_CLICK = "orderdetail_lminsuranceclick"; // 订单详情界面优逛通行证保险详情点击次数（即用户查看保险了解程度）
    public static final String ORDER_PAYMENT_CHOOSE = "waiting_paymentchoose"; // 待支付订单立即支付事件，支付方式分布
    public static final String LM_PROPERTY = "lmProperty"; // 行李险：填写人数，联系人输入完成（下一步），联系人重叠
    public static final String LM_PROPERTY_NEXT = "lmProperetyNext"; // 行李险：填写人数，联系人输入完成（下一步），联系人重叠
    public static final String ORDER_HOTEL_PAY = "pay"; // 酒店支付
    public static final String ORDER_HOTEL_PAY_SUCCESS = "paySuc"; // 酒店支付成功
    public static final String LM_CHOOSE_SCREEN_SHOT_CLICK = "lm_choosescreenshotclick";
    public static final String LM_DETAIL_SCREEN_SHOT_CLICK = "lm_detailscreenshotclick";
    public static final String ORDER_CHOSE = "orderchose"; // 点击日期行进入日历
    public static final String DEAL_DETAIL = "dealDetail";

    public static final String CHOOSE_PRODUCT_MONTH_CLICK = "chooseproduct_monthclick";
    public static final String DETAIL_COUPON_CLICK = "detail_couponclick";
    public static final String DETAIL_PRICE_GUIDE_CLICK = "detail_priceguideclick";
    public static final String ORDER_INFORMATION_ADD = "orderinformationadd";

    public static final String SUBMIT_SEND_CODE = "SubmitSendCode";
    public static final String SUBMIT_RESEND_CODE = "SubmitResendCode";
    public static final String SUBMIT_CONDITIONS = "SubmitConditions";
    public static final String SUBMIT_SUBMIT = "SubmitSubmit";
    public static final String SUBMIT_LOGIN = "SubmitLogin";
    public static final String SUBMIT_DISCOUNT_COUPON_INTRODUCTION = "SubmitDiscountCouponIntroduction";
    public static final String SUBMIT_ADD_DISCOUNT_COUPON = "SubmitAddDiscountCoupon";

    public static final String SUBMIT_FILL_ADDINFORMATIONCLICK = "fill_addinformationclick";
    public static final String SUBMIT_SALESCODECLICK = "fill_salescodeclick";
    public static final String SUBMIT_SALESTICKETCLICK = "fill_salesticketclick";

    /**
     * 本event event用于统计友盟
     */
    public static void postUmentEvent(final Activity activity, final String key) {
        // Passes null as extra info, which the three-argument form skips.
        postUmentEvent(activity, key, null);
    }

    public static void postUmentEvent(final Activity activity, final String key,
                                      final String transInfo) {
        // A new event object is built for each call, so separate posts never share state.
        OrderUmentEvent umentEvent = new OrderUmentEvent();
        umentEvent.setActivity(activity);
        umentEvent.setKey(key);
        // Only non-empty transInfo is copied; otherwise setInfo is not called and info keeps the
        // default that OrderUmentEvent gives it.
        if (TextUtil.isNotEmpty(transInfo)) {
            umentEvent.setInfo(transInfo);
        }
        // Subscribers must be registered on EventBus.getDefault() to receive this, not on a
        // separate bus instance.
        EventBus.getDefault().post(umentEvent);
    }

}
