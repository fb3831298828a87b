/*
 * Sorts web links and custom-scheme links into integer route types, then opens the screen that
 * fits each type. getHttpUrlType runs an ordered chain of substring, exact host-plus-path and
 * regex tests over the URL_* constants, and the first match wins. startActivityByHttpUrl switches
 * on the resulting TYPE_* value. It pulls ids or query parameters out of the URL with the getId*
 * and getQueryParameter helpers and starts the target activity. Plain http links fall back to
 * SubjectDetailActivity. The boolean it returns tells the caller whether the URL was consumed, and
 * the class keeps no state beyond its constants.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.utillib.Arrays;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AnswerActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AnswerCommentListActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerPertinentActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.CategoryActivity;
import com.torbelio.android.jinnang.activity.deal.category.CruiseChannelActivity;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.activity.deal.category.DiyChannelActivity;
import com.torbelio.android.jinnang.activity.deal.category.IslandChannelActivity;
import com.torbelio.android.jinnang.activity.deal.category.RailEuroChannelActivity;
import com.torbelio.android.jinnang.activity.deal.category.VisaChannelActivity;
import com.torbelio.android.jinnang.activity.deal.category.WifiCardActivity;
import com.torbelio.android.jinnang.activity.deal.coupon.CouponListActivity;
import com.torbelio.android.jinnang.activity.deal.destination.DealHeaderMainScrollActivity;
import com.torbelio.android.jinnang.activity.deal.destination.DealMainActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CommentEditActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelQuestionDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserOrderActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.activity.webview.ConsultServiceWebActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.activity.zhuanlan.ZlArticleDetailActivity;
import com.torbelio.android.jinnang.activity.zhuanlan.ZlChannelActivity;
import com.torbelio.android.jinnang.activity.zhuanlan.ZlHomeActivity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.share.beanutil.Ad2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.activity.OrderDetailActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static. Each URL_* string is matched against incoming links as a substring or as
 * an exact host plus path. Each TYPE_* int is the key that getHttpUrlType returns and that
 * startActivityByHttpUrl switches on.
 */
@Deprecated
public class ActivityUrlUtil {

    // ---------------------------------------------------------//
    // .apk
    public static final String URL_APK                                      = ".apk";
    // 穷游app下载地址
    public static final String URL_DOWNLOAD_QYER_APP                        = "https://media.torbelio.com/app/qyer-release-android";

    // 基础域名
    public static final String URL_BASE_APPVIEW                             = "appview.torbelio.com/";
    /**
     * Used with contains and a check for 'relate_list=1', so it matches any path on that host
     * before routing to the partner list.
     */
    public static final String URL_BASE_M                                   = "m.torbelio.com/";
    /**
     * Paired with the poilist and discount suffixes through checkHttpUrlBoth. Both parts must
     * appear somewhere in the URL, but they need not be adjacent.
     */
    public static final String URL_BASE_PLACE                               = "m.torbelio.com/place";

    // qyer://
    public static final int    TYPE_QYER                                    = 996;

    // ---------------------------------------------------------//
    // 不做任何处理，跳出继续处理
    public static final int    TYPE_URL_NO_FILTER                           = -1;

    // 网址不存在
    public static final int    TYPE_URL_EMPTY                               = -2;

    // error界面异常
    public static final String URL_ERROR                                    = "error.torbelio.com/#error=";
    /**
     * Detected by the very last check in getHttpUrlType, which uses a literal equal to URL_ERROR,
     * so any route matched earlier wins. startActivityByHttpUrl treats this type like an empty
     * URL: it opens nothing and still returns true.
     */
    public static final int    TYPE_URL_ERROR                               = -3;

    // localaction://localaction=close
    public static final String URL_CLOSE                                    = "localaction://localaction=close";
    /**
     * Matched as a substring anywhere in the URL. startActivityByHttpUrl then finishes the given
     * activity unless that activity is null or already finishing.
     */
    public static final int    TYPE_URL_CLOSE                               = 15;

    // 微博登陆
    public static final String URL_LOGIN_WEIBO                              = "torbelio.com/login.php?action=weibo";
    // 登陆
    public static final String URL_LOGIN                                    = "torbelio.com/login.php";
    /**
     * Any URL containing URL_LOGIN, URL_LOGIN1 or URL_LOGIN2 opens LoginActivity. URL_LOGIN_WEIBO
     * itself contains URL_LOGIN, which is why the weibo check runs first and returns
     * TYPE_URL_NO_FILTER instead.
     */
    public static final String URL_LOGIN1                                   = "torbelio.com/login/login.php";
    public static final String URL_LOGIN2                                   = "torbelio.com/passport/login";
    public static final int    TYPE_URL_LOGIN                               = 14;

    // 国家
    public static final String URL_COUNTRY1                                 = "place.torbelio.com/country/";
    public static final String URL_COUNTRY2                                 = "m.torbelio.com/place/country/";
    public static final String URL_COUNTRY3                                 = "m.torbelio.com/place/country_id_";
    /**
     * Country, city and POI ids are found by stripping these prefixes and keeping the leading
     * digits. A non-numeric result is treated as a slug page and opened in SubjectDetailActivity.
     */
    public static final int    TYPE_URL_COUNTRY                             = 0;

    // 城市
    public static final String URL_CITY1                                    = "place.torbelio.com/city/";
    public static final String URL_CITY2                                    = "m.torbelio.com/place/city/";
    public static final String URL_CITY3                                    = "m.torbelio.com/place/city_id_";
    public static final int    TYPE_URL_CITY                                = 1;

    // poi景点
    public static final String URL_POI1                                     = "place.torbelio.com/poi/";
    public static final String URL_POI2                                     = "m.torbelio.com/place/poi/";
    public static final String URL_POI4                                     = "m.torbelio.com/place/poi_id_";
    public static final int    TYPE_URL_POI                                 = 2;

    // 行程
    public static final String URL_PLAN2                                    = "m.torbelio.com/plan/trip/";
    /**
     * Both plan prefixes are stripped to find the numeric trip id. A numeric id goes to the trip
     * app, and anything else opens as a web page.
     */
    public static final String URL_PLAN4                                    = "m.torbelio.com/plan/tripapp/";
    public static final int    TYPE_URL_PLAN                                = 3;

    // 专题
    public static final String URL_SUBJECT1                                 = "app.torbelio.com/special/";
    /**
     * Matches '/zt/' anywhere on any host. URL_SUBJECT_GUIDE_ZT also contains it, so that check
     * must run first to yield TYPE_URL_SUBJECT_GUIDE.
     */
    public static final String URL_SUBJECT                                  = "/zt/";
    public static final String URL_SUBJECT_GUIDE_ZT                         = "place/guide/zt/";
    /**
     * This is also a bare path fragment, so any host whose URL contains it is routed to the
     * subject page.
     */
    public static final String URL_SUBJECT_GUIDE                            = "/guide/page";
    /**
     * Also returned for the /ask, /bbs and /money user pages, which all open as web pages in
     * SubjectDetailActivity.
     */
    public static final int    TYPE_URL_SUBJECT                             = 4;
    // 攻略专题
    public static final int    TYPE_URL_SUBJECT_GUIDE                       = 39;

