/*
 * Sorts URLs into handling kinds and opens each kind through the router that QyGuideConfig holds,
 * with helpers that add query parameters or pull pieces out of a URL. getHttpUrlType tests a URL
 * against fixed substrings and patterns in a set order, and startActivityByHttpUrl switches on the
 * code it returns. All members are static and no mutable state is shared. The router must be set
 * in QyGuideConfig before any dispatch call.
 */
package com.torbelio.android.guide.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.GuideApi;
import com.torbelio.android.guide.QyGuideConfig;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUrlUtil implements GuideApi {

    private static final String BASE_SOURCE = "source=app";

    public static final String QYER_SCHEME = "qyerguide://";

    public static final String URL_CLOSE = "localaction://localaction=close";
    public static final String URL_LOGIN = "/login.php";
    public static final String URL_LOGIN2 = "/passport/login";
    public static final String URL_DEAL = "/z/deal/";
    public static final String URL_DEAL2 = "/deal/";
    public static final String URL_PAGE = "/guide/page/";
    public static final String URL_PAGE1 = "guidehub.example/guide";
    public static final String URL_TOPIC = "/guide/topic";
    public static final String URL_LASTMINUTE_PIC = "http://pic.guidehub.example";
    public static final String URL_LASTMINUTE_PIC1 = "http://static.guidehub.example/";
    /**
     * Being static final, this captures the client id and secret from QyGuideConfig once, when the
     * class is first initialised; later config changes are not seen.
     */
    public static final String URL_QYER_COOKIE = "https://open.guidehub.example//user/setuserlogincookie?client_id="
            + QyGuideConfig.getClientId() + "&client_secret=" + QyGuideConfig.getClientSecret() + "&oauth_token=";

    /**
     * Return codes of getHttpUrlType that startActivityByHttpUrl switches on; -1 means the URL
     * needs no special handling.
     */
    public static final int TYPE_TOPIC = 1007;
    public static final int TYPE_PAGE = 1006;
    public static final int TYPE_URL_CLOSE = 1005;
    public static final int TYPE_OTHER_SCHEME = 1004;
    public static final int TYPE_QYER_SCHEME = 1003;
    public static final int TYPE_PHTOT = 1002;
    public static final int TYPE_DEAL = 3;
    public static final int TYPE_URL_LOGIN = 2;
    public static final int TYPE_URL_NO_FILTER = -1;
    public static final String URL_BBS_PIC = "http://pic.guidehub.example/album/";
    public static final String URL_BBS_PIC1 = "http://bbs.guidehub.example/attachments/?id=111&a=cc";

    /**
     * Appends the token as is, with no encoding, to the cookie endpoint built above.
     */
    public static String getCookieUrl(String oauth_token) {
        return URL_QYER_COOKIE + oauth_token;
    }

    /**
     * 仅限完整的链接进行判断
     *
     * @param url
     * @return
     */
    public static int getHttpUrlType(String url) {
        if (checkHttpUrl(url, URL_LOGIN, URL_LOGIN2)) return TYPE_URL_LOGIN;
        if (url.startsWith("http") && url.indexOf("guidehub.example") > 0 && checkHttpUrl(url, URL_DEAL, URL_DEAL2)) return TYPE_DEAL;
        if (checkHttpUrl(url, URL_LASTMINUTE_PIC, URL_LASTMINUTE_PIC1, URL_BBS_PIC, URL_BBS_PIC1) || isPicUrl(url)) {
            return TYPE_PHTOT;//图片
        } else if (checkHttpUrl(url, URL_PAGE, URL_PAGE1)) {// 攻略页面
            return TYPE_PAGE;
        } else if (checkHttpUrl(url, URL_TOPIC)) {// 话题列表页面
            return TYPE_TOPIC;
        } else if (checkHttpUrl(url, QYER_SCHEME)) {// 站内scheme链接
            return TYPE_QYER_SCHEME;
        } else if (!url.startsWith("http://") && !url.startsWith("https://")
                && url.indexOf("://") <= 10) {// 非http(s)的其他scheme
            return TYPE_OTHER_SCHEME;
        } else if (checkHttpUrl(url, URL_CLOSE)) {// close
            return TYPE_URL_CLOSE;
        } else {
            return -1;// 不是需要特别处理的链接
        }
    }

    public static void startActivityByHttpUrl(Activity activity, String url) {
        startActivityByHttpUrl(activity, url, true, false);
    }

    /**
     * 通过完整的http连接把指定地址打开
     *
     * @param activity
     * @param url              完整的http/https连接
     * @param isFilterWithout  没匹配到的话是否走普通打开网页
     * @param isPageStandalone 站内scheme跳转时传给QyGuideIntent
     * @return
     */
    public static boolean startActivityByHttpUrl(Activity activity, String url, boolean isFilterWithout, boolean isPageStandalone) {
        QyGuideConfig.IPageReaderUrlRouter router = QyGuideConfig.getWebviewUrlRouter();
        // Without a router no branch can open anything, so this fails fast instead of dispatching.
        if (router == null) {
            throw new UnsupportedOperationException("should init QyGuideConfig url router first");
        }
        if (LogMgr.isDebug()) {// 日志
            LogMgr.d("ActivityUrlUtil", "startActivityByHttpUrl url = " + url);
        }
        switch (getHttpUrlType(url)) {
            case TYPE_PAGE:
                router.startWebBrowserActivity(activity, url);
                return true;
            case TYPE_DEAL:
                // The id comes from getDealProductId and is "" when no digits follow "/deal/".
                router.startDealDetailActivity(activity, getDealProductId(url), url);
                return true;
            case TYPE_URL_LOGIN:
                router.startLoginActivity(activity, url);
                return true;
            case TYPE_PHTOT: {
                ArrayList<String> list = new ArrayList<String>(1);
                list.add(url);
                QyGuideConfig.getWebviewUrlRouter().startImageListActivity(activity, list);
            }
            return true;
            case TYPE_QYER_SCHEME:
                QyGuideIntent.startActivity(activity, url, isPageStandalone);
                return true;
            case TYPE_OTHER_SCHEME:
                try {
                    // qyer/planner/lastminute 的链接不处理，lastminute://tel 去掉前缀后打开
                    if (url.startsWith("qyer://") || url.startsWith("lastminute://") && !url.startsWith("lastminute://tel") || url.startsWith("planner://")) {
                        return true;
                    } else if (url.startsWith("lastminute://tel")) {
                        url = url.replace("lastminute://", "");
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case TYPE_URL_CLOSE:
                if (null != activity && !activity.isFinishing()) activity.finish();
                return true;
            default:// 不是需要特别处理的
                // Unmatched http(s) URLs open in the browser only when the caller allows it;
                // anything else returns false so the caller can handle it.
                if (isFilterWithout && (url.startsWith("http:") || url.startsWith("https:"))) {// http开头的可以直接打开
                    router.startWebBrowserActivity(activity, url);
                    return true;
                }
                return false;// 其他地址都不处理
        }
    }

    private static String addBaseParams(String url, String filter_param) {
        // If filter_param already appears anywhere in the URL, the URL is returned unchanged, so
        // repeated calls never add it twice.
        final int qIndex = url.indexOf(filter_param);
        if (qIndex < 0) {
            // "&" is chosen when the URL already contains "?". For example, "a.example/?x=1"
            // becomes "a.example/?x=1&source=app".
            if (url.indexOf("?") > -1) {
                url += "&" + BASE_SOURCE;
            } else {
                url += "?" + BASE_SOURCE;
            }
        }
        return url;
    }

    /**
     * 只要包含参数列表的中的一个就表示通过
     *
     * @param url
     * @param params
     * @return
     */
    private static boolean checkHttpUrl(String url, String... params) {
        // Matching is a plain case-sensitive substring test; an empty URL or no patterns counts as
        // no match.
        if (TextUtil.isEmpty(url) || params == null || params.length == 0) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (url.indexOf(params[i]) > -1) {// 只要包含参数列表其中的一个就表示通过
                return true;
            }
        }
        return false;
    }

    public static String getLastParams(String url) {
        // With no "/" lastIndexOf gives -1, so the whole string is returned; "a/b/c" gives "c" and
        // a trailing "/" gives "".
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public static String getDealProductId(String strUrl) {
        String ret = "";
        try {
            // find needs only the start to match, so "x/deal/123?a=1" gives "123"; greedy .* picks
            // the last "/deal/" when there are several.
            String regex = ".*/deal/(\\d+)\\D*";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(strUrl);
            if (m.find()) {
                ret = m.group(1);
            }
        } catch (Exception e) {

        }
        return ret;
    }

    public static boolean isPicUrl(String strUrl) {
        boolean b = false;
        String regex = "^http\\:\\/\\/pic[0-9]\\d*\\.guidehub\\.example.*";
        try {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(strUrl);
            if (m.find()) {
                b = true;
            }
        } catch (Exception e) {

        }
        return b;
    }

    public static void addQyerParams(String url) {
        url.indexOf("guidehub.example");
    }

    public static String addSourceApp(String url) {
        url = addBaseParams(url, BASE_SOURCE);
        return url;
    }

    public static String addParamToUrlString(String uriString, String key, String value) {
        Uri mUri = Uri.parse(TextUtil.filterNull(uriString));
        if (null != uriString) {
            try {
                // An existing parameter with this key is kept as is. For an opaque URI
                // getQueryParameter throws UnsupportedOperationException, which is caught below,
                // and the string is returned unchanged.
                if (mUri.getQueryParameter(key) != null) {// 原来是包含参数，不改变当前的连接
                    return uriString;
                }
                // 处理#在URL中的情况
                if (uriString.contains("?")) {
                    // String.replace changes every "?", and the value is not encoded. Example:
                    // "a.example/p?x=1" with k=v gives "a.example/p?k=v&x=1"; without "?",
                    // "a.example/p#s" gives "a.example/p?k=v#s".
                    uriString = uriString.replace("?", "?" + key + "=" + value + "&");
                } else if (uriString.contains("#")) {
                    uriString = uriString.replace("#", "?" + key + "=" + value + "#");
                } else {
                    uriString += "?" + key + "=" + value;
                }
            } catch (UnsupportedOperationException e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        // A null input skips all edits and is returned as null.
        return uriString;
    }

}
