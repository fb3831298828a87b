/*
 * Hosts a web page in a Tencent X5 WebView and connects page events to the app. URL navigations go
 * to the app router, file inputs open the photo album picker, and JavaScript alert and confirm
 * calls appear in the app's own dialogs. A login broadcast receiver is registered in onCreate and
 * removed in onDestroy, and a login event reloads the page through the presenter. File chooser
 * callbacks are held in fields between the picker launch and onActivityResult, and both dialogs
 * are created once, reused, and dismissed in finish.
 */
package com.torbelio.android.hotel.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.TextUtil;
import com.ixletro.ui.view.dialog.QaAlertDialog;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.ixletro.ui.view.dialog.QaConfirmTitleDialog;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.QaDialogMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class QaWebX5Activity extends BaseWebX5Activity {

    /**
     * Broadcast actions the receiver listens for; senders must use these exact strings.
     */
    public static final String INTENT_ACTION_USER_LOGIN = "android.intent.qa.action.login";
    public static final String INTENT_ACTION_USER_LOGIN_OUT = "android.intent.qa.action.login.out";

    /**
     * Request codes for the album picker; onActivityResult uses them to decide which pending
     * callback receives the picked image.
     */
    public final static int FILECHOOSER_RESULTCODE = 1000;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1001;

    /**
     * Pending file chooser callbacks: each is set when the picker opens and cleared once a result
     * is delivered, so it is answered one time.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private QaAlertDialog mAlertDialog;
    private QaConfirmTitleDialog mConfirmDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    @Override
    public boolean onOverrideUrl(WebView webView, WebResourceRequest webResourceRequest) {
        // Converts the request URL to a string so both overloads go through the same router call;
        // the router's boolean is passed back unchanged.
        return onOverrideUrl(webView, String.valueOf(webResourceRequest.getUrl()));
    }

    @Override
    public boolean onOverrideUrl(WebView webView, String url) {
        return QyHotelConfig.getQyerRouter().goRouter4Common(this, url);
    }

    protected void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_ACTION_USER_LOGIN);
        intentFilter.addAction(INTENT_ACTION_USER_LOGIN_OUT);
        // Must stay paired with unregisterLoginReceiver in onDestroy, because Android throws when
        // a receiver that was never registered is unregistered.
        registerReceiver(mLoginReceiver, intentFilter);
    }

    protected void unregisterLoginReceiver() {
        unregisterReceiver(mLoginReceiver);
    }

    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (INTENT_ACTION_USER_LOGIN.equals(intent.getAction())) {
                onLoginStatusChanged(true);
            } else if (INTENT_ACTION_USER_LOGIN_OUT.equals(intent.getAction())) {
                onLoginStatusChanged(false);
            }
        }
    };

    /**
     * Only a login reloads the page, and not while the activity is finishing; a logout does
     * nothing here unless a subclass overrides this method.
     */
    protected void onLoginStatusChanged(boolean isLoginChanged) {
        if (isFinishing() || !isLoginChanged) {
            return;
        }
        getPresenter().reload();
    }

    /**
     * When the user is not logged in, starts the login screen and returns false so the caller can
     * stop its action; true means the user is logged in.
     */
    protected boolean checkIsLogin() {
        if (!QyHotelConfig.getLoginService().isLogin()) {
            QyHotelConfig.getLoginService().startLoginActivity(this);
            return false;
        }
        return true;
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        QyHotelConfig.getQyerRouter().startPhotoAlbumPickActivity4Result(this, FILECHOOSER_RESULTCODE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        QyHotelConfig.getQyerRouter().startPhotoAlbumPickActivity4Result(this, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick or a missing intent still answers with null, so the page's file
            // input is released.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback gets an empty array instead of null when nothing was picked.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The single dialog is reused across alerts, and only its message and listeners are reset
        // each time. Both the confirm button and a cancel of the dialog answer result, which the
        // page waits on because true is returned.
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
        mAlertDialog.setOnCancelListener(dialog -> {
            result.cancel();
            dialog.dismiss();
        });
        mAlertDialog.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        if (null == mConfirmDialog) {
            mConfirmDialog = new QaConfirmTitleDialog(view.getContext());
        }
        // The message may be JSON with title, message, confirm and cancel fields. If parsing fails
        // or the message field is empty, the raw text is shown with the default title and buttons;
        // for example, "Leave page?" is not JSON, so it falls back.
        QaDialogMessage qaDialog = null;
        try {
            qaDialog = JSON.parseObject(message, QaDialogMessage.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (null != qaDialog && !TextUtil.isEmpty(qaDialog.getMessage())) {
            mConfirmDialog.setTitleText(qaDialog.getTitle());
            mConfirmDialog.setContentText(qaDialog.getMessage());
            mConfirmDialog.setConfirmText(qaDialog.getConfirm());
            mConfirmDialog.setCancelText(qaDialog.getCancel());
        } else {
            mConfirmDialog.setTitleText(R.string.tip);
            mConfirmDialog.setContentText(message);
            mConfirmDialog.setConfirmText(R.string.confirm_ding);
            mConfirmDialog.setCancelText(R.string.cancel);
        }

        mConfirmDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                jsResult.confirm();
                dialog.dismiss();
            }
        });
        mConfirmDialog.setCanceledOnTouchOutside(false);
        // Outside taps and cancelling are both turned off, so only the two buttons can answer
        // jsResult.
        mConfirmDialog.setCancelable(false);
        mConfirmDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                jsResult.cancel();
                dialog.cancel();
            }
        });
        mConfirmDialog.show();
        return true;
    }

    @Override
    public void finish() {
        // Dismisses any showing dialog before the window closes, so none stays attached to a
        // finished activity.
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (null != mConfirmDialog && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        super.finish();
    }
}
