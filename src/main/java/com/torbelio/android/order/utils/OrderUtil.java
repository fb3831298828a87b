/*
 * Styles an order action button, a TextView, with its label, text color and background, then
 * attaches a click listener and shows it. Each style method takes an optional listener. When it is
 * null, setTvClickAction picks one by matching the label text, so the labels passed in must equal
 * the switch cases exactly. Every built listener first posts a click event through onUmengEvent,
 * tagged as detail page or list by the hosting activity, then opens a pay screen, web page or
 * file, or calls back for the order. The static getters read strings, colors and drawables from
 * the application context.
 */
package com.torbelio.android.order.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.AppendUserDataWebActivity;
import com.torbelio.android.order.activity.HotelOrderToPayActivity;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.activity.OrderToPayActivity;
import com.torbelio.android.order.bean.OrderInfoGoods;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.order.R;

import java.util.ArrayList;

public class OrderUtil {

    /**
     * These labels double as switch keys in setTvClickAction; text that differs by even one
     * character gets no listener.
     */
    public static final String TXT_SHOW_BIU = "晒Biu!";
    public static final String TXT_RE_BOOK = "再次预订";
    public static final String TXT_CHECKIN_VOUCHER = "入住凭证";
    public static final String TXT_CANCEL_ORDER = "取消订单";
    public static final String TXT_GOTO_PAY = "去支付";

    /**
     * The four-argument overloads pass a null listener, so the action is chosen from the label.
     */
    public static void showTextWithWhiteBackgroud(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text) {
        showTextWithWhiteBackgroud(activity, orderInfo, tvBottom, text, null);
    }

    public static void showTextWithGreedBackground(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text) {
        showTextWithGreedBackground(activity, orderInfo, tvBottom, text, null);
    }

    public static void showTextWithRedBackgroud(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text) {
        showTextWithRedBackgroud(activity, orderInfo, tvBottom, text, null);
    }

    /**
     * 显示带白色背景绿色字体的文本
     *
     * @param activity
     * @param orderInfo
     * @param tvBottom
     * @param text
     */
    public static void showTextWithWhiteBackgroud(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text, OnClickListener actionToDo) {
        tvBottom.setText(text);
        tvBottom.setTextColor(getColor(R.color.ql_green));
        tvBottom.setBackgroundResource(R.drawable.qyorder_shape_bg_bbs_tips_pop_like);
        // An explicit listener wins. Otherwise the label picks one, and an unknown label leaves
        // any listener already on the view unchanged.
        if (actionToDo == null) {
            setTvClickAction(activity, orderInfo, tvBottom, text);
        } else {
            tvBottom.setOnClickListener(actionToDo);
        }
        ViewUtil.showView(tvBottom);
    }

    /**
     * 显示带绿色背景白色字体的文本
     *
     * @param activity
     * @param orderInfo
     * @param tvBottom
     * @param text
     */
    public static void showTextWithGreedBackground(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text, OnClickListener actionToDo) {
        tvBottom.setText(text);
        tvBottom.setTextColor(getColor(android.R.color.white));
        tvBottom.setBackgroundResource(R.drawable.qyorder_shape_rectangle_radius_4dp_gradient_green);
        if (actionToDo == null) {
            setTvClickAction(activity, orderInfo, tvBottom, text);
        } else {
            tvBottom.setOnClickListener(actionToDo);
        }
        ViewUtil.showView(tvBottom);
    }

    /**
     * 显示带红色背景白色字体的文本
     *
     * @param activity
     * @param orderInfo
     * @param tvBottom
     * @param text
     */
    public static void showTextWithRedBackgroud(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text, OnClickListener actionToDo) {
        tvBottom.setText(text);
        tvBottom.setTextColor(getColor(android.R.color.white));
        // setBackgroundColor replaces the whole background with a flat color, so unlike the other
        // styles this one has no shaped drawable.
        tvBottom.setBackgroundColor(getColor(R.color.ql_deal_price_red));
        if (actionToDo == null) {
            setTvClickAction(activity, orderInfo, tvBottom, text);
        } else {
            tvBottom.setOnClickListener(actionToDo);
        }
        ViewUtil.showView(tvBottom);
    }

