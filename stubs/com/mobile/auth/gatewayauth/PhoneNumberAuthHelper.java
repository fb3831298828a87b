/*
 * Stand-in for Aliyun number auth (one-tap sign-in with the SIM's phone number). The carrier
 * service is not rebuilt: the environment check, the number prefetch and the login-token request
 * all answer "failed" through their listeners on the main thread, with the code "unavailable",
 * which no caller takes for success. It never hands out a token. Page settings are kept
 * only as far as a caller reads them back (the agreement checkbox state).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nirvana.tools.core.ComponentSdkCore;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    static final String CODE_UNAVAILABLE = "unavailable";

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Reporter mReporter = new Reporter();
    private TokenResultListener mAuthListener;
    private AuthUIConfig mUIConfig;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        ComponentSdkCore.register(context);
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mAuthListener = listener;
        return sInstance;
    }

    public Reporter getReporter() {
        return mReporter;
    }

    /**
     * The secret is ignored in this stub; the real helper needs it before any check or login can
     * succeed.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        mAuthListener = listener;
    }

    public void checkEnvAvailable(int type) {
        failToken("number auth is not available on this device");
    }

    /**
     * The vendor argument of onTokenFailed is always empty here; the real service names the
     * carrier it tried.
     */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = failureJson("number prefetch is not available on this device");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        failToken("number auth login is not available on this device");
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public boolean queryCheckBoxIsChecked() {
        return mUIConfig != null && mUIConfig.privacyState;
    }

    private void failToken(String message) {
        final String ret = failureJson(message);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when it runs: the app may have swapped or cleared the listener meanwhile.
                TokenResultListener listener = mAuthListener;
                if (listener != null) {
                    listener.onTokenFailed(ret);
                }
            }
        });
    }

    private static String failureJson(String message) {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The SDK's event reporter; only its logging switch is used. */
    public static class Reporter {

        private boolean mLoggerEnable;

        public void setLoggerEnable(boolean enable) {
            mLoggerEnable = enable;
        }
    }
}