    // 用户个人中心
    public static final String URL_USER_ACCOUNT                             = "m.torbelio.com/u/account.php?action=";
    /**
     * These three suffixes are tested together with URL_USER_PROFILE1 only. The same paths under
     * URL_USER_PROFILE2 therefore reach the plain profile route.
     */
    public static final String URL_USER_PROFILE_MONEY                       = "/money";
    public static final String URL_USER_PROFILE_BBS                         = "/bbs";
    public static final String URL_USER_PROFILE_ASK                         = "/ask";
    // 不包括money，ask，bbs的，而且带#avatar
    public static final String URL_USER_PROFILE1                            = "m.torbelio.com/u/";
    /**
     * A profile URL is stripped of '#avatar' and the prefix, leaving the leading digits of the
     * user id. For example, URL_USER_PROFILE1 plus '456#avatar' gives '456'.
     */
    public static final String URL_USER_PROFILE2                            = "dpl.torbelio.com/u/";
    public static final int    TYPE_URL_USER_PROFILE                        = 5;
    // 订单列表
    public static final String URL_USER_PROFILE3                            = "m.torbelio.com/u/lm-order";
    /**
     * The first two order prefixes and both promo prefixes begin with URL_USER_PROFILE1 or
     * URL_USER_PROFILE2. getHttpUrlType therefore checks them before the plain profile route.
     */
    public static final String URL_USER_PROFILE5                            = "dpl.torbelio.com/u/lm-order";
    public static final String URL_LASTMINUTE_ORDER                         = "m.torbelio.com/z/user/orderList/";
    /**
     * Opens UserOrderActivity without passing anything taken from the URL.
     */
    public static final int    TYPE_URL_USER_ORDER                          = 42;
    // promo代码
    public static final String URL_USER_PROMO1                              = "m.torbelio.com/u/promocode";
    public static final String URL_USER_PROMO2                              = "dpl.torbelio.com/u/promocode";
    /**
     * Opens CouponListActivity. The URL only selects which screen opens.
     */
    public static final int    TYPE_URL_USER_PROMO                          = 40;

    // 攻略
    public static final String URL_GUIDE1                                   = "guide.torbelio.com/";
    /**
     * Guide URLs open GuideOnlineActivity when the stripped id is numeric, and the web page
     * otherwise.
     */
    public static final String URL_GUIDE2                                   = "m.torbelio.com/guide/";
    public static final int    TYPE_URL_GUIDE_JN                            = 6;

    // 微攻略（攻略详情-》微攻略）
    public static final String URL_MICRO_GUIDE1                             = "m.torbelio.com/mguide/";
    /**
     * Micro guide ids come from the last path segment of the URL, and only push launches pass that
     * id. Other launches hand the whole URL to MicroGuideJnDetailActivity.
     */
    public static final String URL_MICRO_GUIDE3                             = "m.torbelio.com/place/mguide/";
    public static final int    TYPE_URL_GUIDE_MICRO                         = 7;

    // 论坛
    public static final String URL_FORUM1                                   = "m.torbelio.com/bbs/forum";
    /**
     * Forum ids are read by getIdByThreadUrl, which splits the remaining text on '-'.
     */
    public static final String URL_FORUM2                                   = "bbs.torbelio.com/forum";
    public static final int    TYPE_URL_FORUM                               = 8;

    // 帖子内容:帖子中的链接，也有url没结构化
    public static final String URL_BBS2                                     = "bbs.torbelio.com/thread";
    /**
     * Before ArticleDetailActivity opens a thread URL, a track_app_version query parameter is
     * added and URL_BBS2's host is rewritten to the mobile bbs path.
     */
    public static final String URL_BBS3                                     = "m.torbelio.com/bbs/thread";
    public static final int    TYPE_URL_BBS                                 = 9;

    // 论坛图片
    public static final String URL_BBS_PIC                                  = "pic.torbelio.com/album/";
    /**
     * Shared by URL_BBS_PIC, URL_LASTMINUTE_PIC and isPicUrl matches. The whole URL becomes a
     * one-element list for QaListPhotoViewActivity.
     */
    public static final int    TYPE_URL_PIC                                 = 10;

    // 优惠详情
    @Deprecated
    public static final String URL_LASTMINUTE1                              = "www.torbelio.com/lastminute/deal/";
    @Deprecated
    public static final String URL_LASTMINUTE2                              = "m.torbelio.com/lastminute/deal/";
    /**
     * All four deal prefixes route to TYPE_URL_DEAL. getIdByDealUrl strips the same four prefixes
     * and reads the leading numeric deal id.
     */
    public static final String URL_LASTMINUTE3                              = "m.torbelio.com/z/deal/";
    public static final String URL_LASTMINUTE4                              = "z.torbelio.com/deal/";
    // 三代详情页地址
    public static final String URL_LASTMINUTE_DEAL_BASE_1                   = "m.torbelio.com/z";
    public static final String URL_LASTMINUTE_DEAL_BASE_2                   = "z.torbelio.com/";
    public static final String URL_LASTMINUTE_DEAL_BASE_3                   = "dpl.torbelio.com/z";
    public static final int    TYPE_URL_DEAL                                = 11;

    // 选择联系人页面
    @Deprecated
    public static final String URL_LASTMINUTE_CONTACTS                      = "app_edit_person_info";
    /**
     * URL_LASTMINUTE_CONTACTS and URL_LASTMINUTE_HOTEL_IMAGE match as bare substrings anywhere.
     * Their types have no case in startActivityByHttpUrl, so they take the default branch.
     */
    public static final int    TYPE_URL_DEAL_CONTACTS                       = 12;
    // 酒店大图
    @Deprecated
    public static final String URL_LASTMINUTE_HOTEL_IMAGE                   = "app_hotel_image";
    public static final int    TYPE_URL_DEAL_HOTEL_IMAGE                    = 13;
    // 三代订单详情
    public static final String URL_LASTMINUTE_ORDER_DETAIL                  = "m.torbelio.com/z/user/orderdetail/";
    /**
     * The order id is the leading digits after URL_LASTMINUTE_ORDER_DETAIL. OrderDetailActivity
     * also receives the full URL.
     */
    public static final int    TYPE_URL_DEAL_ORDER_DETAIL                   = 41;

    // 发现跟帖详情相关跳转
    @Deprecated
    public static final String URL_LASTMINUTE_COMMENT                       = "/z/comment/";
    /**
     * Comment URLs are rewritten by QaUrlUtil.configUrlWithRaParams and then opened in
     * SubjectDetailActivity.
     */
    public static final int    TYPE_URL_DEAL_COMMENT                        = 37;

    /**------comment tag-----*/
    // 首页跟帖tab跳转到某个浮层评论页面
    public static final int    TYPE_URL_POI_COMMENT                         = 31;
    // 首页跟帖tab跳转到poi搜索界面
    public static final int    TYPE_URL_POI_SEARCH                          = 30;
    // 首页跟帖tab跳转到发起行程浮层
    public static final int    TYPE_URL_POI_COMMENT_INVITE                  = 38;

    // 穷友圈fix地址
    @Deprecated
    public static final String URL_LASTMINUTE_PIC                           = "pic.torbelio.com";
    @Deprecated
    public static final String URL_LASTMINUTE_PIC1                          = "static.torbelio.com/";

    // 三代日历传入orderform接口调用
    @Deprecated
    public static final String URL_LASTMINUTE_CALENDAR                      = "m.torbelio.com/z/index.php?action=orderform&lid=84862&appref=http%3A%2F%2Fm.torbelio.com%2Fz%2Fdeal%2F84862";
    /**
     * This check needs the whole query string verbatim, so only that exact URL matches. The type
     * has no switch case and goes to the default branch.
     */
    public static final int    TYPE_URL_DEAL_CALENDAR                       = 46;

    // 限购页地址 三代
    @Deprecated
    public static final String URL_LASTMINUTE51                             = "m.torbelio.com/z/package/country/";
    @Deprecated
    public static final String URL_LASTMINUTE61                             = "m.torbelio.com/z/package/city/";
    @Deprecated
    public static final String URL_LASTMINUTE71                             = "m.torbelio.com/z/local/city/";
    @Deprecated
    public static final String URL_LASTMINUTE81                             = "m.torbelio.com/z/all/country/";
    @Deprecated
    public static final String URL_LASTMINUTE91                             = "m.torbelio.com/z/all/city/";
    /**
     * Package country and package city open DealMainActivity, and local opens its city-local
     * variant. The all-country and all-city types open DealHeaderMainScrollActivity.
     */
    public static final int    TYPE_URL_DEAL_PACKAGE_COUNTRY                = 20;
    public static final int    TYPE_URL_DEAL_PACKAGE_CITY                   = 21;
    public static final int    TYPE_URL_DEAL_PACKAGE_LOCAL                  = 22;
    public static final int    TYPE_URL_DEAL_ALL_COUNTRY                    = 23;
    public static final int    TYPE_URL_DEAL_ALL_CITY                       = 24;

    // m.torbelio.com/place/comment.php/?action=addPoiComment&id=
    public static final String URL_POI_COMMENT                              = "m.torbelio.com/place/comment.php/?action=addPoiComment&id=";