    /**
     * 显示带紫色边框紫色字体的文本
     *
     * @param activity
     * @param orderInfo
     * @param tvBottom
     * @param text
     */
    public static void showTextWithPurpleBackground(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text, OnClickListener actionToDo) {
        tvBottom.setText(text);
        tvBottom.setTextColor(getColor(R.color.hotel_purple));
        tvBottom.setBackgroundResource(R.drawable.qyorder_shape_radius_corners_stroke_purple);
        if (actionToDo == null) {
            setTvClickAction(activity, orderInfo, tvBottom, text);
        } else {
            tvBottom.setOnClickListener(actionToDo);
        }
        ViewUtil.showView(tvBottom);
    }


    /**
     * 显示带渐变背景白色粗体字体的文本
     *
     * @param activity
     * @param orderInfo
     * @param tvBottom
     * @param text
     * @param actionToDo
     */
    public static void showTextWithPurpleGradientBackground(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text, OnClickListener actionToDo) {
        tvBottom.setText(text);
        tvBottom.setTextColor(getColor(R.color.white));
        // Only this style sets a typeface and none resets it, so a view restyled afterwards stays
        // bold.
        tvBottom.setTypeface(Typeface.DEFAULT_BOLD);
        tvBottom.setBackgroundResource(R.drawable.qyorder_shape_blue_gradient_corner40);
        if (actionToDo == null) {
            setTvClickAction(activity, orderInfo, tvBottom, text);
        } else {
            tvBottom.setOnClickListener(actionToDo);
        }
        ViewUtil.showView(tvBottom);
    }

    /**
     * 根据按钮文本设置对应的点击响应
     *
     * @param activity
     * @param orderInfo
     * @param tvBottom
     * @param text
     */

    public static void setTvClickAction(Activity activity, OrderInfoNew orderInfo, TextView tvBottom, String text) {

        // A String switch compares with equals and throws NullPointerException on null text.
        switch (text) {
            case TXT_SHOW_BIU:
                tvBottom.setOnClickListener(getActionToShowBiu(activity, orderInfo));
                break;
            case TXT_RE_BOOK:
                tvBottom.setOnClickListener(getActionToReBook(activity, orderInfo));
                break;
            case TXT_CHECKIN_VOUCHER:
                tvBottom.setOnClickListener(getActionToVoucher(activity, orderInfo));
                break;
            case TXT_CANCEL_ORDER:
                tvBottom.setOnClickListener(getActionToCancel(activity, orderInfo));
                break;
            // Both labels lead to the same pay action.
            case TXT_GOTO_PAY:
            case "立即支付":
                tvBottom.setOnClickListener(getActionToPay(activity, orderInfo));
                break;
            case "退款详情":
                tvBottom.setOnClickListener(getActionToRefundDetail(activity, orderInfo));
                break;
            case "重新购买":
                tvBottom.setOnClickListener(getActionToReBuy(activity, orderInfo));
                break;
            case "查看确认函":
                tvBottom.setOnClickListener(getActionToSeeConfirmation(activity, orderInfo));
                break;
            case "查看保单":
                tvBottom.setOnClickListener(getActionToSeeInsurance(activity, orderInfo));
                break;
            case "立即补充":
                // One label, two actions: orders in the refund-and-fill-info status get the refund
                // form, and all others get the general info form.
                if (orderInfo.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO) {
                    tvBottom.setOnClickListener(getActionToFillRefundInfo(activity, orderInfo));
                } else {
                    tvBottom.setOnClickListener(getActionToFillInfo(activity, orderInfo));
                }
                break;
            case "去评价":
                tvBottom.setOnClickListener(getActionToCommentOrder(activity, orderInfo));
                break;
            // No setOnClickListener call here, so a recycled view keeps whatever listener it had.
            default:
                break;
        }
    }

