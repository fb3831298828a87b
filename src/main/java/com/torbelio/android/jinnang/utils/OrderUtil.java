/*
 * Sets up order action buttons: each showText variant styles a TextView, then either attaches the
 * caller's listener or picks one by matching the button label in setTvClickAction. The getActionTo
 * factories build listeners that hold the Activity and the order, record a per-screen analytics
 * event through onUmengEvent, and open the matching screen or URL. The label constants tie the
 * text shown on a button to the action it gets, and labels outside the switch's cases get no
 * listener from this class. The resource helpers read strings, colors and drawables through the
 * application context.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.hotel.activity.order.HotelVoucherActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CommentEditActivity;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailActivity;
import com.torbelio.android.jinnang.activity.user.UserOrderActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.activity.AppendUserDataWebActivity;
import com.torbelio.android.order.activity.HotelOrderToPayActivity;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.activity.OrderToPayActivity;
import com.torbelio.android.order.bean.OrderInfoGoods;
import com.torbelio.android.order.bean.OrderInfoNew;

import java.util.ArrayList;

public class OrderUtil {
     
    /**
     * These labels are compared in setTvClickAction, so the button text must equal one of them, or
     * one of the literal cases there, exactly, because routing is by string equality.
     */
    public static final String TXT_SHOW_BIU = "晒Biu!";
    public static final String TXT_CHECKIN_VOUCHER = "入住凭证";
    public static final String TXT_CANCEL_ORDER = "取消订单";
    public static final String TXT_RE_BOOK = "再次预订";
    public static final String TXT_GOTO_PAY = "去支付";
    
    
    /**
     * The four-argument overloads pass a null listener, so the click action is always chosen from
     * the label text.
     */
    public static void showTextWithWhiteBackgroud(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text) {
        showTextWithWhiteBackgroud(activity, orderInfoNew, textView, text, null);
    }

    public static void showTextWithGreedBackground(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text) {
        showTextWithGreedBackground(activity, orderInfoNew, textView, text, null);
    }

    public static void showTextWithRedBackgroud(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text) {
        showTextWithRedBackgroud(activity, orderInfoNew, textView, text, null);
    }

    /**
     * Uses the qa_text_green text color over a drawable background. A non-null listener takes
     * priority over label routing, and the view is shown only after its text, colors and listener
     * are set.
     */
    public static void showTextWithWhiteBackgroud(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text, View.OnClickListener onClickListener) {
        textView.setText(text);
        textView.setTextColor(getColor(R.color.qa_text_green));
        textView.setBackgroundResource(R.drawable.shape_bg_bbs_tips_pop_like);
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, textView, text);
        } else {
            textView.setOnClickListener(onClickListener);
        }
        ViewUtil.showView(textView);
    }

    /**
     * Same flow, with white text over the gradient drawable.
     */
    public static void showTextWithGreedBackground(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text, View.OnClickListener onClickListener) {
        textView.setText(text);
        textView.setTextColor(getColor(android.R.color.white));
        textView.setBackgroundResource(R.drawable.shape_rectangle_radius_4dp_gradient_green);
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, textView, text);
        } else {
            textView.setOnClickListener(onClickListener);
        }
        ViewUtil.showView(textView);
    }

    /**
     * setBackgroundColor replaces any drawable background with a flat color, so this variant has
     * no shape outline, unlike the others.
     */
    public static void showTextWithRedBackgroud(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text, View.OnClickListener onClickListener) {
        textView.setText(text);
        textView.setTextColor(getColor(android.R.color.white));
        textView.setBackgroundColor(getColor(R.color.ql_deal_price_red));
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, textView, text);
        } else {
            textView.setOnClickListener(onClickListener);
        }
        ViewUtil.showView(textView);
    }

    /**
     * Purple text over a stroked drawable background; listener handling matches the other
     * variants.
     */
    public static void showTextWithPurpleBackground(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text, View.OnClickListener onClickListener) {
        textView.setText(text);
        textView.setTextColor(getColor(R.color.hotel_purple));
        textView.setBackgroundResource(R.drawable.shape_radius_corners_stroke_purple);
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, textView, text);
        } else {
            textView.setOnClickListener(onClickListener);
        }
        ViewUtil.showView(textView);
    }

    public static void showTextWithPurpleGradientBackground(Activity activity, OrderInfoNew orderInfoNew, TextView textView, String text, View.OnClickListener onClickListener) {
        textView.setText(text);
        textView.setTextColor(getColor(R.color.white));
        // Only this variant changes the typeface; the others keep whatever typeface the view
        // already has.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setBackgroundResource(R.drawable.shape_blue_gradient_corner40);
        if (onClickListener == null) {
            setTvClickAction(activity, orderInfoNew, textView, text);
        } else {
            textView.setOnClickListener(onClickListener);
        }
        ViewUtil.showView(textView);
    }

    
    /**
     * Chooses a listener by exact label match. Java's switch on a String throws
     * NullPointerException for null text, and a label that matches no case leaves the view's
     * current listener in place.
     */
    public static void setTvClickAction(final Activity activity, OrderInfoNew orderInfoNew, final TextView textView, String text) {
        switch (text) {
        case TXT_CANCEL_ORDER:
            textView.setOnClickListener(getActionToCancel(activity, orderInfoNew));
            break;
        case TXT_RE_BOOK:
            textView.setOnClickListener(getActionToReBook(activity, orderInfoNew));
            break;
        case "立即补充":
            // The same label opens the refund supplement page when the order is in the
            // confirmed-refund-and-fill-info status, and the general info-fill page otherwise.
            if (orderInfoNew.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO) {
                textView.setOnClickListener(getActionToFillRefundInfo(activity, orderInfoNew));
            } else {
                textView.setOnClickListener(getActionToFillInfo(activity, orderInfoNew));
            }
            break;
        // Both pay labels share one listener through fall-through.
        case TXT_GOTO_PAY:
        case "立即支付":
            textView.setOnClickListener(getActionToPay(activity, orderInfoNew));
            break;
        case TXT_SHOW_BIU:
            textView.setOnClickListener(getActionToShowBiu(activity, orderInfoNew));

            break;
        case TXT_CHECKIN_VOUCHER:
            textView.setOnClickListener(getActionToVoucher(activity, orderInfoNew));
            break;
        case "去评价":
            textView.setOnClickListener(getActionToCommentOrder(activity, orderInfoNew));
            break;
        case "查看确认函":
            textView.setOnClickListener(getActionToSeeConfirmation(activity, orderInfoNew));
            break;
        case "查看保单":
            textView.setOnClickListener(getActionToSeeInsurance(activity, orderInfoNew));
            break;
        case "退款详情":
            textView.setOnClickListener(getActionToRefundDetail(activity, orderInfoNew));
            break;
        case "重新购买":
            textView.setOnClickListener(getActionToReBuy(activity, orderInfoNew));
            break;
        }
    }
    
    /**
     * Unlike the other factories, this one logs the fixed event shoporder_biu instead of the
     * per-screen button event. When the order has a non-null first goods entry, that entry's lid
     * is appended to the source key before navigating; otherwise navigation happens without saving
     * a source.
     */
    public static View.OnClickListener getActionToShowBiu(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(activity, "shoporder_biu");
                if (orderInfo != null && CollectionUtil.isNotEmpty(orderInfo.getGoods()) && orderInfo.getGoods().get(0) != null) {
                    BiuFromManager.saveFromSource(BiuFromManager.from_DealOrdersFragment_CLICK + orderInfo.getGoods().get(0).getLid());
                }
                BiuRouterUtil.navigateToCommonBIU(activity, null);
            }
        };
    }
    
    /**
     * Clicks do nothing, and log nothing, when the order has no hotel info; otherwise the hotel
     * detail screen opens for its hotel id.
     */
    public static View.OnClickListener getActionToReBook(final Activity activity, final OrderInfoNew orderInfo) {
        // The handler casts the clicked view to TextView, so this listener and every factory below
        // that calls onUmengEvent must only be set on a TextView.
        return (view) -> {
            if (orderInfo.getHotel_order_info() != null) {
                onUmengEvent(activity, (TextView) view);
                HotelDetailActivity.startActivity(activity, orderInfo.getHotel_order_info().getHotel_id());
            }
        };
    }
    
    /**
     * Passes the whole order to the voucher screen rather than just an id.
     */
    public static View.OnClickListener getActionToVoucher(final Activity activity, final OrderInfoNew orderInfo) {  
        return (view) -> {
            onUmengEvent(activity, (TextView) view);
            HotelVoucherActivity.startActivity(activity, orderInfo);
        };
    }
    
    /**
     * Opens the order's cancel URL through ActivityUrlUtil2; no request is made here.
     */
    public static View.OnClickListener getActionToCancel(final Activity activity, final OrderInfoNew orderInfo) {
        return (view) -> {
            onUmengEvent(activity, (TextView) view);
            ActivityUrlUtil2.startActivityByHttpUrl(activity, orderInfo.getCancel_url());
        };
    }
   
    
  
    
    public static View.OnClickListener getActionToPay(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click fires two events: the fixed MyOrderPayNow event and the per-screen
                // button event.
                UmengAgent.onEvent(activity, "MyOrderPayNow");
                onUmengEvent(activity, (TextView) v);
                // Hotel orders go to the hotel pay screen and all other orders to the general pay
                // screen, both keyed by order id.
                if (orderInfo.isHotel()) {
                    HotelOrderToPayActivity.startActivity(activity, orderInfo.getId());
                } else {
                    OrderToPayActivity.startActivity(activity, orderInfo.getId());
                }
            }
        };
    }
    
    public static View.OnClickListener getActionToRefundDetail(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                SubjectDetailActivity.startActivity(activity, orderInfo.getRefund_detail_url());
            }
        };

    }
    
    /**
     * Requires at least one goods entry, because the first entry's lid selects the deal page.
     */
    public static View.OnClickListener getActionToReBuy(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                DealDetailActivity.startActivity(activity, orderInfo.getGoods().get(0).getLid());

            }
        };
    }
    
    /**
     * Opens the confirmation through SubjectDetailActivity's cached variant, while the refund
     * pages use startActivity.
     */
    public static View.OnClickListener getActionToSeeConfirmation(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                SubjectDetailActivity.startActivityUseCache(activity, orderInfo.getConfirmation());

            }
        };
    }
    
    public static View.OnClickListener getActionToSeeInsurance(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                ActivityUtil.startUriActivity(activity, orderInfo.getInsurance_pdf_url(), true);

            }
        };
    }
    
    /**
     * Passes the order id together with both the order detail URL and the info-fill URL to the web
     * form screen.
     */
    public static View.OnClickListener getActionToFillInfo(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                AppendUserDataWebActivity.startActivity(activity, orderInfo.getId(), orderInfo.getOrder_detail_url(), orderInfo.getInfo_fill_url());


            }
        };
    }
    
    /**
     * In setTvClickAction this listener is chosen only for the fill-info label when the order is
     * in the refund-and-fill-info status.
     */
    public static View.OnClickListener getActionToFillRefundInfo(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                SubjectDetailActivity.startActivity(activity, orderInfo.getRefund_supplement_url());

            }
        };
    }
    
    public static View.OnClickListener getActionToCommentOrder(final Activity activity, final OrderInfoNew orderInfo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                ArrayList<OrderInfoGoods> goods = orderInfo.getGoods();
                // The image and title default to empty strings, so the comment screen still opens
                // for an order without goods; otherwise the first goods entry supplies them.
                String img = "";
                String title = "";
                if (!CollectionUtil.isEmpty(goods)) {
                    OrderInfoGoods orderInfoGoods = goods.get(0);
                    img = orderInfoGoods.getLastminute_img();
                    title = orderInfoGoods.getLastminute_title();
                }
                // Both identifiers, getId and getOrder_id, are passed.
                CommentEditActivity.startActivity4Deal(activity, orderInfo.getId(), img, title, orderInfo.getOrder_id());

            }
        };
    }
    


    /**
     * Logs the tapped button's label as the event value, with the event name chosen by screen
     * type: orderdetail_buttonclick on OrderDetailActivity, orderlist_buttonclick on
     * UserOrderActivity, and nothing on any other Activity.
     */
    private static void onUmengEvent(final Activity activity, final TextView textView) {
        if (activity instanceof OrderDetailActivity) {
            UmengAgent.onEvent(activity, "orderdetail_buttonclick", textView.getText().toString());
        }

        if (activity instanceof UserOrderActivity) {
            UmengAgent.onEvent(activity, "orderlist_buttonclick", textView.getText().toString());
        }
    }
    
    
    /**
     * The resource helpers resolve through QaApplication's context, so they work without an
     * Activity. This overload formats the string with the given arguments.
     */
    public static String getString(int id, Object... formatArgs) {
        return QaApplication.getContext().getResources().getString(id, formatArgs);
    }
    
    public static String getString(int id) {
        return QaApplication.getContext().getResources().getString(id);
    }
    
    public static int getColor(int colorRes) {
        return QaApplication.getContext().getResources().getColor(colorRes);
    }
    public static Drawable getDrawable(int id) {
        return QaApplication.getContext().getResources().getDrawable(id);
    }
    
    

}
