/*
 * Stand-in for the old Sina Weibo SDK's share handler. Sharing to Weibo is a service that is not
 * rebuilt: shareMessage() hands the message to no client and answers "failed" on the main thread;
 * a result intent handed back is answered from its "weibo_share_result" extra (0 success,
 * 1 cancel, anything else or none: failed).
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /**
     * clientOnly is ignored; the failure goes straight to the activity, if it implements
     * WbShareCallback, not through doResultIntent as in the Weibo SDK.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof WbShareCallback) {
                    ((WbShareCallback) mActivity).onWbShareFail();
                }
            }
        });
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        int code = intent == null ? -1 : intent.getIntExtra("weibo_share_result", -1);
        if (code == 0) {
            callback.onWbShareSuccess();
        } else if (code == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