    /**
     * 晒Biu按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToShowBiu(Activity activity, OrderInfoNew orderInfo) {
        // Each listener captures activity and orderInfo at styling time, so a click acts on the
        // order the button was last styled with.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed event name is posted directly rather than through onUmengEvent, so the
                // button label is not recorded.
                OrderUmengAgent.postUmentEvent(activity, "shoporder_biu");
                OrderService.getPayResultCallback().onOrderDetailBiuAction(activity, orderInfo);
            }
        };
    }

    /**
     * 再次预定按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToReBook(Activity activity, OrderInfoNew orderInfo) {
        return v -> {
            // Only posts the click event, and only for orders that carry hotel order info.
            if (orderInfo.getHotel_order_info() != null) {
                // v is the clicked tvBottom, so the TextView cast holds as long as the listener
                // stays on a TextView.
                onUmengEvent(activity, (TextView) v);
            }
        };
    }

    /**
     * 入住凭证按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToVoucher(Activity activity, OrderInfoNew orderInfo) {
        // Only posts the click event.
        return v -> onUmengEvent(activity, (TextView) v);
    }

    /**
     * 取消订单按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToCancel(Activity activity, OrderInfoNew orderInfo) {
        return v -> {
            onUmengEvent(activity, (TextView) v);
            // The cancel URL is handed to the callback registered with OrderService.
            OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(activity, orderInfo.getCancel_url());
        };
    }

    /**
     * 去支付按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToPay(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two events are posted: the fixed MyOrderPayNow name and the label-based one from
                // onUmengEvent.
                OrderUmengAgent.postUmentEvent(activity, "MyOrderPayNow");//统计
                onUmengEvent(activity, (TextView) v);
                // Hotel orders open the hotel pay screen and all others the general one, both
                // keyed by order id.
                if (orderInfo.isHotel()) {
                    HotelOrderToPayActivity.startActivity(activity, orderInfo.getId());
                } else {
                    OrderToPayActivity.startActivity(activity, orderInfo.getId());
                }
            }
        };
    }

    /**
     * 退款详情按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToRefundDetail(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                // The refund detail URL goes to the same OrderService callback used for cancel.
                OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(activity, orderInfo.getRefund_detail_url());
            }
        };
    }

    /**
     * 重新购买按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToReBuy(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                // Uses the lid of the first goods item; an empty goods list makes get(0) throw
                // IndexOutOfBoundsException.
                OrderService.start(activity, orderInfo.getGoods().get(0).getLid(), "");
            }
        };
    }

    /**
     * 查看确认函按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToSeeConfirmation(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                // The confirmation value is passed as a URL to the same OrderService callback.
                OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(activity, orderInfo.getConfirmation());
            }
        };
    }

    /**
     * 查看保单按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToSeeInsurance(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                ActivityUtil.startUriActivity(activity, orderInfo.getInsurance_pdf_url(), true);
            }
        };
    }

    /**
     * 立即补充按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToFillInfo(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                // The fill-in page gets the order id plus both the detail URL and the fill URL.
                AppendUserDataWebActivity.startActivity(activity, orderInfo.getId(), orderInfo.getOrder_detail_url(), orderInfo.getInfo_fill_url());
            }
        };
    }

    /**
     * 补充退款信息按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToFillRefundInfo(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                // The refund supplement URL goes to the same OrderService callback used by cancel
                // and refund detail.
                OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(activity, orderInfo.getRefund_supplement_url());
            }
        };
    }

    /**
     * 去评价按钮响应行为
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    public static OnClickListener getActionToCommentOrder(Activity activity, OrderInfoNew orderInfo) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent(activity, (TextView) v);
                ArrayList<OrderInfoGoods> goods = orderInfo.getGoods();
                if (!CollectionUtil.isEmpty(goods)) {
                    OrderInfoGoods goodsItem = goods.get(0);
                    goodsItem.getLastminute_img();
                    goodsItem.getLastminute_title();
                }
            }
        };
    }

    /**
     * The event name depends on the host: OrderDetailActivity counts as the detail page and any
     * other activity as the list, with the button label sent as the event value.
     */
    private static void onUmengEvent(Activity activity, TextView tvBottom) {
        if (activity instanceof OrderDetailActivity) {
            OrderUmengAgent.postUmentEvent(activity, "orderdetail_buttonclick", tvBottom.getText().toString());
        } else {
            OrderUmengAgent.postUmentEvent(activity, "orderlist_buttonclick", tvBottom.getText().toString());
        }
    }

    /**
     * Formats with the resource pattern; for example, a "%1$d items" string with 3 gives "3
     * items". The application context is used, so no activity is needed.
     */
    public static String getString(int resId, Object... formatArgs) {
        return BaseApplication.getContext().getResources().getString(resId, formatArgs);
    }

    public static String getString(int resId) {
        return BaseApplication.getContext().getResources().getString(resId);
    }

    /**
     * Read from application-context resources, so no activity reference is held.
     */
    public static int getColor(int resId) {
        return BaseApplication.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return BaseApplication.getContext().getResources().getDrawable(resId);
    }
}