    // m.torbelio.com/place/comment.php/?action=inviteComment
    public static final String URL_POI_COMMENT_INVITE                       = "m.torbelio.com/place/comment.php/?action=inviteComment";

    // m.torbelio.com/place/comment.php/?action=poiSearch
    public static final String URL_POI_SEARCH                               = "m.torbelio.com/place/comment.php/?action=poiSearch";

    // http:// + city_slug + URL_POI_LIST_ATTR
    public static final String URL_POI_LIST_ATTR                            = "/poilist/Attraction/";
    /**
     * The poilist, discount and reviews types have no case in startActivityByHttpUrl. An http URL
     * of these kinds therefore opens in SubjectDetailActivity through the default branch when
     * useDefault is true.
     */
    public static final int    TYPE_URL_POI_LIST_ATTR                       = 33;

    // http:// + city_slug + URL_POI_LIST_FOOD
    public static final String URL_POI_LIST_FOOD                            = "/poilist/food/";
    public static final int    TYPE_URL_POI_LIST_FOOD                       = 34;

    // http:// + city_slug + URL_POI_LIST_SHOPPING
    public static final String URL_POI_LIST_SHOPPING                        = "/poilist/shopping/";
    public static final int    TYPE_URL_POI_LIST_SHOPPING                   = 35;

    // http:// + city_slug + URL_POI_DISCOUNT_DFS
    public static final String URL_POI_DISCOUNT_DFS                         = "/discountactivity/dfs";
    public static final int    TYPE_URL_POI_DISCOUNT_DFS                    = 36;

    // http:// + poi_slug + URL_POI_MAP
    public static final String URL_POI_MAP                                  = "/map";
    /**
     * Equal to TYPE_URL_POI_SEARCH, so a POI map URL reaches that case, which starts nothing and
     * returns true. An alias like this cannot sit as its own case label next to the type it
     * copies, because duplicate case constants do not compile.
     */
    public static final int    TYPE_URL_POI_MAP                             = TYPE_URL_POI_SEARCH;

    // http:// + poi_slug + URL_POI_PHOTO
    public static final String URL_POI_PHOTO                                = "/photo";
    /**
     * Equal to TYPE_URL_POI_COMMENT, so a POI photo URL opens CommentEditActivity with the 'id'
     * query parameter of the URL.
     */
    public static final int    TYPE_URL_POI_PHOTO                           = TYPE_URL_POI_COMMENT;

    // http:// + poi_slug + URL_POI_REVIEWS
    public static final String URL_POI_REVIEWS                              = "/reviews";
    public static final int    TYPE_URL_POI_REVIEWS                         = 32;

    // 问问
    public static final String URL_ASK_HOME                                 = "ask.torbelio.com/";
    /**
     * The ask home variants are compared with checkChannelUrl, so host plus path must equal one of
     * them exactly. URL_ASK_HOME and URL_ASK_HOME2 differ only by the trailing slash, because an
     * empty path and '/' compare differently.
     */
    public static final String URL_ASK_HOME1                                = "m.torbelio.com/ask";
    public static final String URL_ASK_HOME2                                = "ask.torbelio.com";
    public static final String URL_ASK_HOME3                                = "m.torbelio.com/ask/";
    public static final int    TYPE_URL_ASK_HOME                            = 43;

    // 去发布一个问题
    public static final String URL_ASK_ADD                                  = "ask.torbelio.com/addquestion";
    /**
     * Adding a question needs a logged-in user. Without one, LoginActivity opens instead.
     */
    public static final String URL_ASK_ADD1                                 = "m.torbelio.com/ask/addquestion";
    public static final int    TYPE_URL_ASK_ADD                             = 44;

    // 问题详情，标准地址m.torbelio.com/ask/question/{question_id}
    public static final String URL_ASK                                      = "appview.torbelio.com/newask/ask/";
    /**
     * AskDetailActivity receives the whole URL rather than an extracted id.
     */
    public static final String URL_ASK1                                     = "ask.torbelio.com/question/";
    public static final String URL_ASK2                                     = "m.torbelio.com/ask/question/";
    public static final int    TYPE_URL_ASK_DETAIL                          = 16;

    // 回答问题
    public static final String URL_ASK_ANSWER                               = "m.torbelio.com/ask/answer/add?qid=";
    /**
     * The question id is the leading digits after the 'qid=' prefix. It is passed to
     * AnswerActivity for a result with request code 2, and a logged-out user gets LoginActivity
     * instead.
     */
    public static final int    TYPE_URL_ASK_ANSWER                          = 45;

    // 回答的评论列表
    public static final String URL_ASK_COMMENT                              = "m.torbelio.com/ask/comment/";
    /**
     * Comment list URLs supply aid, user_id and user_name as query parameters. Any exception while
     * reading them makes startActivityByHttpUrl return false.
     */
    public static final int    TYPE_URL_ASK_COMMENT                         = 53;

    /**
     * A bare path fragment matched anywhere, so it routes any host to ConsultServiceWebActivity
     * with the full URL.
     */
    public static final String URL_CUSTOMERSERVICE                          = "index/customerService?id=";
    public static final int    TYPE_URL_CUSTOM_SERVICES                     = 60;

    public static final String URL_HOTEL_AGODA                              = "agoda.com";
    /**
     * Matched as a substring, so any URL containing it opens BookingHotelActivity, which also
     * receives fromPoiDetail.
     */
    public static final String URL_HOTEL_BOOKING                            = "booking.com";

    // 酒店问答详情
    public static final String URL_HOTEL_QUESTION                           = "static.torbelio.com/m/project/hotel/html/nodata.html?url=hotel/ask/question";
    /**
     * Needs numeric hotel_id and question_id query parameters. If either is missing or
     * non-numeric, startActivityByHttpUrl returns false.
     */
    public static final int    TYPE_URL_HOTEL_QUESTION                      = 52;
    // 酒店
    public static final String URL_HOTEL_QYER                               = "hotel.torbelio.com";
    /**
     * Requires '?' right after the path. The hotel id and fromkey are read from the query.
     */
    public static final String URL_HOTEL4                                   = "m.torbelio.com/hotel?";

    // 电话
    public static final String URL_TEL                                      = "tel:";
    /**
     * The number dialled is everything after the last ':' in the URL.
     */
    public static final int    TYPE_URL_TEL                                 = 17;

    // 包含relate_list参数时跳转到找结伴
    public static final int    TYPE_URL_RELATE_LIST                         = 29;
    // booking.com酒店预订
    public static final int    TYPE_URL_HOTEL_BOOKING                       = 28;
    // 跳转到景点详情
    public static final int    TYPE_URL_PLAN_POI                            = 26;
    // 跳转到酒店详情
    public static final int    TYPE_URL_HOTEL_DETAIL                        = 25;

    // wifi卡
    public static final String URL_WIFI_CARD_CHANEL_1                       = "m.torbelio.com/z/wifi/";
    public static final String URL_WIFI_CARD_CHANEL_2                       = "z.torbelio.com/wifi/";
    /**
     * Channel URLs are compared exactly on host plus path through checkChannelUrl. A query string
     * is therefore ignored, but a missing trailing slash fails: URL_WIFI_CARD_CHANEL_2 without its
     * final '/' does not match.
     */
    public static final int TYPE_LASTMINUTE_CHANEL_WIFI_CARD   = 48;
    public static final String URL_CRUISE_CHANEL_1                          = "m.torbelio.com/z/cruise/";
    public static final String URL_CRUISE_CHANEL_2                          = "z.torbelio.com/cruise/";
    public static final int TYPE_LASTMINUTE_CHANEL_CRUISE      = 50;
    public static final String URL_VISA_CHANEL_1                            = "m.torbelio.com/z/visa/";
    public static final String URL_VISA_CHANEL_2                            = "z.torbelio.com/visa/";
    public static final int TYPE_LASTMINUTE_CHANEL_VISA        = 51;
    /**
     * URL_DIY_TOUR_CHANEL_1 is a prefix of URL_LASTMINUTE51 and URL_LASTMINUTE61. Those two are
     * matched earlier by contains, while this one only matches by exact equality, so they do not
     * collide.
     */
    public static final String URL_DIY_TOUR_CHANEL_1                        = "m.torbelio.com/z/package/";
    public static final String URL_DIY_TOUR_CHANEL_2                        = "z.torbelio.com/package/";
    public static final int TYPE_LASTMINUTE_CHANEL_DIY_TOUR    = 49;
    public static final String URL_ISLAND_CHANEL_1                          = "m.torbelio.com/z/island/";
    public static final String URL_ISLAND_CHANEL_2                          = "z.torbelio.com/island/";
    public static final int TYPE_LASTMINUTE_CHANEL_ISLAND      = 54;
    /**
     * Compared against the whole host plus path, so it matches a URI whose host is this word and
     * whose path adds nothing.
     */
    public static final String URL_DES_LOCAL                                = "localplay";
    /**
     * Opens DesLocalActivity for the most recently visited destination: as a country when its flag
     * is 1, and as a city otherwise. When no visits exist, a fixed city id and name are used.
     */
    public static final int TYPE_LASTMINUTE_CHANEL_DES_LOCAL   = 55;
    public static final String URL_RAILEUROPE_1                             = "m.torbelio.com/z/raileurope/";
    public static final String URL_RAILEUROPE_2                             = "z.torbelio.com/raileurope/";
    public static final int TYPE_LASTMINUTE_CHANEL_RAILEUROPE  = 56;

