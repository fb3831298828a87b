/*
 * Hosts a hotel booking web page in an X5 WebView and links it with native screens. The page calls
 * the activity through the jsObject bridge, registered as "QYERAPP". Through it the page reports
 * whether it is on its home step, asks for the status bar height, shows toasts, signals a
 * cancelled hotel and opens the native coupon picker, whose result goes back through
 * window.setCoupon. Page alert and confirm calls become native dialogs, and back presses reuse the
 * confirm dialog to ask before leaving. A layout listener, attached only between onResume and
 * onPause, calls window.setBottomVisible(true) when the visible window grows by more than a
 * quarter of the screen.
 */
package com.torbelio.android.hotel.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.LoadingUtil;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.ui.view.dialog.QaAlertDialog;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.ui.view.dialog.QaConfirmTitleDialog;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ThreadUtils;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.QaDialogMessage;
import com.torbelio.android.hotel.event.HotelStatusEvent;
import com.torbelio.android.lib.util.EventBusUtils;
import com.torbelio.android.order.activity.coupon.CouponAvaliableListActivity;
import com.torbelio.android.order.bean.coupon.CouponInfo;
import com.torbelio.android.order.event.OrderPayCloseEvent;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelBookingWebActivity extends BaseWebX5Activity {

    /**
     * When true, growth of the visible height does not trigger the page's setBottomVisible call.
     */
    boolean isLoadingPage;
    /**
     * Last visible height seen by possiblyResizeChildOfContent. It starts at 0, so the first
     * layout pass always counts as a change, and a full-height reading such as 1900 on a 2000 px
     * screen passes the quarter threshold.
     */
    int usableHeightPrevious;
    /**
     * Both dialogs are created on first use and reused for later calls; finish dismisses whichever
     * is showing.
     */
    QaAlertDialog mAlertDialog;
    QaConfirmTitleDialog mConfirmDialog;
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Matched in onActivityResult to pick out the coupon picker's reply.
     */
    private final int REQUEST_CODE_AVAILABLE_LIST = 100;

    /**
     * Written by the page through backHomePage; backPage reads it to choose between the leave
     * confirmation and window.pageBack().
     */
    boolean isHomePage = true;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out under a transparent status bar; the page learns the bar height
        // through getTop so it can pad itself.
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        EventBusUtils.register(this);
        // Created once and attached and removed by resume and pause; the same instance must be
        // kept so removal matches the listener that was added.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        if (LogMgr.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Mixed-content mode is only set on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((WebView) getPresenter().getWebView()).getSettings().setMixedContentMode(2);
        }
        getPresenter().getWebView().setVerticalScrollBarEnabled(false);
        ((WebView) getPresenter().getWebView()).addJavascriptInterface(new jsObject(), "QYERAPP");

        // Scrollbars are turned off on the X5 extension too, and only when getX5WebViewExtension
        // returns non-null.
        if (getPresenter().getWebView() instanceof WebView) {
            IX5WebViewExtension webViewX5 = ((WebView) getPresenter().getWebView()).getX5WebViewExtension();
            if (webViewX5 != null) {
                webViewX5.setVerticalScrollBarEnabled(false);
            }
        }

        // Stays visible until onProgress passes 90 or finish hides it.
        LoadingUtil.show(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker returning RESULT_OK with data is handled; cancelled picks leave
        // the page untouched.
        if (requestCode == REQUEST_CODE_AVAILABLE_LIST && resultCode == Activity.RESULT_OK && data != null) {
            CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("ex_key_selected_coupon");
            // With no coupon in the extra, the bean keeps its defaults (id "", price "0", text
            // ""), and those defaults are still sent to the page.
            JsCouponBean selectedBean = new JsCouponBean();
            if (couponInfo != null) {
                selectedBean.setId(couponInfo.getId());
                selectedBean.setPrice(couponInfo.getAmount());
                selectedBean.setText(couponInfo.getTitle());
            }
            // The JSON text is pasted straight in as the argument, so the script reads
            // window.setCoupon({...}).
            String jsonStr = JSON.toJSONString(selectedBean);
            LogMgr.d("setCoupon " + jsonStr);

            ((WebView) getPresenter().getWebView()).evaluateJavascript("javascript:window.setCoupon(" + jsonStr + ")", value -> {
            });
        }
    }

    /**
     * Opens the booking page only for a logged-in user; otherwise it opens the login route
     * carrying the target url.
     */
    public static void startActivity(Activity activity, String url) {
        if (!QyHotelConfig.getLoginService().isLogin()) {
            // Not logged in: route to login, which continues to the url afterwards
            try {
                // Encoding keeps the url's own query intact inside the url parameter, e.g.
                // "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2"; if encoding fails, the exception is
                // only printed and nothing opens.
                String encodedUrl = URLEncoder.encode(url, "UTF-8");
                QyHotelConfig.getQyerRouter().goRouter4Common(activity, String.format("qyer:/user/dologin?url=%s", encodedUrl));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }
        Intent intent = new Intent(activity, HotelBookingWebActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_CACHE_ENABLE", true);
        activity.startActivity(intent);
    }

    /**
     * Returning true means this code answers the page. The JsResult must then be confirmed or
     * cancelled by a listener, so both listeners are set again on every call for that call's
     * result.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (null == mAlertDialog) {
            mAlertDialog = new QaAlertDialog(view.getContext());
        }
        mAlertDialog.setContentText(message);
        mAlertDialog.setConfirmText(R.string.confirm_ding);
        mAlertDialog.setOnConfirmViewClickListener((dialog, v) -> {
            result.confirm();
            dialog.dismiss();
        });
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Outside touches are ignored, but the back key still cancels, and that cancels the page's
        // alert.
        mAlertDialog.setOnCancelListener(dialog -> {
            result.cancel();
            dialog.dismiss();
        });
        mAlertDialog.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (null == mConfirmDialog) {
            mConfirmDialog = new QaConfirmTitleDialog(view.getContext());
        }
        QaDialogMessage dialogMessage = null;
        // A parse failure is only printed; dialogMessage stays null and the plain-text branch
        // runs.
        try {
            dialogMessage = JSON.parseObject(message, QaDialogMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JSON with a non-empty message uses all four of its texts. Otherwise the raw string is
        // shown with the default tip title and buttons, e.g. "Delete?" appears as it is.
        if (dialogMessage != null && !TextUtil.isEmpty(dialogMessage.getMessage())) {
            mConfirmDialog.setTitleText(dialogMessage.getTitle());
            mConfirmDialog.setContentText(dialogMessage.getMessage());
            mConfirmDialog.setConfirmText(dialogMessage.getConfirm());
            mConfirmDialog.setCancelText(dialogMessage.getCancel());
        } else {
            mConfirmDialog.setTitleText(R.string.tip);
            mConfirmDialog.setContentText(message);
            mConfirmDialog.setConfirmText(R.string.confirm_ding);
            mConfirmDialog.setCancelText(R.string.cancel);
        }
        mConfirmDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                result.confirm();
                dialog.dismiss();
            }
        });
        mConfirmDialog.setCanceledOnTouchOutside(false);
        // Neither back nor outside touch closes the dialog, so only its two buttons settle the
        // JsResult.
        mConfirmDialog.setCancelable(false);
        mConfirmDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                result.cancel();
                dialog.dismiss();
            }
        });
        mConfirmDialog.show();
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        super.onProgress(view, newProgress);
        // Hides the loading indicator at progress 91 or more; the isShowing check makes later
        // progress callbacks do nothing.
        if (newProgress > 90 && LoadingUtil.isShowing()) {
            LoadingUtil.hide();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {
        // Every URL the page navigates to goes to the router, and the router's result is returned
        // as the override decision.
        return QyHotelConfig.getQyerRouter().goRouter4Common(this, url);
    }



    /**
     * Only growth larger than SCREEN_HEIGHT / 4 fires. On a 2000 px screen, a rise from 1200 to
     * 1900 gives 700 > 500 and calls the page; a drop gives a negative diff and only updates the
     * stored height.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        LogMgr.d("HotelBookingWeb", "usableHeightNow = " + usableHeightNow);
        LogMgr.d("HotelBookingWeb", "usableHeightPrevious = " + usableHeightPrevious);
        if (usableHeightNow != usableHeightPrevious) {
            int diffHeight = usableHeightNow - usableHeightPrevious;
            if (diffHeight > DimenCons.SCREEN_HEIGHT / 4) {
                if (getPresenter().getWebView() != null && !isLoadingPage) {
                    ((WebView) getPresenter().getWebView()).evaluateJavascript("javascript:window.setBottomVisible(true)", value -> {
                    });
                    LogMgr.d("HotelBookingWeb", "load setBottomVisible(true) js");
                }
            }

            usableHeightPrevious = usableHeightNow;
        }
    }


    /**
     * Before Lollipop this is the visible frame's height. From Lollipop on it is its bottom edge
     * measured from the screen top, so space above r.top is counted.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        getContentView().getWindowVisibleDisplayFrame(r);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return r.bottom - r.top;
        } else {
            return r.bottom;
        }
    }


    @Override
    public void onBackPressed() {
        backPage();
    }


    /**
     * On the home step this shows the leave confirmation through onJsConfirm with a built-in JSON
     * message; otherwise the page handles back itself through window.pageBack().
     */
    private void backPage() {
        if (isHomePage) {
            WebView webView = (WebView) getPresenter().getWebView();
            // The local JsResult turns the dialog's confirm button into finish() and its cancel
            // button into no action, instead of answering a page script.
            onJsConfirm(webView, webView.getUrl(), "{\"title\":\"确定要离开吗？\",\"message\":\"热门酒店价格可能上涨，继续预订锁定优惠价格\",\"cancel\":\"继续预订\",\"confirm\":\"绝情离开\"}", new JsResult() {
                @Override
                public void confirm() {
                    finish();
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            ThreadUtils.post2UI(() -> ((WebView) getPresenter().getWebView()).evaluateJavascript("javascript:window.pageBack()", value -> { }));
        }
    }

    /**
     * Dialogs and the loading indicator are dismissed before the window goes away, so none stays
     * attached to a finishing activity.
     */
    @Override
    public void finish() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        if (LoadingUtil.isShowing()) {
            LoadingUtil.hide();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusUtils.unregister(this);

    }

    /**
     * MAIN mode makes finish run on the UI thread whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(OrderPayCloseEvent event) {
        finish();
    }

    /**
     * The page calls these methods as QYERAPP.*. Bridge calls do not arrive on the UI thread, so
     * any view or WebView work is posted to it.
     */
    public class jsObject {
        @JavascriptInterface
        public void showToast(String text) {
            HotelBookingWebActivity.this.runOnUiThread(() -> Toast.makeText(HotelBookingWebActivity.this, text, Toast.LENGTH_SHORT).show());
        }

        @JavascriptInterface
        public void getTop() {
            // Answers the page later by calling setAppTop with the status bar height converted
            // from px to dp.
            ThreadUtils.post2UI(() -> {
                if (getPresenter().getWebView() != null) {
                    ((WebView) getPresenter().getWebView()).evaluateJavascript("javascript:setAppTop(" + DensityUtil.px2dip(DimenCons.STATUS_BAR_HEIGHT) + ")", value -> {

                    });
                }
            });
        }

        @JavascriptInterface
        public void cancelHotelSucccess() {
            // Only broadcasts the event; this activity does not subscribe to HotelStatusEvent.
            EventBusUtils.post(new HotelStatusEvent(2));
        }

        @JavascriptInterface
        public void backHomePage(boolean isHome) {
            // Written on the bridge thread and read by backPage on the UI thread.
            isHomePage = isHome;
        }

        @JavascriptInterface
        public void selectCoupon(String hotelId, String currentCouponId) {
            LogMgr.d("HotelBookingWebActivity", "js -> selectCoupon(" + currentCouponId + " ," + hotelId + ")");
            // The chosen coupon comes back through onActivityResult under
            // REQUEST_CODE_AVAILABLE_LIST.
            CouponAvaliableListActivity.startActivityForHotel(HotelBookingWebActivity.this, hotelId, currentCouponId, REQUEST_CODE_AVAILABLE_LIST);
        }

    }


    /**
     * Payload for window.setCoupon; fields start at defaults so an empty pick still sends a full
     * object.
     */
    class JsCouponBean {
        String id = "";

        String price = "0";

        String text = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
