/*
 * Supplies the app-side reactions to the order and payment module: pay start, success and cancel,
 * deal and order sharing, consulting, collecting and analytics. The constructor registers the
 * instance on the default EventBus, so handleUmengEvent receives each OrderUmentEvent posted after
 * that, on the posting thread. The pay callbacks compare the inherited mCallerActivity with
 * activity simple names to tell which screen started the payment and to choose where to go next.
 */
package com.torbelio.android.jinnang.config;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.ixletro.share.ShareItem;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.activity.detail.HotelBookingWebActivity;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.post.detail.UgcCollectActionDelegate;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserOrderActivity;
import com.torbelio.android.jinnang.bean.post.CollectModel;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.share.beanutil.Deal2ShareInfo;
import com.torbelio.android.jinnang.share.beanutil.Order2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.DealConsultDialog;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.ShareDealDetailScreenQRCodeUtils;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.OnCollectListener;
import com.torbelio.android.order.PayResultCallback;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.event.OrderListRefreshEvent;
import com.torbelio.android.order.event.OrderUmentEvent;
import com.torbelio.payment.event.QYPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayCallback extends PayResultCallback {

    public OrderPayCallback() {
        // Each new instance gets its own subscription; EventBus rejects a class with no @Subscribe
        // method, and handleUmengEvent meets that requirement.
        EventBus.getDefault().register(this);
    }

    @Override
    public void payStart(Activity activity, OrderInfoNew orderInfo, boolean isHotelOrder, QYPayEvent qyPayEvent) {
        // Only hotel orders send the confirm event.
        if (isHotelOrder) {
            // The payload carries hotel name and id, nights and total price, and nights or price
            // fall back to 0 when they cannot be parsed. paymentSource_var is labeled from
            // mCallerActivity; any other caller, or a null one, gets an empty label.
            QyHotelConfig.getHotelGio().onEvent(activity, "payConfirm_event", new GioJson().putHotel(orderInfo.getHotel_info().getCn_name(),
                    orderInfo.getHotel_info().getHotel_id()).putOrderHotel(
                    NumberUtil.parseInt(orderInfo.getHotel_order_info().getNights(), 0),
                    NumberUtil.parseDouble(orderInfo.getTotal_price(), 0L)).put("paymentSource_var",
                    HotelBookingWebActivity.class.getSimpleName().equals(mCallerActivity) ? "直接下单" :
                            HotelOrderDetailActivity.class.getSimpleName().equals(mCallerActivity) ? "订单详情页" :
                                    UserOrderActivity.class.getSimpleName().equals(mCallerActivity) ? "订单列表" :
                                            "").build());
        }
    }

    @Override
    public void paySuccess(Activity activity, String orderId, boolean isHotelOrder, QYPayEvent qyPayEvent) {

        // For hotel orders the order list is told to refresh before the hotel order detail opens;
        // other orders only close the payment screen.
        if (isHotelOrder) {
            EventBus.getDefault().post(new OrderListRefreshEvent());
            HotelOrderDetailActivity.startActivity(activity, orderId);
        }
        // The payment activity is finished in both cases, so back navigation does not return to
        // it.
        activity.finish();
    }

    @Override
    public void payCancel(Activity activity, String orderId, boolean isHotelOrder) {
        // When payment started from the order list, cancel just closes the payment screen and
        // lands back there. From any other caller the matching detail screen, hotel or general, is
        // opened first. Example: mCallerActivity equal to "UserOrderActivity" skips both starts.
        if (!UserOrderActivity.class.getSimpleName().equals(mCallerActivity)) {
            if (isHotelOrder) {
                HotelOrderDetailActivity.startActivity(activity, orderId);
            } else {
                OrderDetailActivity.startActivity(activity, orderId, "");
            }
        }
        activity.finish();
    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(Activity activity, String url) {
        // True tells the web view that the app router has opened the URL; false lets the web view
        // load it itself.
        if (ActivityUrlUtil2.startActivityByHttpUrl(activity, url)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDealDetailShareAction(Activity activity, ShareItem.DEFAULT defaultMode, DealDetail dealDetail) {
        QaShareDialog.share(activity, defaultMode, new Deal2ShareInfo(dealDetail));
    }

    @Override
    public void onDealDetailScreenShotAction(Activity activity, String dealTitle, String dealUrl) {
        new ShareDealDetailScreenQRCodeUtils().showShare(activity, dealTitle, dealUrl);
    }

    @Override
    public void onActivityResultAction(Activity activity, DealDetail dealDetail) {

    }

    @Override
    public void onOrderDetailShareAction(Activity activity, ShareItem shareItem, OrderInfoNew orderInfoNew) {
        // Only the default mode of the tapped share item is used.
        QaShareDialog.share(activity, shareItem.mDefault, new Order2ShareInfo(orderInfoNew));
    }

    @Override
    public void onOrderDetailBiuAction(Activity activity, OrderInfoNew orderInfo) {
        // The source key joins a fixed prefix with the first goods item's lid. With no goods, or a
        // null first item, nothing is saved, but the editor still opens.
        if (orderInfo != null && CollectionUtil.isNotEmpty(orderInfo.getGoods()) && orderInfo.getGoods().get(0) != null) {
            BiuFromManager.saveFromSource(BiuFromManager.from_DealOrdersFragment_CLICK + orderInfo.getGoods().get(0).getLid());
        }
        BiuRouterUtil.navigateToCommonBIU(activity, null);
    }

    @Override
    public void onConsultClick(Activity activity, Dialog dialog, DealDetail dealDetail, View view) {
        if(dealDetail == null){
            return;
        }
        DealDetail.SupplierBean supplierBean = dealDetail.getSupplier();
        // A deal without supplier data has no one to consult, so the click is ignored.
        if (supplierBean == null) {
            return;
        }
        // A non-empty chat uid means in-app chat, which needs a login; a guest only gets the login
        // screen and the click ends there. With no chat uid the supplier's service URL opens
        // instead and the click is logged with "0".
        if (TextUtil.isNotEmpty(supplierBean.getChat_uid())) {
            if (!QaApplication.getUserManager().isLogin()) {
                LoginActivity.startActivity(activity);
                return;
            }
            UmengAgent.onEvent(activity, "dealDetailChatClick", supplierBean.getChat_uid());
            // When getZuishijie is present, a consult dialog built from it is shown instead of
            // opening the chat directly.
            if(dealDetail.getZuishijie() != null){
                new DealConsultDialog(activity, dealDetail.getZuishijie()).show();
            }else{
                // A deal without head info opens the chat with no deal text.
                DealDetail.HeadInfoBean headInfo = dealDetail.getHead_info();
                // Title, thumbnail and deal link all fall back to "" when head info is null.
                // Otherwise the link is the fixed deal path plus the id and a trailing slash, so
                // id 123 ends in "/deal/123/".
                ChatSessionActivityNew.startActivityForDealConsult(activity, supplierBean.getChat_uid(), supplierBean.getChat_name(),
                        supplierBean.getImage(), supplierBean.getChat_qualif(), 0, headInfo == null ? "" : headInfo.getTitle(),
                        headInfo == null ? "" : headInfo.getPic_thumb(), headInfo == null ? "" : "https://z.torbelio.com/deal/" + headInfo.getId() + "/",
                        dealDetail.getSupplier().getCatename());
            }
        } else {
            UmengAgent.onEvent(activity, "dealDetailChatClick", "0");
            ActivityUrlUtil.startActivityByHttpUrl(activity, supplierBean.getShow_service_url());
        }
    }

    @Override
    public void onHandleCollect(final Activity activity, final DealDetail dealDetail, View view, OnCollectListener onCollectListener) {
        // Collecting needs head info with a non-empty id; otherwise the method returns without
        // calling the listener.
        if (dealDetail == null || dealDetail.getHead_info() == null) {
            return;
        }
        if (TextUtil.isEmpty(dealDetail.getHead_info().getId())) {
            return;
        }
        // The id becomes the string key of a DEAL collection, and head info's pic is set as its
        // cover.
        CollectModel collectModel = new CollectModel(CollectModel.COLLECT_TYPE.DEAL, String.valueOf(dealDetail.getHead_info().getId()));
        collectModel.setCover(dealDetail.getHead_info().getPic());
        UgcCollectActionDelegate ugcCollectActionDelegate = new UgcCollectActionDelegate(activity, view);
        // The listener is copied into a final local so the anonymous relay can capture it; a null
        // listener turns both relay methods into no-ops.
        final OnCollectListener collectListener = onCollectListener;
        ugcCollectActionDelegate.setOnCollectionListener(new UgcCollectActionDelegate.OnCollectListener() {
            @Override
            public void onCollectionSuccess() {
                if (collectListener != null) {
                    collectListener.onCollectionSuccess();
                }
            }

            @Override
            public void onCollectionCancel() {
                if (collectListener != null) {
                    collectListener.onCollectionCancel();
                }
            }
        });
        // The deal's current favored state is handed to the delegate together with the model.
        ugcCollectActionDelegate.handleCollectAction(collectModel, "", dealDetail.isFavored());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleUmengEvent(OrderUmentEvent event) {
        // event.getActivity() must be non-null, since its class name is read before anything else.
        LogMgr.w(event.getActivity().getClass().getName() + " ----->key : " + event.getKey() + "------> info :" + event.getInfo());
        // Empty info sends the key alone; otherwise the info goes along as the event value.
        if (TextUtil.isEmpty(event.getInfo())) {
            UmengAgent.onEvent(event.getActivity(), event.getKey());
        } else {
            UmengAgent.onEvent(event.getActivity(), event.getKey(), event.getInfo());
        }
        // Three keys also send a second, renamed event: lmProperty adds order_chooseproduct,
        // orderinformationadd adds order_informationadded, and ordersuccess adds order_success.
        // The checks are independent, and the original event has already been sent.
        if ("lmProperty".equals(event.getKey())) {
            UmengAgent.onEvent(event.getActivity(), "order_chooseproduct");
        }
        if ("orderinformationadd".equals(event.getKey())) {
            UmengAgent.onEvent(event.getActivity(), "order_informationadded");
        }

        if ("ordersuccess".equals(event.getKey())) {
            UmengAgent.onEvent(event.getActivity(), "order_success");
        }
    }
}