    /**
     * Compared with the host of a URI that passes isLastminuteUrl. checkLastminuteScheme opens
     * CategoryActivity for it.
     */
    public static final String URL_CATEGORY_ALL                             = "category";
    /**
     * Assigned by isDealListFilterUrl, the last route check before the error-page test.
     * DealListActivity receives the full URL.
     */
    public static final int TYPE_LASTMINUTE_DEAL_LIST          = 47;

    /** 专栏分享域名 */
    public static final String URL_ZL_HOME                                  = "m.torbelio.com/zhuanlan";
    /**
     * The article and channel prefixes both begin with URL_ZL_HOME, so getHttpUrlType checks them
     * before the home route. The home route ignores the incoming URL.
     */
    public static final int TYPE_URL_ZL_HOME                   = 57;
    public static final String URL_ZL_ARTICLE                               = "m.torbelio.com/zhuanlan/article/";
    public static final int TYPE_URL_ZL_ARTICLE_DETAIL         = 58;
    public static final String URL_ZL_CHANNEL                               = "m.torbelio.com/zhuanlan/i/";
    public static final int TYPE_URL_ZL_CHANNEL_DETAIL         = 59;

    public static boolean isQyerUrl(String url) {
        // A prefix test for the custom scheme that getHttpUrlType checks right after emptiness and
        // maps to TYPE_QYER.
        return TextUtil.filterNull(url).startsWith("qyer://");
    }

    /** @return 是否是下载apk的地址 */
    public static boolean isApkUrl(String url) {
        // Because the test uses endsWith, 'name.apk' is true but 'name.apk?v=1' is false.
        return TextUtil.isNotEmpty(url) && url.endsWith(URL_APK);
    }

    public static boolean isHttpUrl(String url) {
        // Matches by prefix only, so both http and https pass, as does any string starting with
        // those letters.
        return TextUtil.filterNull(url).startsWith("http");
    }

    public static boolean isAdShareUrl(String url) {
        // Narrower than isQyerUrl: only the share/show path of the custom scheme counts. doAdShare
        // reads the share fields from such a URL.
        return TextUtil.filterNull(url).startsWith("qyer://share/show");
    }

    public static boolean isLastminuteUrl(String url) {
        // The default branch of startActivityByHttpUrl sends URIs that pass this test to
        // checkLastminuteScheme.
        return TextUtil.filterNull(url).startsWith("lastminute://");
    }

    /** 参数都支持encode */
    public static void doAdShare(Activity activity, String adUrl, String defaultTitle, String defaultLinkUrl) {
        // Uri.getQueryParameter decodes each value and returns null for an absent name. title and
        // url go through TextUtil.filterEmpty with the caller's defaults, while cover and desc are
        // passed on as read.
        Uri uri = Uri.parse(adUrl);
        String cover = uri.getQueryParameter("cover");
        String title = TextUtil.filterEmpty(uri.getQueryParameter("title"), defaultTitle);
        String desc = uri.getQueryParameter("desc");
        String url = TextUtil.filterEmpty(uri.getQueryParameter("url"), defaultLinkUrl);

        // The four values are wrapped in Ad2ShareInfo, and the share dialog is shown over the
        // given activity.
        QaShareDialog.showShareDialog(activity, new Ad2ShareInfo(cover, title, desc, url));
    }

