/*
 * Static holder through which the host app hands the guide module its client keys, its web view
 * user agent and its service hooks. The values live in static fields for the life of the process.
 * The strings start empty and the four hooks start null until their setters are called, so any
 * reader sees whatever value was set last.
 */
package com.torbelio.android.guide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.bean.poi.PoiMapBean;
import com.torbelio.android.guide.offline.GuideManager;
import com.torbelio.android.guide.online.ui.dialog.PagePayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings and hooks the host app gives the guide module: client keys, the web views' user agent,
 * the login service, the share menus, the page reader's url router and the pay dialog's feedback.
 */
public class QyGuideConfig {

    /** Home dir of downloaded guides under external storage: the app's home dir (Consts.HOME_DIR). */
    private static final String GUIDE_JN_HOME_DIR = "qyer/qyerguide";

    /**
     * The client credentials default to empty strings, not null, until the host app sets them.
     */
    private static String sClientId = "";
    private static String sClientSecret = "";
    private static String sClientAcessKey = "";
    private static String sWebviewUserAgent = "";
    /**
     * The hooks have no default, so each getter returns null until its matching setter has run.
     */
    private static IUserLoginService sLoginService;
    private static IOnMoreClickListner sMoreClickListner;
    private static IPageReaderUrlRouter sWebviewUrlRouter;
    private static IPayDialogFeedbackListener sPayDialogFeedbackListener;

    /**
     * Returns a relative path with no storage root in front of it.
     */
    public static String getGuideJnHomeDir() {
        return GUIDE_JN_HOME_DIR;
    }

    /**
     * Loads the downloaded guides' list from storage in the background (the app calls it at start).
     */
    public static void ayscDownloadGuideList(Context context) {
        // Passes the application context rather than the caller's context, and null as the only
        // argument of asyncInit.
        GuideManager.getInstance(context.getApplicationContext()).asyncInit(null);
    }

    public static String getClientId() {
        return sClientId;
    }

    public static void setClientId(String clientId) {
        sClientId = clientId;
    }

    public static String getClientSecret() {
        return sClientSecret;
    }

    public static void setClientSecret(String clientSecret) {
        sClientSecret = clientSecret;
    }

    public static String getClientAcessKey() {
        return sClientAcessKey;
    }

    public static void setClientAcessKey(String clientAcessKey) {
        sClientAcessKey = clientAcessKey;
    }

    public static String getWebviewUserAgent() {
        return sWebviewUserAgent;
    }

    public static void setWebviewUserAgent(String webviewUserAgent) {
        sWebviewUserAgent = webviewUserAgent;
    }

    public static IUserLoginService getLoginService() {
        return sLoginService;
    }

    public static void setLoginService(IUserLoginService loginService) {
        sLoginService = loginService;
    }

    public static IOnMoreClickListner getMoreClickListner() {
        return sMoreClickListner;
    }

    public static void setMoreClickListner(IOnMoreClickListner moreClickListner) {
        sMoreClickListner = moreClickListner;
    }

    public static IPageReaderUrlRouter getWebviewUrlRouter() {
        return sWebviewUrlRouter;
    }

    public static void setWebviewUrlRouter(IPageReaderUrlRouter webviewUrlRouter) {
        sWebviewUrlRouter = webviewUrlRouter;
    }

    public static IPayDialogFeedbackListener getPayDialogFeedbackListener() {
        return sPayDialogFeedbackListener;
    }

    public static void setPayDialogFeedbackListener(IPayDialogFeedbackListener listener) {
        sPayDialogFeedbackListener = listener;
    }

    /**
     * Gives the current user's login state and identity, plus a way to open the login screen from
     * an activity.
     */
    public interface IUserLoginService {
        boolean isLogin();

        String getUserId();

        String getUserName();

        String getAccessToken();

        void startLoginActivity(Activity act);
    }

    /**
     * Called when the more button is tapped on a guide cover or on a page detail; the page variant
     * also receives the page's web view.
     */
    public interface IOnMoreClickListner {
        void onGuideCoverMoreClick(Activity act, View view, JnInfoJson info);

        void onPageDetailMoreClick(Activity act, View view, PageInfo pageInfo, WebView webview);
    }

    /**
     * The screens the page reader opens from a page: login with a message, an image list, a POI or
     * deal detail, a POI map list with the current POI, a web browser, or guide search.
     */
    public interface IPageReaderUrlRouter {
        void startLoginActivity(Activity activity, String msg);

        void startImageListActivity(Activity act, ArrayList<String> arrayList);

        void startPoiDetailActivity(Activity act, String poiid, String cnname);

        void startDealDetailActivity(Activity act, String dealId, String dealPoster);

        void startPoiListMapActivity(Activity activity, List<PoiMapBean> poiMapBeans, String cur_poiId);

        void startWebBrowserActivity(Activity activity, String url);

        void startGuideSearchActivity(Activity activity);
    }

    /**
     * Called with the pay dialog and its JnPayInfo when the dialog's feedback button is tapped.
     */
    public interface IPayDialogFeedbackListener {
        void onPayDialogFeedbackBtnClick(Activity act, PagePayDialog dialog, PagePayDialog.JnPayInfo jnPayInfo);
    }
}
