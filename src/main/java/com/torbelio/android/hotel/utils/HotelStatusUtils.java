/*
 * Styles order action buttons and binds their click behaviour from the button label. The two show
 * methods set text, colour and background, then either install the caller's listener or call
 * setTvClickAction. That method maps the label to one of five listener factories through an
 * intermediate int code. Each factory returns a listener that captures the activity and order and,
 * on click, starts an activity or routes a URL taken from the order.
 */
package com.torbelio.android.hotel.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.order.HotelVoucherActivity;
import com.torbelio.android.order.activity.HotelOrderToPayActivity;
import com.torbelio.android.order.activity.OrderToPayActivity;
import com.torbelio.android.order.bean.OrderInfoNew;

/**
 * The labels double as lookup keys: setTvClickAction acts only on text equal to one of these
 * constants.
 */
public class HotelStatusUtils {
    // 去支付
    public static final String TXT_GOTO_PAY            = "去支付";
    // 取消订单
    public static final String TXT_CANCEL_ORDER        = "取消订单";
    // 入住凭证
    public static final String TXT_CHECKIN_VOUCHER     = "入住凭证";
    // 再次预订
    public static final String TXT_RE_BOOK             = "再次预订";
    public static final String TXT_TO_SEE_REFUND_DETAIL = "退款详情";


    /**
     * 紫字白底
     */
    public static void showTextWithPurpleBackground(Activity activity, OrderInfoNew orderInfoNew, TextView tv, String text,
                                                    View.OnClickListener onClickListener) {
        // A null listener lets the label pick the action; an unknown label leaves the view's
        // existing listener in place. The view is made visible last.
        tv.setText(text);
        tv.setTextColor(activity.getResources().getColor(R.color.hotel_purple));
        tv.setBackgroundResource(R.drawable.shape_radius_corners_stroke_purple);
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, tv, text);
        } else {
            tv.setOnClickListener(onClickListener);
        }
        com.rentalor.util.ViewUtil.showView(tv);
    }

    /**
     * 白字渐变背景
     */
    public static void showTextWithPurpleGradientBackground(Activity activity, OrderInfoNew orderInfoNew, TextView tv, String text,
                                                            View.OnClickListener onClickListener) {
        tv.setText(text);
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        // Only this variant sets the typeface. The purple variant does not reset it, so a reused
        // TextView stays bold after an earlier gradient call.
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setBackgroundResource(R.drawable.shape_blue_gradient_corner40);
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, tv, text);
        } else {
            tv.setOnClickListener(onClickListener);
        }
        com.rentalor.util.ViewUtil.showView(tv);
    }


    public static View.OnClickListener getActionToReBook(final Activity activity, final OrderInfoNew
            orderInfoNew) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the order has no hotel part; otherwise it opens the hotel
                // detail page with no dates.
                if (null != orderInfoNew.getHotel_order_info()) {
                    HotelJumpUtils.goHotelDetail(activity, orderInfoNew.getHotel_order_info().getHotel_id());
                }
            }
        };
    }

    public static View.OnClickListener getActionToVoucher(final Activity activity, final OrderInfoNew
            orderInfoNew) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelVoucherActivity.startActivity(activity, orderInfoNew);
            }
        };
    }



    public static View.OnClickListener getActionToCancel(final Activity activity, final OrderInfoNew
            orderInfoNew) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the cancel URL stored on the order, read when the click happens.
                QyHotelConfig.getQyerRouter().goRouter4Common(activity, orderInfoNew.getCancel_url());
            }
        };
    }

    public static View.OnClickListener getActionToPay(final Activity activity, final OrderInfoNew
            orderInfoNew) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hotel orders open HotelOrderToPayActivity and all others open
                // OrderToPayActivity; both are keyed by order id.
                if (orderInfoNew.isHotel()) {
                    HotelOrderToPayActivity.startActivity(activity, orderInfoNew.getOrder_id());
                } else {
                    OrderToPayActivity.startActivity(activity, orderInfoNew.getOrder_id());
                }
            }
        };
    }

    public static View.OnClickListener getActionToRefundDetail(final Activity activity, final OrderInfoNew
            orderInfoNew) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QyHotelConfig.getQyerRouter().goRouter4Common(activity,orderInfoNew.getRefund_detail_url());
            }
        };
    }

    /**
     * The first pass turns the label into a code from 0 to 4, and the second binds the matching
     * listener. A label that matches no constant stays at -1 and binds nothing. Null text throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static void setTvClickAction(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String
            text) {
        int textType = -1;
        switch (text) {
            case TXT_RE_BOOK:
                textType = 0;
                break;
            case TXT_CHECKIN_VOUCHER:
                textType = 1;
                break;
            case TXT_CANCEL_ORDER:
                textType = 2;
                break;
            case TXT_GOTO_PAY:
                textType = 3;
                break;
            case TXT_TO_SEE_REFUND_DETAIL:
                textType = 4;
                break;
            default:
                break;
        }

        // Codes: 0 rebook, 1 voucher, 2 cancel, 3 pay, 4 refund detail.
        switch (textType) {
            case 0:
                textView.setOnClickListener(getActionToReBook(activity, orderInfoNew));
                break;
            case 1:
                textView.setOnClickListener(getActionToVoucher(activity, orderInfoNew));
                break;
            case 2:
                textView.setOnClickListener(getActionToCancel(activity, orderInfoNew));
                break;
            case 3:
                textView.setOnClickListener(getActionToPay(activity, orderInfoNew));
                break;
            case 4:
                textView.setOnClickListener(getActionToRefundDetail(activity, orderInfoNew));
                break;
            default:
                break;
        }
    }

}