    /**
     * @param url
     *            跳转地址
     */
    public static int getHttpUrlType(String url) {
        // Checks run in this order and the first hit wins. Most are plain substring tests, so a
        // specific pattern must come before any broader pattern it contains; for example,
        // URL_LOGIN_WEIBO contains URL_LOGIN and is checked first.
        if (TextUtil.isEmpty(url)) {
            return TYPE_URL_EMPTY;
        } else if (isQyerUrl(url)) {
            return TYPE_QYER;
        } else if (checkHttpUrl(url, URL_LOGIN_WEIBO)) {
            return TYPE_URL_NO_FILTER;
        } else if (checkHttpUrl(url, URL_LOGIN, URL_LOGIN1, URL_LOGIN2)) {
            return TYPE_URL_LOGIN;
        } else if (checkHttpUrl(url, URL_COUNTRY1, URL_COUNTRY2, URL_COUNTRY3)) {
            return TYPE_URL_COUNTRY;
        } else if (checkHttpUrl(url, URL_CITY1, URL_CITY2, URL_CITY3)) {
            return TYPE_URL_CITY;
        } else if (checkHttpUrlBoth(url, URL_POI2, URL_POI_MAP)) {
            return TYPE_URL_POI_MAP;
        } else if (checkHttpUrlBoth(url, URL_POI2, URL_POI_PHOTO)) {
            return TYPE_URL_POI_PHOTO;
        } else if (checkHttpUrlBoth(url, URL_POI2, URL_POI_REVIEWS)) {
            return TYPE_URL_POI_REVIEWS;
        } else if (checkHttpUrlBoth(url, URL_BASE_PLACE, URL_POI_LIST_ATTR)) {
            // 城市景点更多页面
            return TYPE_URL_POI_LIST_ATTR;
        } else if (checkHttpUrlBoth(url, URL_BASE_PLACE, URL_POI_LIST_FOOD)) {
            // 城市餐厅更多页面
            return TYPE_URL_POI_LIST_FOOD;
        } else if (checkHttpUrlBoth(url, URL_BASE_PLACE, URL_POI_LIST_SHOPPING)) {
            // 城市购物更多页面
            return TYPE_URL_POI_LIST_SHOPPING;
        } else if (checkHttpUrlBoth(url, URL_BASE_PLACE, URL_POI_DISCOUNT_DFS)) {
            // 点评城市特价活动
            return TYPE_URL_POI_DISCOUNT_DFS;
        } else if (checkHttpUrl(url, URL_POI1, URL_POI2)) {
            return TYPE_URL_POI;
        } else if (checkHttpUrl(url, URL_PLAN2, URL_PLAN4)) {
            return TYPE_URL_PLAN;
        } else if (checkHttpUrl(url, URL_SUBJECT_GUIDE_ZT)) {
            // 主站跳攻略专题页
            return TYPE_URL_SUBJECT_GUIDE;
        } else if (checkHttpUrl(url, URL_SUBJECT, URL_SUBJECT1, URL_SUBJECT_GUIDE)) {
            return TYPE_URL_SUBJECT;
        } else if (checkHttpUrl(url, URL_USER_ACCOUNT)) {
            return TYPE_URL_NO_FILTER;
        } else if (checkHttpUrl(url, URL_USER_PROFILE3, URL_USER_PROFILE5, URL_LASTMINUTE_ORDER)) {
            return TYPE_URL_USER_ORDER;
        } else if (checkHttpUrl(url, URL_USER_PROMO1, URL_USER_PROMO2)) {
            return TYPE_URL_USER_PROMO;
        } else if (checkHttpUrlBoth(url, URL_USER_PROFILE1, URL_USER_PROFILE_ASK)) {
            return TYPE_URL_SUBJECT;
        } else if (checkHttpUrlBoth(url, URL_USER_PROFILE1, URL_USER_PROFILE_BBS)) {
            return TYPE_URL_SUBJECT;
        } else if (checkHttpUrlBoth(url, URL_USER_PROFILE1, URL_USER_PROFILE_MONEY)) {
            return TYPE_URL_SUBJECT;
        } else if (checkHttpUrl(url, URL_USER_PROFILE1, URL_USER_PROFILE2)) {
            return TYPE_URL_USER_PROFILE;
        } else if (checkHttpUrl(url, URL_GUIDE1, URL_GUIDE2)) {
            return TYPE_URL_GUIDE_JN;
        } else if (checkHttpUrl(url, URL_MICRO_GUIDE1, URL_MICRO_GUIDE3)) {
            return TYPE_URL_GUIDE_MICRO;
        } else if (checkHttpUrl(url, URL_FORUM1, URL_FORUM2)) {
            return TYPE_URL_FORUM;
        } else if (checkHttpUrl(url, URL_BBS_PIC)) {
            return TYPE_URL_PIC;
        } else if (checkHttpUrl(url, URL_BBS2, URL_BBS3)) {
            return TYPE_URL_BBS;
        } else if (checkHttpUrl(url, URL_LASTMINUTE_CONTACTS)) {
            return TYPE_URL_DEAL_CONTACTS;
        } else if (checkHttpUrl(url, URL_LASTMINUTE_HOTEL_IMAGE)) {
            return TYPE_URL_DEAL_HOTEL_IMAGE;
        } else if (checkHttpUrl(url, URL_LASTMINUTE_PIC) || isPicUrl(url)) {
            // URL_LASTMINUTE_PIC相关的都是穷友圈的fix地址
            // 但是和URL_BBS_PIC指向完全不同
            return TYPE_URL_PIC;
        } else if (checkHttpUrl(url, URL_LASTMINUTE_COMMENT)) {
            // 跟帖跳转
            return TYPE_URL_DEAL_COMMENT;
        } else if (checkHttpUrl(url, URL_LASTMINUTE_ORDER_DETAIL)) {
            return TYPE_URL_DEAL_ORDER_DETAIL;
        } else if (checkHttpUrl(url, URL_LASTMINUTE1, URL_LASTMINUTE2, URL_LASTMINUTE3, URL_LASTMINUTE4)) {
            return TYPE_URL_DEAL;
        } else if (checkHttpUrl(url, URL_LASTMINUTE_CALENDAR)) {
            return TYPE_URL_DEAL_CALENDAR;
        } else if (checkHttpUrl(url, URL_CLOSE)) {
            return TYPE_URL_CLOSE;
        } else if (checkHttpUrl(url, URL_ASK, URL_ASK1, URL_ASK2)) {
            return TYPE_URL_ASK_DETAIL;
        } else if (checkHttpUrl(url, URL_ASK_ADD, URL_ASK_ADD1)) {
            return TYPE_URL_ASK_ADD;
        } else if (checkHttpUrl(url, URL_ASK_ANSWER)) {
            return TYPE_URL_ASK_ANSWER;
        } else if (checkHttpUrl(url, URL_ASK_COMMENT)) {
            return TYPE_URL_ASK_COMMENT;
        } else if (checkChannelUrl(url, URL_ASK_HOME, URL_ASK_HOME1, URL_ASK_HOME2, URL_ASK_HOME3)) {
            return TYPE_URL_ASK_HOME;
        } else if (checkHttpUrl(url, URL_TEL)) {
            return TYPE_URL_TEL;
        } else if (checkHttpUrl(url, URL_LASTMINUTE51)) {
            return TYPE_URL_DEAL_PACKAGE_COUNTRY;
        } else if (checkHttpUrl(url, URL_LASTMINUTE61)) {
            return TYPE_URL_DEAL_PACKAGE_CITY;
        } else if (checkHttpUrl(url, URL_LASTMINUTE71)) {
            return TYPE_URL_DEAL_PACKAGE_LOCAL;
        } else if (checkHttpUrl(url, URL_LASTMINUTE81)) {
            return TYPE_URL_DEAL_ALL_COUNTRY;
        } else if (checkHttpUrl(url, URL_LASTMINUTE91)) {
            return TYPE_URL_DEAL_ALL_CITY;
        } else if (checkHttpUrl(url, URL_HOTEL4)) {
            return TYPE_URL_HOTEL_DETAIL;
        } else if (checkHttpUrl(url, URL_HOTEL_QUESTION)) {
            return TYPE_URL_HOTEL_QUESTION;

        } else if (checkHttpUrl(url, URL_POI_SEARCH)) {
            // 首页跟帖tab跳转到poi搜索界面
            return TYPE_URL_POI_SEARCH;
        } else if (checkHttpUrl(url, URL_POI_COMMENT)) {
            // 首页跟帖tab跳转到某个浮层评论页面
            return TYPE_URL_POI_COMMENT;
        } else if (checkHttpUrl(url, URL_POI_COMMENT_INVITE)) {
            // 首页跟帖tab跳转到发起行程浮层
            return TYPE_URL_POI_COMMENT_INVITE;
        } else if (checkHttpUrl(url, URL_HOTEL_BOOKING)) {
            return TYPE_URL_HOTEL_BOOKING;
        } else if (checkHttpUrl(url, URL_BASE_M) && url.indexOf("relate_list=1") > 0) {
            return TYPE_URL_RELATE_LIST;

        } else if (checkChannelUrl(url, URL_WIFI_CARD_CHANEL_1, URL_WIFI_CARD_CHANEL_2)) {
            return TYPE_LASTMINUTE_CHANEL_WIFI_CARD;
        } else if (checkChannelUrl(url, URL_CRUISE_CHANEL_1, URL_CRUISE_CHANEL_2)) {
            return TYPE_LASTMINUTE_CHANEL_CRUISE;
        } else if (checkChannelUrl(url, URL_VISA_CHANEL_1, URL_VISA_CHANEL_2)) {
            return TYPE_LASTMINUTE_CHANEL_VISA;
        } else if (checkChannelUrl(url, URL_DIY_TOUR_CHANEL_1, URL_DIY_TOUR_CHANEL_2)) {
            return TYPE_LASTMINUTE_CHANEL_DIY_TOUR;
        } else if (checkChannelUrl(url, URL_ISLAND_CHANEL_1, URL_ISLAND_CHANEL_2)) {
            return TYPE_LASTMINUTE_CHANEL_ISLAND;
        } else if (checkChannelUrl(url, URL_DES_LOCAL)) {
            return TYPE_LASTMINUTE_CHANEL_DES_LOCAL;
        } else if (checkChannelUrl(url, URL_RAILEUROPE_1, URL_RAILEUROPE_2)) {
            return TYPE_LASTMINUTE_CHANEL_RAILEUROPE;
        } else if (checkHttpUrl(url, URL_ZL_ARTICLE)) {
            return TYPE_URL_ZL_ARTICLE_DETAIL;
        }else if (checkHttpUrl(url, URL_CUSTOMERSERVICE)) {
            return TYPE_URL_CUSTOM_SERVICES;
        } else if (checkHttpUrl(url, URL_ZL_CHANNEL)) {
            return TYPE_URL_ZL_CHANNEL_DETAIL;
        } else if (checkHttpUrl(url, URL_ZL_HOME)) {
            return TYPE_URL_ZL_HOME;
        } else if (isDealListFilterUrl(url)) {
            return TYPE_LASTMINUTE_DEAL_LIST;
        } else if (url.contains("error.torbelio.com/#error=")) {
            return TYPE_URL_ERROR;
        }
        // Unmatched URLs, including other schemes, end here and are handled by the default branch
        // of startActivityByHttpUrl.
        return TYPE_URL_NO_FILTER;
    }

