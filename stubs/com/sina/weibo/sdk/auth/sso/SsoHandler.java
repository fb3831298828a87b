/*
 * Stand-in for the old Sina Weibo SDK's SSO handler. Weibo sign-in is a service that is not
 * rebuilt here: authorize() answers through the listener that no Weibo client is there to sign
 * in with, and a result handed back later is answered from its result code (cancelled or failed).
 * It never reports a success.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    private final Activity mActivity;
    private WbAuthListener mListener;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    public void authorize(WbAuthListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onFailure(new WbConnectErrorMessage("not_installed", "Weibo client is not installed"));
        }
    }

    /**
     * requestCode and data are ignored here; the Weibo SDK reads the token from data for its own
     * request code.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (mListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.cancel();
        } else {
            mListener.onFailure(new WbConnectErrorMessage(String.valueOf(resultCode), "Weibo sign-in is not available"));
        }
    }
}
