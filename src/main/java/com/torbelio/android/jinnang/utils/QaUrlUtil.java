/*
 * Builds and inspects URLs and pulls values out of raw HTML page source for the web-backed
 * screens. URL helpers either join ids onto fixed prefixes or append query parameters through
 * addParamToUrlString. configUrl and configUrlWithRaParams call it in a fixed sequence to add
 * source, client and tracking fields. HTML helpers come in two styles: Jsoup lookups
 * (praseHtmlByTag, praseHtmlByKEY) behind the share info and the elevator flag, and regex lookups
 * (getHtmlElementValue, getHtmlAttrList) behind question status and ids. Most extractors catch
 * exceptions and fall back to "" or null instead of throwing, and the only state is static
 * constants.
 */
package com.torbelio.android.jinnang.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.bbs.ask.AskStatus;
import com.torbelio.android.jinnang.bean.share.TravelShareInfo;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 对url及部分网页源码操作工具类
 */
public class QaUrlUtil {

    /**
     * Matched as plain prefixes by isRemoteUri; since "https" also starts with "http", the first
     * check alone already accepts both schemes.
     */
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    /**
     * Source value added by configUrlWithRaParams; configUrl appends the digit 2 to it, giving
     * "app2".
     */
    private static final String SOURCR_APP = "app";