    /** 三代列表页筛选条件规则 /[a-z]+_x_x_x_x_x(,x)_x_x/ */
    private static boolean isDealListFilterUrl(String url) {
        try {
            // The URL is percent-decoded before parsing, so encoded paths still meet the regex.
            // Malformed escapes throw, are caught below, and give false.
            Uri uri = Uri.parse(URLDecoder.decode(url));
            String host = uri.getHost();
            String path = uri.getPath();
            // A null host is concatenated as text, so the prefix test then simply fails.
            String hostPath = host + path;
            // 三代域名
            if (hostPath.startsWith("m.torbelio.com/z") || hostPath.startsWith("z.torbelio.com/") || hostPath.startsWith("dpl.torbelio.com/z")) {
                // The path needs a lowercase word, then five underscore-separated numbers, an
                // optional ',n' list, then two more numbers, with slashes on both ends.
                // '/abc_1_2_3_4_5,6_7_8/' matches, while '/abc_1_2_3_4_5_6/' has one number too
                // few.
                Pattern p = Pattern.compile("/[a-z]+_\\d+_\\d+_\\d+_\\d+_\\d+(,\\d+)*_\\d+_\\d+/");
                // find() lets the matching segment sit anywhere in the path.
                return p.matcher(path).find();
            }
        } catch (Exception e) {
            if (LogMgr.isDebug()) e.printStackTrace();
        }
        return false;
    }

    // ---------------------------------------------------------//

    public static boolean startActivityByHttpUrl(Activity activity, String url) {
        // Defaults to opening unmatched http links in SubjectDetailActivity, as a non-push launch.
        return startActivityByHttpUrl(activity, url, true, false);
    }

    public static void startActivityByPushHttpUrl(Activity activity, String url) {
        // fromPush makes the country, city, POI, micro guide, forum and deal routes call their
        // startActivityByPush variants, which also receive the raw URL.
        startActivityByHttpUrl(activity, url, true, true);
    }

    public static void startActivityFromCollect(Activity activity, String url, String recommendStr) {
        // recommendStr is forwarded only to the web-page, article, micro guide and hotel booking
        // launches.
        startActivityByHttpUrl(activity, url, true, false, recommendStr, false);
    }

    /**
     * @param activity activity
     * @param url 跳转地址
     * @param useDefault 没有任何地方处理时是否用默认WebActivity打开
     */
    public static boolean startActivityByHttpUrl(Activity activity, String url, boolean useDefault, boolean fromPush) {
        return startActivityByHttpUrl(activity, url, useDefault, fromPush, null, false);
    }

