/*
 * Holds the auth module's configuration. It keeps static flags shared across the module, plus one
 * lazily created instance whose public fields and listeners the host app overwrites with its own
 * values. The nested interfaces are the callbacks the module uses to report login and logout, to
 * open the host's web pages and feedback screen, and to report the result of a number-auth token
 * request.
 */
package com.torbelio.android.auth;

import android.app.Activity;
import android.content.Context;

/**
 * Settings the host app hands to the auth module (client and SNS app keys, texts, listeners), and
 * the module-wide login flags.
 */
public class AuthInfoConfig {

    /** The page to open once a login that started from a url is done. */
    public static String  postUrl           = "";
    /** Whether Aliyun number auth can sign in on this device, set by LoginAuthUtil. */
    public static boolean IsAliEnvAvailable = false;
    /** Whether the third-party sign-in buttons are shown. */
    public static boolean IsShowThirdLogin  = true;

    private static AuthInfoConfig sInstance;

    /**
     * Each key and secret field starts with a default text that the host app is expected to assign
     * before sign-in is used.
     */
    public String CLIENT_ID               = "YOUR_CLIENT_ID";
    public String CLIENT_SECRET           = "YOUR_CLIENT_SECRET";
    public String SNS_QQ_APPID            = "YOUR_QQ_APPID";
    public String SNS_WX_APP_ID           = "YOUR_WX_APP_ID";
    public String SNS_WX_APP_SECRET       = "YOUR_WX_APP_SECRET";
    public String SNS_SINAWEIBO_KEY          = "YOUR_SINAWEIBO_KEY";
    public String SNS_SINAWEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public String SNS_SINAWEIBO_SCOPE        = "";
    public String ALI_ONE_KEY_AUTH_SECRET = "YOUR_ALI_ONE_KEY_AUTH_SECRET";
    public String APP_NAME                = "Jinnang";
    public String WEBVIEW_USER_AGENT      = "";
    public String clientPrivacyUrl        = "http://static.example/open/mobile/user/privacy_agreement.html";

    /**
     * Null until the host app assigns them.
     */
    public AuthListener listener;
    public UrlListener  urlListener;

    /**
     * Not synchronized: the object is created on the first call, and later calls return it.
     */
    public static AuthInfoConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AuthInfoConfig();
        }
        return sInstance;
    }

    /** Told after the user is stored (login) or the login is dropped (logout). */
    public interface AuthListener {
        void onLoginSuccess();

        void onLogoutSuccess();
    }

    /** Opens the host app's web pages: agreements, the target url and the feedback page. */
    public interface UrlListener {
        void onOpenUrl(Context context, String url);

        void onOpenFeedBack(Activity activity);
    }

    /** The outcome of asking the number auth SDK for a login token. */
    public interface AuthTokenListener {
        void onGetTokenSuccess();

        void onGetTokenFailed(com.mobile.auth.gatewayauth.model.TokenRet tokenRet);
    }
}