    public static boolean isRemoteUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return (path.startsWith(SCHEME_HTTP) || path.startsWith(SCHEME_HTTPS)) ? true : false;
    }

    /**
     * 截取url中path部分
     */
    public static String getPath(String url) {
        if (TextUtil.isNotEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null && TextUtil.isNotEmpty(uri.getPath())) {
                return uri.getPath();
            }
        }
        return "";
    }

    /**
     * 将uid转成Biu的url
     */
    public static String wrapUserBiuUrl(String uid) {
        // The uid is appended verbatim with no encoding; a null uid ends the URL with the text
        // "null".
        return "https://m.forum-host.example/feeds/u/" + uid;
    }

    /**
     * 将 tid 转成 逛逛详情url
     */
    public static String wrapTripArticleDetailUrl(String threadId) {
        // The thread id sits between "thread-" and "-1.html", e.g. 123 gives
        // ".../thread-123-1.html".
        return "https://m.forum-host.example/bbs/thread-" + threadId + "-1.html";
    }

    /**
     * 给推送的url加上标记
     */
    public static String wrapPushSourceUrl(String url) {
        // Null or empty input is returned unchanged; otherwise the marker joins with "?" when no
        // '?' appears anywhere in the URL and with "&" when one does.
        if (!TextUtil.isEmpty(url)) {
            if (url.indexOf('?') == -1) {
                url = url + "?source=from_intelligent_push";
            } else {
                url = url + "&source=from_intelligent_push";
            }
        }
        return url;
    }

    /**
     * 获取登录的cookie的url
     */
    public static String getWebViewCookieUrl(String token) {
        // The token is appended last and without encoding, after the fixed client parameters, onto
        // HttpApi.URL_LOGIN_COOKIE.
        String urlLoginBase = HttpApi.URL_LOGIN_COOKIE + "?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET" + "&oauth_token=";
        return urlLoginBase + token;
    }

    /**
     * 从资讯详情网页中解析出"只看楼主"的链接 authoronly标签中
     *
     * @return 只看楼主的链接
     */
    public static String getOnlyAuthorUrlFromHtmlSource(String htmlSource) {
        try {
            // Cuts from the start of "<authoronly>" to the start of "</authoronly>" and then drops
            // the opening tag. Removing "amp;" turns "&amp;" back into "&". A missing tag gives
            // index -1, which throws inside the try, so the result is "".
            return htmlSource.substring(htmlSource.indexOf("<authoronly>"), htmlSource.indexOf("</authoronly>")).replace("<authoronly>", "")
                    .replace("amp;", "");
        } catch (Exception e) {
            // Stack traces print only when LogMgr reports debug mode; callers get "" on any
            // failure, including a null htmlSource.
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * 只看楼主url中拿ArticleId
     */
    public static String getArticleIdFromOnlyAuthorUrl(String onlyAuthorUrl) {
        // Splits the last path segment on "-": with two or more parts the second is the id,
        // otherwise the whole segment is. E.g. ".../thread-4567-1.html" gives "4567". A URL with
        // no path gives a null segment, the split throws, and "" is returned.
        String articleId = "";
        try {
            Uri uri = Uri.parse(onlyAuthorUrl);
            String lastPath = uri.getLastPathSegment();
            String[] paths = lastPath.split("-");
            if (paths.length > 1) {
                articleId = paths[1];
            } else {
                articleId = paths[0];
            }
        } catch (Exception e) {
            LogMgr.i("onlyAuthorUrl:" + onlyAuthorUrl);
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return articleId;
    }

    /**
     * 只看楼主url中拿authorid
     */
    public static String getAuthroIdFromOnlyAuthorUrl(String onlyAuthorUrl) {
        String authorId = "";
        try {
            Uri uri = Uri.parse(onlyAuthorUrl);
            // Tries the parsed query parameter first; if that is empty, it takes everything after
            // the first "authorid=" in the raw string, including any trailing text, e.g.
            // "...authorid=9#top" yields "9#top". If that substring throws, the value from
            // getQueryParameter, which may be null, is returned.
            authorId = uri.getQueryParameter("authorid");
            if (TextUtil.isEmpty(authorId)) {
                authorId = onlyAuthorUrl.substring(onlyAuthorUrl.indexOf("authorid=") + 9);
            }
        } catch (Exception e) {
            LogMgr.i("getAuthroIdFromOnlyAuthorUrl onlyAuthorUrl:" + onlyAuthorUrl);
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return authorId;
    }

    /**
     * 从网页源码中, 获取分享对象相关信息
     *
     * @param htmlSource 网页源码
     */
    public static TravelShareInfo getShareBeanFromHtmlSource(String url, String contentId, String htmlSource) {
        TravelShareInfo info = null;
        try {
            // Only the first element of each custom tag is read, and missing tags give "". The
            // description is parsed again from the raw source, so the page is parsed twice. Any
            // exception makes the result null, never a partly filled object.
            Document doc = Jsoup.parse(htmlSource);
            String title = praseHtmlByTag(doc, "title");
            String nickName = praseHtmlByTag(doc, "author");
            String timeago = praseHtmlByTag(doc, "timeago");
            String photo = praseHtmlByTag(doc, "photo");
            String description = getDefultHtmlDescription(htmlSource);
            info = new TravelShareInfo();
            info.setContentId(contentId);
            info.setUrl(url);
            info.setAuthorName(nickName);
            info.setTitle(title);
            info.setPhotoUrl(photo);
            info.setUpdateTime(timeago);
            info.setDescription(description);
        } catch (Exception e) {
            info = null;
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 从网页源码中, 是否是电梯直达
     */
    public static boolean hasElevator(String htmlSource) {
        // This method catches no exceptions. It is true only when the text of the first <elevator>
        // element, as trimmed by Jsoup, is exactly "1".
        Document doc = Jsoup.parse(htmlSource);
        return "1".equals(praseHtmlByTag(doc, "elevator"));
    }

    /**
     * Reads the Jsoup-normalised text of the first element with this tag anywhere in the document;
     * no match gives "", and the text then passes through TextUtil.filterNull.
     */
    public static String praseHtmlByTag(Document doc, String tag) {
        String content = "";
        Elements elements = doc.getElementsByTag(tag);
        if (elements.size() > 0) {
            content = elements.get(0).text();
            content = TextUtil.filterNull(content);
        }
        return content;
    }

    /**
     * 获取meta标签中的内容,
     *
     * @param htmlSource 网页源码
     */
    public static String getDefultHtmlDescription(String htmlSource) {
        Document doc = Jsoup.parse(htmlSource);
        // Looks inside the first <head> for an element whose name attribute is "description" and
        // returns its content attribute, e.g. <meta name="description" content="abc"> gives "abc".
        return praseHtmlByKEY(doc, "head", "name", "description", "content");
    }

    /**
     * 从网页元素中,根据关键字(key)信息获得对应的信息
     */
    public static String praseHtmlByKEY(Document doc, String tagName, String key, String value, String keyValue) {
        // Searches only within the first element named tagName, then takes the first element there
        // whose attribute key equals value and returns its keyValue attribute. Any miss gives "".
        String content = "";
        Elements eles = doc.getElementsByTag(tagName);
        if (eles.size() > 0) {
            Element ele = eles.get(0);
            eles = ele.getElementsByAttributeValue(key, value);
            if (eles.size() > 0) {
                content = eles.get(0).attr(keyValue);
                content = TextUtil.filterNull(content);
            }
        }
        return content;
    }

    //// 问答相关

    /**
     * 从网页源码中, 获取问题的状态
     *
     * @param htmlSource 网页源码
     */
    public static AskStatus getAskStatusFromHtmlSource(String htmlSource) {
        AskStatus askStatus = null;
        try {
            // Each field is the raw text between the first matching tag pair found by the regex
            // helper. A missing tag gives "" rather than an exception, so the object is still
            // built when some tags are absent.
            String is_ask = getHtmlElementValue(htmlSource, "is_asked");
            String is_answer = getHtmlElementValue(htmlSource, "is_answered");
            String answer_id = getHtmlElementValue(htmlSource, "answer_id");
            String ask_num = getHtmlElementValue(htmlSource, "ask_num");

            askStatus = new AskStatus();
            askStatus.setIs_asked(is_ask);
            askStatus.setIs_answered(is_answer);
            askStatus.setAnswer_id(answer_id);
            askStatus.setAsk_num(ask_num);

        } catch (Exception e) {
            askStatus = null;
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return askStatus;
    }

    /**
     * 网页源码中拿ask_id
     */
    public static String getAskIdFromHtmlSource(String htmlSource) {
        String askId = "";
        try {
            askId = getHtmlElementValue(htmlSource, "qid");
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return askId;
    }

    /**
     * 网页源码中拿ask_title
     */
    public static String getAskTitleFromHtmlSource(String htmlSource) {
        String askTitle = "";
        try {
            // Reads the first <title ...> element in the source, the same tag that
            // getShareBeanFromHtmlSource reads through Jsoup.
            askTitle = getHtmlElementValue(htmlSource, "title");
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return askTitle;
    }

    /**
     * 网页源码中拿author_uid
     */
    public static String getAskAuthorUidFromHtmlSource(String htmlSource) {
        String authorUid = "";
        try {
            authorUid = getHtmlElementValue(htmlSource, "author_uid");
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return authorUid;
    }

    /**
     * 回答链接中拿answer_id
     */
    public static String getAnswerIdFromAnswerUrl(String answerUrl) {
        String answerId = "";
        try {
            // Takes the text after "answer_id=" up to the next "&", e.g. "x?answer_id=55&to_uid=7"
            // gives "55". If no "&" follows, indexOf gives -1, the second substring throws, and ""
            // is returned.
            answerId = answerUrl.substring(answerUrl.indexOf("answer_id=") + 10);
            answerId = answerId.substring(0, answerId.indexOf("&"));
        } catch (Exception e) {
            answerId = "";
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }

        return answerId;
    }

    /**
     * 回答链接中拿to_uid
     */
    public static String getAnswerUidFromAnswerUrl(String answerUrl) {
        String uid = "";
        try {
            // Same cut as for the answer id, with a 7-character key; the value must be followed by
            // "&" or the result is "".
            uid = answerUrl.substring(answerUrl.indexOf("to_uid=") + 7);
            uid = uid.substring(0, uid.indexOf("&"));
        } catch (Exception e) {
            uid = "";
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return uid;
    }

    /**
     * 回答链接中拿username
     */
    public static String getAnswerNameFromAnswerUrl(String answerUrl) {
        String name = "";
        try {
            // The value must end at "#" rather than "&", so "...username=tom#a" gives "tom". No
            // "#" after the key gives "", and the name comes back still URL-encoded.
            name = answerUrl.substring(answerUrl.indexOf("username=") + 9);
            name = name.substring(0, name.indexOf("#"));
        } catch (Exception e) {
            name = "";
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * 给url加上M版一些基本参数
     */
    public static String configUrlWithRaParams(String url) {
        // Adds five parameters, leaving any that are already present untouched.
        // addParamToUrlString inserts each new pair right after "?", so the last one added ends up
        // first in the query. Values go in unencoded.
        url = addParamToUrlString(url, "source", SOURCR_APP);
        url = addParamToUrlString(url, "client_id", "YOUR_CLIENT_ID");
        url = addParamToUrlString(url, "track_user_id", QaApplication.getUserManager().getUser().getUid());
        url = addParamToUrlString(url, "track_deviceid", DeviceCons.DEVICE_IMEI);
        url = addParamToUrlString(url, "track_app_version", HttpApi.APP_VERSION_NAME);

        return url;
    }

    /**
     * 给url加上source、client_id及追踪参数
     */
    public static String configUrl(String url) {
        // Differs from configUrlWithRaParams only in the source value: "app2" instead of "app".
        url = addParamToUrlString(url, "source", SOURCR_APP + 2);
        url = addParamToUrlString(url, "client_id", "YOUR_CLIENT_ID");
        url = addParamToUrlString(url, "track_user_id", QaApplication.getUserManager().getUser().getUid());
        url = addParamToUrlString(url, "track_deviceid", DeviceCons.DEVICE_IMEI);
        url = addParamToUrlString(url, "track_app_version", HttpApi.APP_VERSION_NAME);
        return url;
    }

    /**
     * 添加参数到连接中
     *
     * @param urlStr 请求的连接
     * @param name   参数名
     * @param value  参数对应的值
     * @return 新的连接
     */
    public static String addParamToUrlString(String urlStr, String name, String value) {
        // Uri.parse is used only to check whether the parameter exists; the edit itself is string
        // replacement. With a "?", every "?" gets the pair after it, e.g. "a?b=1" plus c=2 gives
        // "a?c=2&b=1". Without one, the pair goes before "#" ("a#f" becomes "a?c=2#f") or is
        // appended. Null input returns null. A parameter that is present with any value, even
        // empty, leaves the URL unchanged.
        Uri uri = Uri.parse(TextUtil.filterNull(urlStr));
        try {
            if (urlStr != null && uri.getQueryParameter(name) == null) {
                if (urlStr.contains("?")) {
                    urlStr = urlStr.replace("?", "?" + name + "=" + value + "&");
                } else {
                    if (urlStr.contains("#")) {
                        urlStr = urlStr.replace("#", "?" + name + "=" + value + "#");
                    } else {
                        urlStr += "?" + name + "=" + value;
                    }
                }
            }
        } catch (UnsupportedOperationException e) { // 有些Uri不支援解析参数
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
        return urlStr;
    }

    /**
     * 获得指定标签承载属性的列表
     * <p>
     * eg: htmlStr中的标签 htmlElement="a", htmlAtrr="href"
     * <a href="3">乌云</a> <a>无属性</a>
     * 就返回htmlAtrr指定的href的属性值到集合
     *
     * @param htmlStr     需要分析的html文本字符串
     * @param htmlElement 需要获取的标签
     * @param htmlAtrr    需要获取该标签下的属性
     * @return 用来承载htmlElement指定的属性值的集合
     */
    public static List<String> getHtmlAttrList(String htmlStr, String htmlElement, String htmlAtrr, boolean justOne) {
        List<String> attrs = new ArrayList<String>();
        try {
            // The attribute value must be double-quoted with no whitespace or ">" inside, and the
            // quote must be followed directly by ">", so only a tag's last attribute is found.
            // E.g. for ("a","href"), <a href="/x">y</a> yields "/x", but <a href="/x" id="k">y</a>
            // does not match. Names go into the regex unescaped.
            String regEx = "<" + htmlElement + "[^>]*" + htmlAtrr + "=\"([^\\s>]*)\">(.*?)</" + htmlElement + ">";
            Pattern pattern = Pattern.compile(regEx); // 正则表达式
            Matcher matcher = pattern.matcher(htmlStr); // 匹配的文本
            while (matcher.find()) {
                attrs.add(matcher.group(1));
                // With justOne the first match returns at once; otherwise all non-overlapping
                // matches are collected in document order.
                if (justOne) {
                    return attrs;
                }
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e(e.toString());
            }
        }
        return attrs;
    }

    /**
     * Returns the first matching attribute value, or "" when there is none.
     */
    public static String gteHtmlAttrString(String htmlStr, String htmlElement, String htmlAtrr) {
        List<String> list = getHtmlAttrList(htmlStr, htmlElement, htmlAtrr, true);
        return CollectionUtil.isEmpty(list) ? "" : list.get(0);
    }

    /**
     * 获取指定标签中的文本信息
     * <p>
     * eg: <test>获取标签中的信息</test> 这样test之间的文本信息就会加载到集合中
     *
     * @param htmlStr     需要分析的html文本字符串
     * @param htmlElement 需要获取的标签
     */
    public static List<String> getHtmlElementValueList(String htmlStr, String htmlElement, boolean justOne) {
        List<String> values = new ArrayList<String>();
        try {
            // The opening tag may carry attributes. Because "." does not cross line breaks by
            // default, content spanning lines is not found. The content comes back raw, with inner
            // tags and entities intact.
            String regEx = "<" + htmlElement + ".*?>(.*?)</" + htmlElement + ">";
            Pattern pattern = Pattern.compile(regEx); // 正则表达式
            Matcher matcher = pattern.matcher(htmlStr); // 匹配的文本
            while (matcher.find()) {
                values.add(matcher.group(1));// 值
                if (justOne) {
                    return values;
                }
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e(e.toString());
            }
        }
        return values;
    }

    /**
     * Returns the first tag content, or "" when there is none. The question getters above rely on
     * this to avoid null values.
     */
    public static String getHtmlElementValue(String htmlStr, String htmlElement) {
        List<String> list = getHtmlElementValueList(htmlStr, htmlElement, true);
        return CollectionUtil.isEmpty(list) ? "" : list.get(0);
    }
}
