/*
 * Hosts web pages in the X5 WebView base activity and connects them to native screens, login
 * state, the photo picker and app dialogs. Intercepted links matched by ActivityUrlUtil either
 * start an ad share or are claimed without further action; every other link goes to
 * ActivityUrlUtil2. A login broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, and a login broadcast reloads the page. A page's file-pick request stores its
 * callback, launches the single-photo picker and is answered in onActivityResult. JavaScript alert
 * and confirm calls use lazily created, reused app dialogs, which finish() dismisses.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.TextUtil;
import com.ixletro.webview.ui.BaseWebX5Activity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmTitleDialog;
import com.torbelio.android.jinnang.window.dialog.QaDialogMessage;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class QaWebX5Activity extends BaseWebX5Activity implements UmengEvent {
    /**
     * Request codes that tell onActivityResult which of the two stored callbacks a picker result
     * belongs to.
     */
    public static final int FILECHOOSER_RESULTCODE = 1000;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 1001;
    /**
     * Pending callback for the single-Uri chooser path, set before the picker starts and cleared
     * once answered, so it is never answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the array chooser path; it follows the same set-then-clear rule as
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Created on the first JavaScript alert and reused for later ones; finish() dismisses it if it
     * is still showing.
     */
    private QaAlertDialog mAlertDialog;
    private QaConfirmTitleDialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister call in onDestroy, so the receiver lives exactly
        // as long as the activity.
        registerLoginReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    @Override
    public boolean onOverrideUrl(WebView webView, WebResourceRequest webResourceRequest) {
        // Converts the request's Uri to a string and delegates, so both overloads route URLs the
        // same way.
        return onOverrideUrl(webView, String.valueOf(webResourceRequest.getUrl()));
    }

    @Override
    public boolean onOverrideUrl(WebView webView, String url) {
        // Every matched URL returns true, even when it is not an ad-share link, so those links are
        // claimed and nothing else is done with them.
        if (ActivityUrlUtil.isQyerUrl(url)) {
            if (ActivityUrlUtil.isAdShareUrl(url)) {
                ActivityUrlUtil.doAdShare(this, url, getTitleText(), getUrl());
            }
            return true;
        } else {
            // For other URLs, the result is whatever ActivityUrlUtil2 reports after trying to open
            // a native screen for them.
            return ActivityUrlUtil2.startActivityByHttpUrl(this, url);
        }
    }

    protected void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // These two action strings must match the ones compared in mLoginReceiver.
        intentFilter.addAction("android.intent.qa.action.login");
        intentFilter.addAction("android.intent.qa.action.login.out");
        registerReceiver(mLoginReceiver, intentFilter);
    }


    protected void unregisterLoginReceiver() {
        unregisterReceiver(mLoginReceiver);
    }

    protected void onLoginStatusChanged(boolean isLoginned) {
        // Only a login reloads the page; a logout changes nothing, and no reload happens once the
        // activity is finishing.
        if (!isFinishing() && isLoginned) {
            getPresenter().reload();
        }
    }

    /**
     * Returns false and opens the login screen when the user is logged out, so callers should stop
     * the action that needed a login.
     */
    protected boolean checkIsLogin() {
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(this);
            return false;
        }
        return true;
    }

    /**
     * Maps the login action to true and the logout action to false; any other action is ignored.
     */
    private BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.qa.action.login".equals(intent.getAction())) {
                onLoginStatusChanged(true);
            } else if ("android.intent.qa.action.login.out".equals(intent.getAction())) {
                onLoginStatusChanged(false);
            }
        }
    };

    protected void onUmengEvent(String develop) {
        UmengAgent.onEvent(this, develop);
    }

    protected void onUmengEvent(String develop, String event) {
        UmengAgent.onEvent(this, develop, event);
    }

    protected void onUmengEventBegin(String develop) {
        UmengAgent.onEventBegin(this, develop);
    }

    protected void onUmengEventEnd(String develop) {
        UmengAgent.onEventEnd(this, develop);
    }

    // File chooser for older devices; the result arrives in onActivityResult
    @Override
    public void onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Overwrites any earlier pending callback, so only the most recent request is tracked.
        mUploadMessage = uploadMsg;
        PhotoAlbumPickActivity.startSinglePhotoPick(this, FILECHOOSER_RESULTCODE);
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        PhotoAlbumPickActivity.startSinglePhotoPick(this, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        // Returning true claims the request, which leaves filePathCallback to be answered later in
        // onActivityResult.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // If no callback is pending, there is nothing to deliver.
            if (null == mUploadMessage) return;
            // A cancelled pick or a missing intent delivers null to the page.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // On this path a cancel delivers an empty array rather than null; for example,
            // RESULT_CANCELED gives new Uri[]{}.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Built with the WebView's context the first time and reused afterwards.
        if (mAlertDialog == null) {
            mAlertDialog = new QaAlertDialog(view.getContext());
        }
        mAlertDialog.setContentText(message);
        mAlertDialog.setConfirmText(R.string.confirm_ding);
        // Listeners are set again on every call because each alert brings its own JsResult, and
        // the reused dialog must resolve the current one.
        mAlertDialog.setOnConfirmViewClickListener((qaBaseDialog, view1) -> {
            result.confirm();
            qaBaseDialog.dismiss();
        });
        // Outside taps are ignored, but a back-key cancel still calls result.cancel(), so the
        // page's alert call always gets a result.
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
        if (mConfirmDialog == null) {
            mConfirmDialog = new QaConfirmTitleDialog(view.getContext());
        }

        QaDialogMessage qaDialogMessage = null;
        try {
            // The message may be JSON that carries a title, a body and button texts; if parsing
            // fails, the exception is printed and the code falls back below.
            qaDialogMessage = JSON.parseObject(message, QaDialogMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback for plain or unparsable text, or for JSON with an empty message: the raw text
        // is shown under the default tip title with default buttons.
        if (qaDialogMessage == null || TextUtil.isEmpty(qaDialogMessage.getMessage())) {
            mConfirmDialog.setTitleText(R.string.tip);
            mConfirmDialog.setContentText(message);
            mConfirmDialog.setConfirmText(R.string.confirm_ding);
            mConfirmDialog.setCancelText(R.string.cancel);
        } else {
            mConfirmDialog.setTitleText(qaDialogMessage.getTitle());
            mConfirmDialog.setContentText(qaDialogMessage.getMessage());
            mConfirmDialog.setConfirmText(qaDialogMessage.getConfirm());
            mConfirmDialog.setCancelText(qaDialogMessage.getCancel());
        }

        mConfirmDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                jsResult.confirm();
                dialog.dismiss();
            }
        });
        mConfirmDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled at all, so only its two buttons resolve jsResult.
        mConfirmDialog.setCancelable(false);
        mConfirmDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                jsResult.cancel();
                dialog.cancel();
            }
        });
        mConfirmDialog.show();
        return true;
    }

    @Override
    public void finish() {
        // Showing dialogs are dismissed before super.finish(), so none stays attached to the
        // finishing activity.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        super.finish();
    }


}