    /**
     * @param activity activity
     * @param url 跳转地址
     * @param useDefault 没有任何地方处理时是否用默认WebActivity打开
     * @param fromPoiDetail 用于酒店入口的识别
     */
    public static boolean startActivityByHttpUrl(Activity activity, String url, boolean useDefault, boolean fromPush, String recommendStr,
            boolean fromPoiDetail) {
        if (LogMgr.isDebug()) {
            LogMgr.d("ActivityUrlUtil", "startActivityByHttpUrl url = " + url);
        }

        // The result is true when the URL was consumed, including deliberate no-ops for empty,
        // error and POI-search URLs. It is false when the caller should handle the URL. Every case
        // that breaks ends at the final return true.
        int type = getHttpUrlType(url);

        switch (type) {
            case TYPE_URL_ERROR:
            case TYPE_URL_EMPTY:
                // 空地址或错误页地址，不跳转
                return true;
            case TYPE_QYER:// url为qyer://协议
                // The custom-scheme URL is handed entirely to QaQyerIntent, and its result becomes
                // the result of this method.
                return QaQyerIntent.startQyerActivity(activity, url);
            case TYPE_URL_COUNTRY:
                String id1 = getIdByQuestionMarkUrl(url, URL_COUNTRY1, URL_COUNTRY2, URL_COUNTRY3);
                String idOrSlug1 = id1;
                if (!TextUtil.isNumeric(idOrSlug1)) {// slug模式
                    SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                } else {
                    // The push variant receives the raw URL as well as the re-extracted id.
                    if (fromPush) CountryDetailActivity.startActivityByPush(activity, getIdByQuestionMarkUrl(url, URL_COUNTRY1, URL_COUNTRY2, URL_COUNTRY3), url);
                    else CountryDetailActivity.startActivity(activity, getIdByQuestionMarkUrl(url, URL_COUNTRY1, URL_COUNTRY2, URL_COUNTRY3));
                }
                break;
            case TYPE_URL_CITY:
                String id2 = getIdByQuestionMarkUrl(url, URL_CITY1, URL_CITY2, URL_CITY3);
                String idOrSlug2 = id2;
                if (!TextUtil.isNumeric(idOrSlug2)) {// slug模式
                    SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                } else {
                    if (fromPush) CityDetailActivity.startActivityByPush(activity, id2, url);
                    else CityDetailActivity.startActivity(activity, id2);
                }
                break;
            case TYPE_URL_POI:
                String id3 = getIdByQuestionMarkUrl(url, URL_POI1, URL_POI2);
                String idOrSlug3 = id3;
                if (!TextUtil.isNumeric(idOrSlug3)) {// slug模式
                    SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                } else {
                    if (fromPush) PoiDetailActivity.startActivityByPush(activity, id3, url);
                    else PoiDetailActivity.startActivity(activity, id3);
                }
                break;
            case TYPE_URL_PLAN:
                String id = getIdByQuestionMarkUrl(url, URL_PLAN2, URL_PLAN4);
                String idOrSlug = id;
                if (!TextUtil.isNumeric(idOrSlug)) {// slug模式
                    SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                } else {
                    try {
                        // Launching the trip app can throw ActivityNotFoundException. The catch
                        // shows a toast and opens the web version with the same URL.
                        QaIntentUtil.getOpenPlanAppDoShowIntent(activity, id);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showToast("没有安装行程助手App，正在体验网页版");
                        SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                        e.printStackTrace();
                    }
                }
                break;
            case TYPE_URL_SUBJECT:
                // Inside SubjectDetailActivity, the method opens nothing and returns false,
                // leaving the link to the caller.
                if (activity instanceof SubjectDetailActivity) {
                    return false;
                } else {
                    SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                }
                break;
            case TYPE_URL_SUBJECT_GUIDE:
                SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                break;
            case TYPE_URL_USER_PROFILE:
                // '#avatar' is stripped along with the prefixes, so only the digits of the id
                // remain.
                String uid = getIdByQuestionMarkUrl(url, "#avatar", URL_USER_PROFILE1, URL_USER_PROFILE2);
                UserProfileActivity.startActivity(activity, uid);
                break;
            case TYPE_URL_GUIDE_JN:
                String id5 = getIdByQuestionMarkUrl(url, URL_GUIDE1, URL_GUIDE2);
                String idOrSlug5 = id5;
                if (!TextUtil.isNumeric(idOrSlug5)) {// slug模式
                    SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                } else {
                    GuideOnlineActivity.startActivity(activity, id5);
                }
                break;
            case TYPE_URL_GUIDE_MICRO:
                if (fromPush) MicroGuideJnDetailActivity.startActivityByPush(activity, getMicroGuideIdByUrl(url), url);
                else MicroGuideJnDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                break;
            case TYPE_URL_FORUM:
                if (fromPush) BbsForumActivity.startAcitvityWithCommunityByPush(activity, getIdByThreadUrl(url, URL_FORUM1, URL_FORUM2), url);
                else BbsForumActivity.startAcitvityWithCommunity(activity, getIdByThreadUrl(url, URL_FORUM1, URL_FORUM2));
                break;
            case TYPE_URL_BBS:// 追加统计参数track_app_version
                // 如果url中有？或者#，统计参数需插入到其前面，否则会落在hash值之后无法生效
                if (TextUtil.isNotEmpty(url) && !url.contains("track_app_version=" + HttpApi.APP_VERSION_NAME)) {
                    if (url.contains("?")) {
                        url = url.replace("?", "?track_app_version=" + HttpApi.APP_VERSION_NAME + "&");
                    } else if (url.contains("#")) {
                        url = url.replace("#", "?track_app_version=" + HttpApi.APP_VERSION_NAME + "#");
                    } else {
                        url = url + "?track_app_version=" + HttpApi.APP_VERSION_NAME;
                    }
                }
                // Only URL_BBS2's host is rewritten. URL_BBS3 URLs already use the mobile path and
                // pass through unchanged.
                ArticleDetailActivity.startActivityFromCollect(activity, url.replace("bbs.torbelio.com", "m.torbelio.com/bbs"), recommendStr);
                break;
            case TYPE_URL_PIC:
                ArrayList<String> photoList = new ArrayList<String>();
                // The whole URL is the single image shown.
                photoList.add(url);
                QaListPhotoViewActivity.startListPhotoViewActivity(activity, photoList, false);
                break;
            case TYPE_URL_DEAL:
                if (fromPush) DealDetailActivity.startActivityByPush(activity, getIdByDealUrl(url), url);
                else DealDetailActivity.startActivity(activity, getIdByDealUrl(url));
                break;

            case TYPE_URL_LOGIN:
                LoginActivity.startActivity(activity);
                break;
            case TYPE_URL_CLOSE:
                // finish is skipped when the activity is null or already finishing.
                if (null != activity && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
            case TYPE_URL_ASK_DETAIL:
                AskDetailActivity.startActivity(activity, url);
                break;
            case TYPE_URL_ASK_HOME:
                AskListMainH5Activity.startActivity(activity);
                break;
            case TYPE_URL_ASK_ADD:
                // The login state is read at click time. A logged-out user gets LoginActivity and
                // no later redirect to the publish screen.
                if (QaApplication.getUserManager().isLogin()) {
                    AskPublishActivity.startActivity(activity);
                } else {
                    LoginActivity.startActivity(activity);
                }
                break;
            case TYPE_URL_ASK_ANSWER:
                if (QaApplication.getUserManager().isLogin()) {
                    AnswerActivity.startActivityForResult(activity, 2,
                            getIdByQuestionMarkUrl(url, URL_ASK_ANSWER), "");
                } else {
                    LoginActivity.startActivity(activity);
                }
                break;
            case TYPE_URL_ASK_COMMENT:
                try {
                    Uri uri = Uri.parse(url);
                    AnswerCommentListActivity.startActivity(activity, uri.getQueryParameter("aid"), uri.getQueryParameter("user_id"),
                            uri.getQueryParameter("user_name"));
                } catch (Exception e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                    return false;
                }


                break;
            case TYPE_URL_TEL:
                // For example, 'tel:12345' yields '12345'.
                QaTextUtil.takeCall(activity, url.substring(url.lastIndexOf(":") + 1));
                break;
            case TYPE_URL_RELATE_LIST:
                // Country and city strings pass through as read. start_time and end_time are
                // parsed by NumberUtil.parseLong with 0 as the fallback.
                PartnerPertinentActivity.startActivity(activity, getQueryParameter(url, "country_str"),
                        getQueryParameter(url, "city_str"), NumberUtil.parseLong(getQueryParameter(url, "start_time"), 0),
                        NumberUtil.parseLong(getQueryParameter(url, "end_time"), 0));
                break;
            case TYPE_URL_HOTEL_BOOKING:
                BookingHotelActivity.startActivityFromCollect(activity, url, recommendStr, fromPoiDetail);
                break;
            case TYPE_URL_HOTEL_DETAIL:
                // AD#酒店详情 参数解析
                UmengAgent.onEvent(activity, "Hoteldetail");
                // An analytics event is logged first. A missing or empty fromkey is then replaced
                // by a fixed default before HotelDetailActivity opens with the 'id' parameter.
                String fromkey = getQueryParameter(url, "fromkey");
                fromkey = TextUtil.filterEmpty(fromkey, "813485");
                HotelDetailActivity.startActivity(activity, getQueryParameter(url, "id"), fromkey);
                break;
            case TYPE_URL_PLAN_POI:
                PoiDetailActivity.startActivity(activity, getIdByQuestionMarkUrl(url, URL_POI1, URL_POI2));
                break;
            case TYPE_URL_HOTEL_QUESTION:
                String hotelId = getQueryParameter(url, "hotel_id");
                String questionId = getQueryParameter(url, "question_id");
                String answerId = getQueryParameter(url, "answer_id");
                // Both ids must be present and numeric. answer_id plays no part in the decision.
                if (TextUtil.isNotEmpty(hotelId) && TextUtil.isNumeric(hotelId) && TextUtil.isNotEmpty(questionId) && TextUtil.isNumeric(questionId)) {
                    HotelQuestionDetailActivity.startActivity(activity, hotelId, questionId);
                }else {
                    return false;
                }
                break;
            // Nothing opens, yet the method still returns true, so the URL counts as handled. POI
            // map URLs land here as well.
            case TYPE_URL_POI_SEARCH:
                // 不做处理
                break;
            case TYPE_URL_POI_COMMENT:
                // The 'id' query parameter is passed as is, and it is null when the URL lacks it.
                CommentEditActivity.startActivity(activity, getQueryParameter(url, "id"));
                break;
            case TYPE_URL_POI_COMMENT_INVITE:
                SubjectDetailActivity.startActivity(activity, url);
                break;

            case TYPE_URL_USER_ORDER:
                UserOrderActivity.startActivity(activity);
                break;

            case TYPE_URL_USER_PROMO:
                CouponListActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_CHANEL_WIFI_CARD:
                WifiCardActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_CHANEL_CRUISE:
                CruiseChannelActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_CHANEL_DIY_TOUR:
                DiyChannelActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_CHANEL_VISA:
                VisaChannelActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_CHANEL_ISLAND:
                IslandChannelActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_CHANEL_DES_LOCAL:
                // Only the first entry of the recent-visit list is used. A null first entry opens
                // nothing but still returns true.
                List<Dest> latestDest = LatestVisitDesUtil.getLatestVisitList();
                if (CollectionUtil.isNotEmpty(latestDest)) {
                    Dest dest = latestDest.get(0);
                    if (dest != null) {
                        if (dest.getFlag() == 1) {
                            // The numeric id becomes a String by concatenation with an empty
                            // string.
                            DesLocalActivity.startActivityByCountry(activity, "" + dest.getId(), dest.getCnname(), "");
                        } else {
                            DesLocalActivity.startActivityByCity(activity, "" + dest.getId(), dest.getCnname(), "");
                        }
                    }
                } else {
                    // The fixed city id and name apply only when the recent-visit list is empty.
                    DesLocalActivity.startActivityByCity(activity, "8603", "大阪", "");
                }
                break;
            case TYPE_LASTMINUTE_CHANEL_RAILEUROPE:
                RailEuroChannelActivity.startActivity(activity);
                break;
            case TYPE_LASTMINUTE_DEAL_LIST:
                DealListActivity.startActivityByWebUrl(activity, url);
                break;
            case TYPE_URL_DEAL_ALL_COUNTRY:
                DealHeaderMainScrollActivity.startActivityForCountry(activity, getIdByQuestionMarkUrl(url, URL_LASTMINUTE81));
                break;
            case TYPE_URL_DEAL_ALL_CITY:
                DealHeaderMainScrollActivity.startActivityForCity(activity, getIdByQuestionMarkUrl(url, URL_LASTMINUTE91));
                break;
            case TYPE_URL_DEAL_PACKAGE_CITY:
                DealMainActivity.startActivityForCity(activity, getIdByQuestionMarkUrl(url, URL_LASTMINUTE61));
                break;
            case TYPE_URL_DEAL_PACKAGE_LOCAL:
                DealMainActivity.startActivityForCityLocal(activity, getIdByQuestionMarkUrl(url, URL_LASTMINUTE71));
                break;
            case TYPE_URL_DEAL_PACKAGE_COUNTRY:
                DealMainActivity.startActivityForCountry(activity, getIdByQuestionMarkUrl(url, URL_LASTMINUTE51));
                break;
            case TYPE_URL_DEAL_COMMENT:
                // 界面也是h5数据使用后台返回，暂时仅使用h5界面
                SubjectDetailActivity.startActivity(activity, QaUrlUtil.configUrlWithRaParams(url));
                break;
            case TYPE_URL_DEAL_ORDER_DETAIL:
                OrderDetailActivity.startActivity(activity, getIdByQuestionMarkUrl(url, URL_LASTMINUTE_ORDER_DETAIL), url);
                break;
            case TYPE_URL_ZL_HOME:
                // The incoming URL is ignored, and a fixed home page address is opened.
                ZlHomeActivity.startActivity(activity, "https://m.torbelio.com/zhuanlan/");
                break;
            case TYPE_URL_ZL_ARTICLE_DETAIL:
                ZlArticleDetailActivity.startActivity(activity, url);
                break;
            case TYPE_URL_ZL_CHANNEL_DETAIL:
                ZlChannelActivity.startActivity(activity, url);
                break;
            case TYPE_URL_CUSTOM_SERVICES:
                ConsultServiceWebActivity.startActivity(activity, url);
                break;
            default: {
                // A URI that passes isLastminuteUrl returns true only when checkLastminuteScheme
                // handled it. Other such URIs, and non-http schemes, fall through to return false.
                if (isLastminuteUrl(url)) {
                    if (checkLastminuteScheme(activity, Uri.parse(url))) return true;
                } else if (isHttpUrl(url)) {
                    // For other http URLs the result equals useDefault. The exception is inside
                    // SubjectDetailActivity, where false is returned without opening anything.
                    if (useDefault) {
                        if (activity instanceof SubjectDetailActivity) return false;
                        SubjectDetailActivity.startActivityFromCollect(activity, url, recommendStr);
                    }
                    return useDefault;
                }
            }

            return false;
        }

        // Reached by every case that breaks, including cases that open nothing.
        return true;
    }

    /**
     * 判断是否为bbs tag协议
     * qyer://bbs/tag?id=1
     */
    public static boolean checkQyerBbsTagScheme(Activity activity, Uri uri) {
        // Reads only the URI and never touches the activity. A null URI, or a missing scheme or
        // host, gives false before any comparison.
        if (uri == null || TextUtil.isEmpty(uri.getScheme()) || TextUtil.isEmpty(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // True needs all four parts: the scheme, the host, the exact path and a non-empty id. Any
        // extra path segment fails the equals test.
        if (scheme.equals("qyer") && host.equals("bbs") && "/tag".equals(uri.getPath()) && TextUtil.isNotEmpty(uri.getQueryParameter("id"))) {
            return true;
        }
        return false;
    }

    private static boolean checkLastminuteScheme(Activity activity, Uri uri) {
        // A null URI, or a missing scheme or host, gives false before any field is used.
        if (uri == null || TextUtil.isEmpty(uri.getScheme()) || TextUtil.isEmpty(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme.equals("lastminute")) {
            // The page/close form calls activity.finish directly, so callers must pass a non-null
            // activity here.
            if (host.equals("page") && "/close".equals(uri.getPath())) {
                activity.finish();
                return true;
            } else if (host.equals(URL_CATEGORY_ALL)) {
                CategoryActivity.startActivity(activity);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------//

    /**
     * @return 去掉前缀后开头的数字ID
     */
    public static String getIdByQuestionMarkUrl(String url, String... startsWith) {
        // An empty URL gives an empty id without running the digit match.
        if (TextUtil.isEmpty(url)) {
            return "";
        }
        // .replace("http://", "").replace("https://", "")解决传过来的时候就已经带http
        if (null != startsWith && startsWith.length != 0) {
            for (String str : startsWith) {
                url = url.replace("http://", "").replace("https://", "").replace("//", "").replace(str, "");
            }
        }
        // Only digits at the very start count. A host that matched none of the prefixes stays in
        // front, so no id is found.
        return QaTextUtil.matcher(url, "^\\d+");
    }

    // 目前三代模块的地址和之前的地址都能打开三代详情页
    public static String getIdByDealUrl(String url) {
        // URL_LASTMINUTE1 and URL_LASTMINUTE2 remain in this list, so links with either prefix
        // still yield a deal id.
        return getIdByQuestionMarkUrl(url, URL_LASTMINUTE1, URL_LASTMINUTE2, URL_LASTMINUTE3, URL_LASTMINUTE4);
    }

    /** 返回ID */
    public static String getIdByThreadUrl(String url, String... startsWith) {
        // Unlike getIdByQuestionMarkUrl, this method does not strip the scheme, so the scheme text
        // stays in the first dash-separated piece.
        if (TextUtil.isEmpty(url)) return "";
        if (null != startsWith && startsWith.length != 0) {
            for (String str : startsWith) {
                url = url.replace(str, "");
            }
        }

        try {
            String[] split = url.split("-");
            // With at least one '-', the second piece is returned. With none, the whole remaining
            // string is returned.
            return split.length > 1 ? split[1] : split[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getMicroGuideIdByUrl(String url) {
        try {
            // Returns the final path segment, for example '789' for URL_MICRO_GUIDE1 + '789'. It
            // is null when the URL has no path, and any parse exception gives an empty string.
            return Uri.parse(url).getLastPathSegment();
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------//

    public static boolean checkHttpUrl(String url, String... contains) {
        // An empty URL or an empty candidate list gives false. Otherwise the first candidate found
        // as a plain substring returns true.
        if (TextUtil.isEmpty(url) || null == contains || contains.length == 0) {
            return false;
        }
        for (String str : contains) {
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkChannelUrl(String url, String... contains) {
        if (TextUtil.isEmpty(url)) return false;
        try {
            Uri uri = Uri.parse(url);
            // Host and path are joined without scheme, port, query or fragment, so only those two
            // parts must match exactly. Exceptions are swallowed and count as no match.
            String uriStr = uri.getHost() + uri.getPath();
            for (String str : contains) {
                if (uriStr.equals(str)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** 必须包含所有contains. */
    public static boolean checkHttpUrlBoth(String url, String... contains) {
        // Every fragment must occur somewhere in the URL, in any order and possibly overlapping.
        if (TextUtil.isEmpty(url) || null == contains || contains.length == 0) {
            return false;
        }
        for (String str : contains) {
            if (!url.contains(str)) {
                return false;
            }
        }
        return true;
    }

    /** @return 是否是穷游域名的地址 */
    public static boolean isQyerCom(String url) {
        try {
            // matches() needs the whole string to fit: an optional scheme, one run of word
            // characters, a dot and the domain. 'a.b.' before the domain fails because \w+ cannot
            // cross a dot, and a null URL throws inside matcher and is caught as false.
            Pattern p = Pattern.compile("^([\\w]+:\\/\\/)?\\w+\\.qyer\\.com.*");
            Matcher m = p.matcher(url);
            if (m.matches()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** 判断是否是穷游static图片地址 */
    public static boolean isPicUrl(String url) {
        try {
            // The host must be 'pic' followed by at least one digit, then the domain. find()
            // together with the ^ anchor acts as a prefix test.
            Pattern p = Pattern.compile("^http(s)?\\:\\/\\/pic[0-9]\\d*\\.qyer\\.com.*");
            Matcher m = p.matcher(url);
            if (m.find()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** @return 是否是网络地址 */
    public static boolean isNetUrl(String url) {
        try {
            Pattern p = Pattern.compile("^http(s)?\\:\\/\\/[^\\s]*");
            Matcher m = p.matcher(url);
            if (m.find()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /** 注意此方法在解析数组类的QueryParameter时，无法得到完整的数组，只会返回第一个成员 */
    public static String getQueryParameter(String url, String queryName) {
        try {
            // Android's Uri.getQueryParameter decodes the value and returns null for an absent
            // name. An empty string is returned only when parsing or lookup throws, as for a null
            // or opaque URL.
            return Uri.parse(url).getQueryParameter(queryName);
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean containsQueryParameters(String url, String... queryName) {
        try {
            // containsAll makes the result true only when every given name is among the query
            // parameter names. An opaque URI throws here and yields false.
            return Uri.parse(url).getQueryParameterNames().containsAll(Arrays.asList(queryName));
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean startActivityByQyerUrl(Activity activity, String url) {
        // A null activity or a blank URL returns false at once, before parsing.
        if (activity == null || TextUtil.isEmptyTrim(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String id = uri.getQueryParameter("id");
        // Only a 'discount' host, in any letter case, with a non-empty id opens
        // DealDetailActivity. The push variant is used and receives the full URL; anything else
        // returns false.
        if (!TextUtil.isEmpty(host) && !TextUtil.isEmpty(id) && "discount".equalsIgnoreCase(host)) {
            DealDetailActivity.startActivityByPush(activity, id, url);
            return true;
        }
        return false;
    }
}
