/*
 * Turns an in-app deep link into navigation. The host picks a destination family, and the last
 * path segment and query parameters pick the screen and its arguments. An incoming VIEW intent
 * enters through the intent overload. A "main" host there switches tabs on the supplied
 * MainActivityWidget; every other host goes to the Uri dispatcher, which hands it to one private
 * handler per host. Each handler launches its screen through that screen's static starter and
 * returns true only where it reports the link as handled. No state is shared between calls, except
 * the recent-destination list and the saved "from" source, which live in other classes.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity;
import com.torbelio.android.guide.launcher.ui.GuideJnListActivity;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.guide.user.GuideJnRvForUserActivity;
import com.torbelio.android.hotel.activity.channel.MainHotelActivity;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.BbsAllForumActivity;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.activity.bbs.EssenceArticleActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainH5Activity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.UserTogetherBiuActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalActivity;
import com.torbelio.android.jinnang.activity.deal.coupon.CouponAddActivity;
import com.torbelio.android.jinnang.activity.deal.coupon.CouponListActivity;
import com.torbelio.android.jinnang.activity.deal.destination.DealMainActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityBiuPostGroupActivity;
import com.torbelio.android.jinnang.activity.dest.CityListActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapCityPoiActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapPoiNearbyActivity;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelSelectionActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.main.MainActivityWidget;
import com.torbelio.android.jinnang.activity.main.dest.MainDestActivity;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity;
import com.torbelio.android.jinnang.activity.main.post.MainPostTravelActivity;
import com.torbelio.android.jinnang.activity.post.PostNoteActivity;
import com.torbelio.android.jinnang.activity.post.comment.UgcCommentListActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.post.detail.UgcRequestParams;
import com.torbelio.android.jinnang.activity.post.tag.TagDetailActivity;
import com.torbelio.android.jinnang.activity.search.ArticleListActivity2;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.activity.search.SearchTicketActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.EditeUserInforActivity;
import com.torbelio.android.jinnang.activity.user.UserCollectionFolderActivity;
import com.torbelio.android.jinnang.activity.user.UserOrderActivity;
import com.torbelio.android.jinnang.activity.user.UserPlanActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.activity.user.follow.FollowFriendsActivity;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCenterActivity;
import com.torbelio.android.jinnang.activity.wallet.WalletDetailActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.ApiMetadata;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.activity.HotelOrderToPayActivity;
import com.torbelio.camera.framework.entity.SearchUgcItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Stateless holder of static routing methods; every handler takes the calling Activity as the
 * launch context and reads everything else from the Uri.
 */
public class QaQyerIntent {
    /**
     * Only VIEW intents that carry data are routed; any other action, or a missing Uri, returns
     * false without touching the widget.
     */
    public static boolean startQyerActivity(Activity context, Intent intent, MainActivityWidget mainwidget) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // This host test is case-sensitive, unlike the lowercased switch in the Uri
                // dispatcher, so only the exact lowercase "main" reaches the widget tab switcher
                // here. Every other host, including "Main", falls through to the dispatcher's own
                // "main" case, which launches MainActivity instead.
                if ("main".equals(uri.getHost())) {
                    return startMain(uri, mainwidget);
                } else {
                    return startQyerActivity(context, uri);
                }
            }
        }
        return false;
    }
    /**
     * Parses the string with Uri.parse and routes it exactly like a Uri; a null Uri never reaches
     * the dispatcher from here, because Uri.parse always returns an object.
     */
    public static boolean startQyerActivity(Activity context, String url) {
        return startQyerActivity(context, Uri.parse(url));
    }
    /**
     * Dispatches on the lowercased host; the result is whatever the chosen handler returns, and
     * false for a null Uri or an unknown host.
     */
    public static boolean startQyerActivity(Activity context, Uri uri) {
        boolean retValue = false;
        if (null == uri) {
            return retValue;
        }
        // Lowercasing makes hosts such as "City" and "city" reach the same handler, while paths
        // and query keys are still compared by each handler with its own case rules.
        switch (uri.getHost().toLowerCase()) {
            case "guidejn":
                retValue = startGuideRead(context, uri);
                break;
            case "guide":
                retValue = startGuideList(context, uri);
                break;
            case "microguidejn":
                retValue = startMicroGuide(context, uri);
                break;
            case "deal":
                retValue = startDeal(context, uri);
                break;
            case "bbs":
                retValue = starTripDetail(context, uri);
                break;
            case "forum":
                retValue = startForum(context, uri);
                break;
            case "ask":
                retValue = startAsk(context, uri);
                break;
            case "country":
                retValue = startCountry(context, uri);
                break;
            case "city":
                retValue = startCity(context, uri);
                break;
            case "poi":
                retValue = startPoi(context, uri);
                break;
            case "m.torbelio.com":
                retValue = startSubject(context, uri);
                break;
            case "user":
                retValue = startUser(context, uri);
                break;
            case "video":
                retValue = startVideo(context, uri);
                break;
            case "localplay":
                retValue = startLocalplay(context, uri);
                break;
            case "post":
                retValue = startPost(context, uri);
                break;
            case "tag":
                retValue = startTag(context, uri);
                break;
            case "z":
                retValue = startMall(context, uri);
                break;
            case "main":
                retValue = startMain(context, uri);
                break;
            case "web":
                retValue = startWeb(context, uri);
                break;
            case "webview":
                retValue = startWebView(context, uri);
                break;
            case "setting":
                retValue = startSetting(context, uri);
                break;
            case "together":
                retValue = startTogether(context, uri);
                break;
            case "search":
                retValue = startSearch(context, uri);
                break;
            case "hotel":
                retValue = startHotel(context, uri);
                break;
            case "app":
                retValue = startApp(context, uri);
                break;
            case "mini":
                retValue = startMiniApp(context, uri);
                break;
            case "ticket":
                retValue = startTicket(context, uri);
                break;
            case "deals":
                retValue = startDealSearch(context, uri);
                break;
            // Unrecognised hosts leave retValue at false, so the caller can fall back to other
            // handling.
            default:
                break;
        }
        return retValue;
    }
    /**
     * Opens the ticket search only for a last segment of "search". It returns false in every case,
     * including after launching.
     */
    private static boolean startTicket(Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        if ("search".equals(lastPath)) {
            SearchTicketActivity.startActivity(context);
        }
        return false;
    }
    /**
     * Reads the "url" parameter, URL-decodes it as UTF-8 and appends it to ApiMetadata.BASE_H5_URL
     * before handing it to ActivityUrlUtil2. A missing parameter makes URLDecoder.decode throw,
     * which the catch turns into false.
     */
    private static boolean startWeb(Activity context, Uri uri) {
        String url = uri.getQueryParameter("url");
        try {
            // For example, a url value of "a%2Fb" is decoded to "a/b" and appended directly to the
            // base, so the parameter must carry any separator the base lacks.
            return ActivityUrlUtil2.startActivityByHttpUrl(context, ApiMetadata.BASE_H5_URL + URLDecoder.decode(url, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same as startWeb, but the decoded "url" parameter is used as the full address with no base
     * prefix.
     */
    private static boolean startWebView(Activity context, Uri uri) {
        String url = uri.getQueryParameter("url");
        try {
            return ActivityUrlUtil2.startActivityByHttpUrl(context, URLDecoder.decode(url, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Opens the local-play screen for the most recently visited destination, read from
     * LatestVisitDesUtil. It returns false in every branch.
     */
    private static boolean startLocalplay(Activity context, Uri uri) {
        List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
        if (CollectionUtil.isNotEmpty(list)) {
            Dest dest = list.get(0);
            if (dest != null) {
                // Flag 1 marks a country, matching startMain below, which saves country
                // destinations with flag 1 and cities with flag 0; any other flag is treated as a
                // city.
                if (dest.getFlag() == 1) {
                    DesLocalActivity.startActivityByCountry(context, dest.getId() + "", dest.getCnname(), "");
                } else {
                    DesLocalActivity.startActivityByCity(context, dest.getId() + "", dest.getCnname(), "");
                }
            }
        } else {
            // With no visit history, a fixed city id and name are used so the screen still opens.
            DesLocalActivity.startActivityByCity(context, "8603", "大阪", "");
        }
        return false;
    }
    /**
     * Handles "main" links on the already-running main screen by switching tabs, without starting
     * an activity. It returns true only for the five known last segments.
     */
    private static boolean startMain(Uri uri, MainActivityWidget mainwidget) {
        try {
            String lastPath = uri.getLastPathSegment();
            String type = uri.getQueryParameter("type");
            String cityId = uri.getQueryParameter("city_id");
            String countryId = uri.getQueryParameter("country_id");
            String name = uri.getQueryParameter("name");
            String isProvince = uri.getQueryParameter("is_province");
            // Without a last segment or a widget there is nothing to switch, so the link is
            // reported unhandled.
            if (TextUtil.isEmpty(lastPath) || mainwidget == null) {
                return false;
            }
            if ("recommend".equalsIgnoreCase(lastPath)) {
                // Tab indices used here: recommend 0, dest 1, hotel 2, discount 3, user 4.
                // Changing the tab order in the widget must be mirrored in these numbers.
                mainwidget.switchHomeTab(0);
                if (TextUtil.isNotEmpty(type)) {
                    // A non-numeric "type" makes Integer.valueOf throw NumberFormatException; the
                    // catch below logs it and the method returns false, even though tab 0 was
                    // already selected.
                    mainwidget.switchHomeTabByChildPos(Integer.valueOf(type));
                }
                // The child tab can be chosen by position ("type") and then by tag ("tagId"); when
                // both are given the tag switch runs last.
                String tagId = uri.getQueryParameter("tagId");
                if (TextUtil.isNotEmpty(tagId)) {
                    mainwidget.switchHomeTabByChildTag(tagId);
                }
                return true;
            } else if ("dest".equalsIgnoreCase(lastPath)) {
                if (TextUtil.isNotEmpty(cityId)) {
                    // The city id wins over the country id, so a link carrying both records only
                    // the city. The name is passed twice to the Dest constructor, and the flag is
                    // 0 for a city and 1 for a country.
                    LatestVisitDesUtil.saveLatestVisitList(new Dest(cityId, name, name, 0));
                } else if (TextUtil.isNotEmpty(countryId)) {
                    LatestVisitDesUtil.saveLatestVisitList(new Dest(countryId, name, name, 1));
                }
                mainwidget.switchHomeTab(1);
                return true;
            } else if ("discount".equalsIgnoreCase(lastPath)) {
                mainwidget.switchHomeTab(3);
                return true;
            } else if ("hotel".equalsIgnoreCase(lastPath)) {
                mainwidget.switchHomeTab(2);
                return true;
            } else if ("user".equalsIgnoreCase(lastPath)) {
                mainwidget.switchHomeTab(4);
                return true;
            }
        } catch (Exception e) {
            // Any exception while reading the Uri or switching tabs is printed and reported
            // through UmengAgent with the full Uri and message, then falls through to false.
            e.printStackTrace();
            UmengAgent.onException(mainwidget.getActivity(), "QaQyerIntent:" + uri.toString() + " error:" + e.getMessage());
        }
        return false;
    }
    /**
     * Used when the "main" host arrives through the Uri dispatcher: it starts MainActivity with
     * the same Uri and ACTION_VIEW rather than switching tabs directly.
     */
    private static boolean startMain(Activity context, Uri uri) {
        if (TextUtils.isEmpty(uri.getLastPathSegment())) {
            return false;
        } else {
            MainActivity.startActivity(context, uri, Intent.ACTION_VIEW);
            return true;
        }
    }
    /**
     * Opens the online guide whose id is the last segment, only when the path contains "detail".
     * Any other non-empty path is still reported as handled without launching anything.
     */
    private static boolean startGuideRead(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        String path = uri.getPath();
        if (TextUtil.isEmpty(path) || TextUtil.isEmpty(lastPath)) {
            return false;
        }

        // This is a substring test, so "/detail/123" and "/guidedetail/123" both open guide 123.
        if (path.contains("detail")) {
            GuideOnlineActivity.startActivity(context, lastPath);
        }
        return true;
    }
    /**
     * Any non-empty path is reported as handled. A path containing "read/" opens a guide only when
     * the last segment is numeric, and every other path opens the guide list.
     */
    private static boolean startGuideList(Activity context, Uri uri) {
        String path = uri.getPath();
        String lastPath = uri.getLastPathSegment();
        if (TextUtil.isNotEmpty(path)) {
            // For example, "/read/42" opens guide 42, while "/read/abc" launches nothing but still
            // returns true.
            if (path.contains("read/")) {
                if (TextUtil.isNumeric(lastPath)) {
                    GuideOnlineActivity.startActivity(context, lastPath);
                }
            } else {
                GuideJnListActivity.startActivity(context);
            }
            return true;
        }
        return false;
    }
    /**
     * The last segment is used as the micro-guide id without any format check.
     */
    private static boolean startMicroGuide(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        if (!TextUtil.isEmpty(lastPath)) {
            MicroGuideJnDetailActivity.startActivity(context, lastPath);
            return true;
        }
        return false;
    }
    /**
     * Routes deal links by substring of the path and uses the last segment as the deal, country or
     * city id. Paths matching none of the patterns return false.
     */
    private static boolean startDeal(Activity context, Uri uri) {
        String path = uri.getPath();
        String lastPath = uri.getLastPathSegment();
        if (TextUtil.isEmpty(path) || TextUtil.isEmpty(lastPath)) {
            return false;
        }
        // The checks are ordered, so the first match wins. "/list/country/12" opens the country
        // deals for id 12, and a path containing both "detail/" and "local/" is treated as a
        // detail.
        if (path.contains("detail/")) {
            DealDetailActivity.startActivity(context, lastPath);
            return true;
        } else if (path.contains("list/country")) {
            DealMainActivity.startActivityForCountry(context, lastPath);
            return true;
        } else if (path.contains("list/city")) {
            DealMainActivity.startActivityForCity(context, lastPath);
            return true;
        } else if (path.contains("local/")) {
            DealMainActivity.startActivityForCityLocal(context, lastPath);
            return true;
        }
        return false;
    }
    /**
     * Only the "detail" branch reports success, and only when an "id" parameter exists. The forum
     * landing screens below are launched but the method still returns false.
     */
    private static boolean starTripDetail(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        if ("detail".equalsIgnoreCase(lastPath)) {
            String id = uri.getQueryParameter("id");
            String page = uri.getQueryParameter("page");
            if (!TextUtil.isEmpty(id)) {
                // The id and page are formatted into the article_url resource; a missing page
                // defaults to "1", so id=7 with no page opens page 1 of article 7.
                ArticleDetailActivity.startActivity(context, context.getString(R.string.article_url, id, TextUtil.isEmpty(page) ? "1" : page));
                return true;
            }
        } else if ("buddy".equalsIgnoreCase(lastPath)) {
            PartnerMainActivity.startActivity(context);
        } else if ("latestelite".equalsIgnoreCase(lastPath)) {
            EssenceArticleActivity.startActivity(context);
        } else if ("allforum".equalsIgnoreCase(lastPath)) {
            BbsAllForumActivity.startActivity(context);
        } else if ("selectbbs".equalsIgnoreCase(lastPath)) {
            MainDestActivity.startActivity4BBS(context);
        } else if ("travel".equalsIgnoreCase(lastPath)) {
            MainPostTravelActivity.startActivity(context);
        }
        return false;
    }
    /**
     * The last segment is used as the community id for the forum screen.
     */
    private static boolean startForum(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        if (!TextUtil.isEmpty(lastPath)) {
            BbsForumActivity.startAcitvityWithCommunity(context, lastPath);
            return true;
        }
        return false;
    }
    /**
     * Returns true for any non-empty path except a last segment of "home", which launches the H5
     * question list but returns false.
     */
    private static boolean startAsk(Activity context, Uri uri) {
        String path = uri.getPath();
        String lastPath = uri.getLastPathSegment();
        if (!TextUtil.isEmpty(path)) {
            if (path.contains("detail")) {
                // A path containing "detail" anywhere formats the last segment into the ask_url
                // resource as the question id.
                AskDetailActivity.startActivity(context, context.getString(R.string.ask_url, lastPath));
            } else if ("addquestion".equalsIgnoreCase(lastPath)) {
                AskPublishActivity.startActivity(context);
            } else if ("home".equalsIgnoreCase(lastPath)) {
                AskListMainH5Activity.startActivity(context);
                return false;
            } else {
                AskListMainH5Activity.startActivity(context);
            }
            return true;
        }
        return false;
    }
    /**
     * Fixed last segments open the country-wide screens with the "id" and "name" parameters. Any
     * other segment must be numeric and is then taken as the country id for the destination home
     * page.
     */
    private static boolean startCountry(Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        String id = uri.getQueryParameter("id");
        String name = TextUtil.filterNull(uri.getQueryParameter("name"));

        switch (lastPath) {
            case "all":
                MainDestActivity.startActivity4Route(context);
                break;
            case "guidelist":
                DestGuideRvActivity.startActivityByCountryId(context, name, id);
                break;
            case "bbslist":
                ArticleListActivity2.startActivity(context, name, "");
                break;
            case "allcity":
                CityListActivity.startActivity(context, id, name);
                break;
            case "ask":
                AskListMainActivity.startActivityByCountry(context, id, name);
                break;
            default:
                // A non-numeric, unrecognised segment is rejected here, so "/country/abc" launches
                // nothing and returns false.
                if (!TextUtil.isNumber(lastPath)) {
                    return false;
                }
                MainDestRvActivity.startActivityForCountry(context, lastPath, name);
                break;
        }
        return true;
    }
    /**
     * Opens city screens by last segment. The "ask", "bbslist" and "map" screens are launched but
     * return false, "hotel" launches nothing, and "allcity", "guidelist" and any other non-empty
     * segment return true.
     */
    private static boolean startCity(Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        String id = uri.getQueryParameter("id");
        String name = TextUtil.filterNull(uri.getQueryParameter("name"));
        // The "category" query parameter is what is stored in lon and passed to the city map
        // screen.
        String lon = TextUtil.filterNull(uri.getQueryParameter("category"));

        switch (lastPath) {
            case "ask":
                AskListMainActivity.startActivityByCity(context, id, name);
                // Each case returns directly, so no case falls through into the next one.
                return false;
            case "hotel":
                return false;
            case "bbslist":
                ArticleListActivity2.startActivity(context, name, "");
                return false;
            case "map":
                // 城市地图层
                MapCityPoiActivity.startActivity(context, id, lon);
                return false;
            case "allcity":
                CityListActivity.startActivityByCityId(context, id, name);
                return true;
            case "guidelist":
                DestGuideRvActivity.startActivityByCityId(context, name, id);
                return true;
            default:
                // An empty segment cannot serve as a city id, so it is rejected; any other
                // unmatched segment is used as the city id, with no numeric check as in
                // startCountry.
                if (TextUtil.isEmpty(lastPath)) {
                    return false;
                }
                MainDestRvActivity.startActivityForCity(context, lastPath, name);
                return true;
        }
    }
    /**
     * A last segment of "map" delegates to startPoiMap, "search" opens a search, and any other
     * non-empty segment is treated as a POI id for the detail screen.
     */
    private static boolean startPoi(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        String cityId = uri.getQueryParameter("cityid");
        String cityName = uri.getQueryParameter("cityname");
        String countryId = uri.getQueryParameter("countryid");

        // The equals test already excludes null, so the extra emptiness check does not change
        // which links reach startPoiMap.
        if (TextUtil.isNotEmpty(lastPath) && "map".equals(lastPath)) {
            return startPoiMap(context, uri);
        } else if (TextUtils.equals("search", lastPath)) {
            // 城市内搜索
            if (TextUtil.isNotEmpty(cityId)) {
                // With a city id the search is scoped to that city: the helper carries the id, the
                // name and the keyword source "city", and the category search opens on the "des"
                // type.
                SearchListParamsHelper helper = new SearchListParamsHelper();
                helper.setPre_id(cityId);
                helper.setPre_name(cityName);
                helper.setKeywordFromType("city");
                SearchCategoryActivity.startActivityFromCityOrCountry(context, "des", helper, false);
            } else {
                QyerSearchActivity.startActivity(context);
            }
            return true;
        } else if (!TextUtil.isEmpty(lastPath)) {
            PoiDetailActivity.startActivity(context, lastPath);
            return true;
        }
        return false;
    }

    /**
     * Fetches the POI detail first, because the nearby-map screen needs the map point and city id
     * from the server. It returns true as soon as the request is launched, before the result
     * arrives. It needs a last segment of "map" and a non-empty "id".
     */
    public static boolean startPoiMap(final Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        String id = uri.getQueryParameter("id");
        if ("map".equals(lastPath) && TextUtil.isNotEmpty(id)) {
            // DestPoiHtpUtil.getDetail builds the request parameters from the id, passing null as
            // its second argument.
            QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_POI_DETAIL, PoiDetail.class, DestPoiHtpUtil.getDetail(id, null));
            // The loading indicator is shown on subscribe and hidden in both the success and the
            // Throwable error path, so a started request always dismisses it through one of them.
            JoyHttp.getLauncher().launchRefreshOnly(request)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            LoadingUtil.show(context);
                        }
                    })
                    .subscribe(new Action1<PoiDetail>() {
                        @Override
                        public void call(PoiDetail poiDetail) {
                            // The map screen receives the POI converted by createMapPoi and the
                            // POI's own city id, not any parameter from the link.
                            LoadingUtil.hide();
                            //跳转地图页面
                            MapPoiNearbyActivity.startActivity(context, poiDetail.createMapPoi(), poiDetail.getCity_id());
                        }
                    }, new JoyErrorAction() {
                        // Hides the loading indicator before the default error handling runs.
                        @Override
                        public void call(Throwable throwable) {
                            LoadingUtil.hide();
                            super.call(throwable);
                        }

                        @Override
                        public void call(JoyError joyError) {
                            super.call(joyError);
                            // Only server-defined errors with a non-empty message are shown to the
                            // user; other failures get only the base class handling.
                            if (joyError.isServerDefinedError() && TextUtil.isNotEmpty(joyError.getMessage())) {
                                ToastUtil.showToast(joyError.getMessage());
                            }
                        }
                    });

            return true;
        }
        return false;
    }

    /**
     * Accepts the link only when ActivityUrlUtil.isQyerUrl approves the whole string, and then
     * opens it in the subject web page with the custom scheme prefix rewritten to https.
     */
    private static boolean startSubject(Activity context, Uri uri) {
        String url = uri.toString();
        if (ActivityUrlUtil.isQyerUrl(url)) {
            SubjectDetailActivity.startActivity(context, url.replace("qyer://", "https://"));
            return true;
        }
        return false;
    }
    /**
     * The first four segments work without a login; every other segment needs a logged-in user,
     * and without one a toast asks for login and false is returned.
     */
    private static boolean startUser(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        String id = TextUtil.filterNull(uri.getQueryParameter("id"));
        // An "add" link without a "code" parameter does not stop here; it falls through to the
        // login check, and then matches none of the logged-in segments, so it returns false either
        // way.
        if ("add".equalsIgnoreCase(lastPath)) {
            String code = uri.getQueryParameter("code");
            if (TextUtil.isNotEmpty(code)) {
                CouponAddActivity.staticActivityWithCode(context, Uri.decode(code));
                return true;
            }
        } else if ("userinfo".equalsIgnoreCase(lastPath)) {
            // Returns true even when "userid" is missing, in which case no profile is opened.
            String userId = uri.getQueryParameter("userid");
            if (TextUtil.isNotEmpty(userId)) {
                UserProfileActivity.startActivity(context, userId);
            }
            return true;
        } else if ("recommend".equalsIgnoreCase(lastPath)) {
            FollowFriendsActivity.startActivity(context);
            return true;
        } else if ("dologin".equalsIgnoreCase(lastPath)) {
            // The "url" parameter is decoded as UTF-8. When it is absent, filterNull's result
            // decodes to nothing usable and a plain login opens; otherwise the login screen is
            // given the url to act on after login.
            String url = null;
            try {
                url = URLDecoder.decode(TextUtil.filterNull(uri.getQueryParameter("url")), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(url)) {
                LoginActivity.startActivity(context);
            } else {
                LoginActivity.startLoginActivityForResultWithAction(context, url);
            }
            return true;
        }
        // From here on a logged-in user is required; unknown segments return false without a
        // toast, while a logged-out user always gets the toast.
        if (QaApplication.getUserManager().isLogin()) {
            if ("notifications".equalsIgnoreCase(lastPath)) {
                UserMessageCenterActivity.startActivity(context);
                return true;
            } else if ("guides".equalsIgnoreCase(lastPath)) {
                GuideJnRvForUserActivity.startActivity(context);
                return true;
            } else if ("plans".equalsIgnoreCase(lastPath)) {
                UserPlanActivity.startActivity(context, "");
                return true;
            } else if ("orders".equalsIgnoreCase(lastPath)) {
                UserOrderActivity.startActivity(context);
                return true;
            } else if ("collections".equalsIgnoreCase(lastPath)) {
                String shortcuts = uri.getQueryParameter("shortcuts");
                if (TextUtils.equals(shortcuts, "true")) {
                    QyerAgent.onQyEvent("3dtouche", new QyerAgent.QyEvent("tab_name", "收藏夹"));
                }
                UserCollectionFolderActivity.startActivity(context);
                return true;
            } else if ("promo".equalsIgnoreCase(lastPath)) {
                CouponListActivity.startActivity(context);
                return true;
            } else if ("editprofile".equalsIgnoreCase(lastPath)) {
                EditeUserInforActivity.startActivity(context);
                return true;
            } else if ("wallet".equalsIgnoreCase(lastPath)) {
                WalletDetailActivity.startActivity(context);
                return true;
            } else if ("together".equalsIgnoreCase(lastPath)) {
                UserTogetherBiuActivity.startActivity(context, true);
                return true;
            } else if ("hoteldetail".equalsIgnoreCase(lastPath) && TextUtil.isNotEmpty(id)) {
                HotelOrderDetailActivity.startActivity(context, id);
                return true;
            } else if ("bindphone".equalsIgnoreCase(lastPath)) {
                //绑定手机号
                BindPhoneDialogActivity.startActivity(context);
                return true;
            }

            return false;
        } else {
            // The toast is shown for every login-only segment, including unknown ones, whenever no
            // user is logged in.
            ToastUtil.showToast(context, R.string.toast_login_first);
            return false;
        }
    }

    /**
     * Routes post links by last segment. "new" opens the post composer, the reply and detail
     * segments open comment and post lists keyed by the "id" parameter, and "detailforhotel" and
     * "detailfortag" launch their lists but return false.
     */
    private static boolean startPost(final Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        String id = uri.getQueryParameter("id");
        String tagId = uri.getQueryParameter("tagid");
        String countryId = uri.getQueryParameter("countryid");
        String cityId = uri.getQueryParameter("cityid");
        String hotelId = uri.getQueryParameter("hotelid");
        String tagName = null;
        try {
            // "tagname" is URL-decoded up front for every branch, though only the "new" branch
            // reads it; a decoding failure leaves it null.
            tagName = URLDecoder.decode(TextUtil.filterNull(uri.getQueryParameter("tagname")), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if ("new".equalsIgnoreCase(lastPath)) {
            String fromSource = uri.getQueryParameter("from");
            // The "from" source is saved before any navigation so the composer can read it back
            // through BiuFromManager.
            BiuFromManager.saveFromSource(fromSource);
            if (TextUtil.isEmpty(tagId)) {
                PostNoteActivity.startPostCapa(context);
            } else {
                // With all four of country, city, hotel and tag name present, the tag is built
                // locally as a single item of type "2" and no request is made. Missing any one of
                // them makes the code fetch the tag by id instead.
                if (TextUtil.isNotEmpty(countryId) && TextUtil.isNotEmpty(cityId) && TextUtil.isNotEmpty(hotelId) && TextUtil.isNotEmpty(tagName)) {
                    SearchUgcItem tagInfo = new SearchUgcItem();
                    tagInfo.setCountry_id(countryId);
                    tagInfo.setCity_id(cityId);
                    tagInfo.setName(tagName);
                    tagInfo.setId(tagId);
                    tagInfo.setHotel_id(hotelId);
                    tagInfo.setType("2");
                    List<SearchUgcItem> list = new ArrayList<>();
                    list.add(tagInfo);
                    PostNoteActivity.startPostCapaForTopic(context, list);
                } else {
                    // The tag detail is requested by id and the returned list is passed to
                    // BiuRouterUtil; failures are only logged, so the user sees nothing if the
                    // fetch fails.
                    QyerRequest request = QyerReqFactory.newGet(HttpApi.POST_GET_TAGDETAIL_BY_ID, SearchUgcItem.class, UgcHttpUtil.getTagInfoById(tagId));
                    JoyHttp.getLauncher().launchRefreshOnly(request)
                            .subscribe(new Action1<List<SearchUgcItem>>() {
                                @Override
                                public void call(List<SearchUgcItem> searchUgcItems) {
                                    BiuRouterUtil.navigateToCommonBIU(context, searchUgcItems);
                                }
                            }, new QyerErrorAction() {
                                @Override
                                public void call(Throwable throwable) {
                                    LogMgr.e(throwable.getMessage());
                                }
                            });

                }

            }
            // "new" returns true immediately, even while the tag fetch is still running.
            return true;
        } else if ("replylist".equalsIgnoreCase(lastPath)) {
            // The reply list opens with an empty reply id, whereas "replysec" passes the "rid"
            // parameter to open a specific reply thread.
            UgcCommentListActivity.startActivityByMessageCenter(context, id, "");
            return true;
        } else if ("replysec".equalsIgnoreCase(lastPath)) {
            UgcCommentListActivity.startActivityByMessageCenter(context, id, uri.getQueryParameter("rid"));
            return true;
        } else if ("detail".equalsIgnoreCase(lastPath)) {
            // Without "content_type_op" the plain detail list opens; with it, the value is carried
            // in UgcRequestParams into an intent built by UgcIntentHelper.
            String contentTypeOp = uri.getQueryParameter("content_type_op");
            if (TextUtils.isEmpty(contentTypeOp)) {
                UgcDetailListActivity.startActivity(context, id);
            } else {
                UgcRequestParams params = new UgcRequestParams();
                params.put("content_type_op", contentTypeOp);
                context.startActivity(UgcIntentHelper.getBaseIntent(context, id, false, params));
            }
            return true;
        } else if ("biugroup".equalsIgnoreCase(lastPath)) {
            CityBiuPostGroupActivity.startActivity(context, id);
            return true;
        } else if ("detailforhotel".equalsIgnoreCase(lastPath)) {
            // "withtop" equal to "1" turns on the top display, and "indexinlist" falls back to 0
            // when MathUtil.parseInt cannot parse it, as does "tagtype" in the tag branch.
            String showTag = uri.getQueryParameter("withtop");
            String pos = uri.getQueryParameter("indexinlist");
            context.startActivity(UgcIntentHelper.getHotelBiuListIntent(context, id, hotelId, "1".equals(showTag), MathUtil.parseInt(pos, 0)));
        } else if ("detailfortag".equalsIgnoreCase(lastPath)) {
            String pos = uri.getQueryParameter("indexinlist");
            String tag_type = uri.getQueryParameter("tagtype");
            context.startActivity(UgcIntentHelper.getTagBiuIntent(context, id, tagId, MathUtil.parseInt(tag_type, 0), MathUtil.parseInt(pos, 0)));
        }
        return false;
    }

    /**
     * Routes the "together" host. "new" saves the "from" source and opens the composer for the
     * given tag, and "detail" opens a filtered list built from the query parameters.
     */
    public static boolean startTogether(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        if ("new".equalsIgnoreCase(lastPath)) {
            String tag = uri.getQueryParameter("tag");
            String from = uri.getQueryParameter("from");
            BiuFromManager.saveFromSource(from);
            BiuRouterUtil.navigateToBIUTogetherWithTagId(context, tag);
            return true;
        } else if ("detail".equalsIgnoreCase(lastPath)) {
            String id = uri.getQueryParameter("id");
            String tagId = uri.getQueryParameter("tagid");
            String placeId = uri.getQueryParameter("placeid");
            String date = uri.getQueryParameter("date");
            TogetherFilterConditions conditions = new TogetherFilterConditions();
            conditions.setHot_topic_id(tagId);
            // The place id is set only when at least one of the four parameters is present; the
            // hot topic id is set from "tagid" unconditionally.
            if (TextUtil.isNotEmpty(id) || TextUtil.isNotEmpty(tagId) || TextUtil.isNotEmpty(placeId) || TextUtil.isNotEmpty(date)) {
                conditions.setHot_place_id(placeId);
            }
            // The "date" parameter is treated as a number, not a calendar date, and parses to 0
            // when missing or non-numeric.
            conditions.setTrange(NumberUtil.parseInt(date, 0));
            context.startActivity(UgcIntentHelper.getFilterTogetherIntent(context, id, conditions));
            return true;
        }
        return false;
    }

    /**
     * Only a "detail" last segment is handled, and it opens the tag page for the "id" parameter.
     */
    public static boolean startTag(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        String id = uri.getQueryParameter("id");
        // Under Android's rules the flag is false only for "false" or "0" (any case) and true for
        // anything else, so a missing "showenter" shows the entry.
        boolean showEnter = uri.getBooleanQueryParameter("showenter", true);
        if ("detail".equalsIgnoreCase(lastPath)) {
            TagDetailActivity.startActivity(context, id, showEnter);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds a web address from this link: the fixed https site prefix, then the host ("z", the
     * only host routed here), then the path and, if present, "?" and the query.
     */
    public static boolean startMall(Activity context, Uri uri) {
        String path = uri.getPath();
        String query = uri.getQuery();
        if (path == null) {
            return false;
        }
        if (query != null) {
            // For example, path "/a/b" with query "x=1" yields the prefix followed by "z/a/b?x=1",
            // and a link without a query keeps just the path.
            path = path + "?" + query;
        }
        SubjectDetailActivity.startActivity(context,
                "https://m.torbelio.com/" + uri.getHost() + path);
        return true;
    }

    /**
     * A logged-out user gets false with no feedback. For a logged-in user any segment returns
     * true, but only "ospush" does anything.
     */
    public static boolean startSetting(Activity context, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        if (QaApplication.getUserManager().isLogin()) {
            if ("ospush".equalsIgnoreCase(lastPath)) {
                // When notifications are already enabled the user only gets a toast; otherwise the
                // system notification settings page opens.
                if (ActivityUtil.isOppenNotify(context)) {
                    ToastUtil.show("通知已经打开啦");
                } else {
                    ActivityUtil.startAPPNotifySetting(context);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the "mall" segment with a city or country id returns true, and the city id takes
     * priority. "main" opens the general search but returns false.
     */
    public static boolean startSearch(Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        String cityId = uri.getQueryParameter("cityid");
        String cityName = uri.getQueryParameter("cityname");
        String countryId = uri.getQueryParameter("countryid");

        if ("mall".equals(lastPath)) {
            if (TextUtil.isNotEmpty(cityId)) {
                DealListActivity.startActivityByCityId(context, "", cityId);
                return true;
            } else if (TextUtil.isNotEmpty(countryId)) {
                DealListActivity.startActivityByCountryId(context, "", countryId);
                return true;
            }
        } else if ("main".equals(lastPath)) {
            // Opens the general search, but the method still ends with false.
            QyerSearchActivity.startActivity(context);
        }
        return false;
    }

    /**
     * All parameters are passed through filterNull first, so the routes below receive filterNull's
     * result rather than null for missing values.
     */
    public static boolean startHotel(Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        String hotelId = TextUtil.filterNull(uri.getQueryParameter("id"));
        String cityId = TextUtil.filterNull(uri.getQueryParameter("cityid"));
        String hotelCityId = TextUtil.filterNull(uri.getQueryParameter("hotelCityId"));
        String hotelCountryId = TextUtil.filterNull(uri.getQueryParameter("hotelCountryId"));
        String tagId = TextUtil.filterNull(uri.getQueryParameter("tagid"));
        String countryId = TextUtil.filterNull(uri.getQueryParameter("countryid"));
        String checkInDate = TextUtil.filterNull(uri.getQueryParameter("checkInDate"));
        String checkOutDate = TextUtil.filterNull(uri.getQueryParameter("checkOutDate"));
        // HotelDetailParamsHelper.checkDate may adjust the requested stay; its result replaces
        // both dates only when it returns exactly two values, and otherwise the raw strings are
        // kept.
        List<String> dates = HotelDetailParamsHelper.checkDate(checkInDate, checkOutDate);
        if (com.ixletro.utils.CollectionUtil.size(dates) == 2) {
            checkInDate = dates.get(0);
            checkOutDate = dates.get(1);
        }
        // Occupancy defaults to two adults and no children when the parameters are missing or
        // unparseable.
        int adultCount = NumberUtil.parseInt(uri.getQueryParameter("adult_count"), 2);
        int childrenCount = NumberUtil.parseInt(uri.getQueryParameter("children_count"), 0);
        String childrenDetail = TextUtil.filterNull(uri.getQueryParameter("children_detail"));
        String fromKey = TextUtil.filterNull(uri.getQueryParameter("fromKey"));
        // The hotel selection prefers city over tag over country, and reports true even when none
        // of the three ids is present and nothing opens.
        if ("toplist".equals(lastPath)) {
            if (TextUtil.isNotEmpty(cityId)) {
                HotelSelectionActivity.startActivityByCity(context, cityId, hotelId, fromKey);
            } else if (TextUtil.isNotEmpty(tagId)) {
                HotelSelectionActivity.startActivityByTag(context, tagId, hotelId, fromKey);
            } else if (TextUtil.isNotEmpty(countryId)) {
                HotelSelectionActivity.startActivityByCountry(context, countryId, hotelId, fromKey);
            }
            return true;
        } else if ("list".equals(lastPath)) {
            String cityName = uri.getQueryParameter("name");
            // The list screen takes Date objects, so the stay strings are parsed as yyyy-MM-dd and
            // kept only when check-in is strictly before check-out.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<Date> dateList = new ArrayList<>();
            try {
                Date indate = sdf.parse(checkInDate);
                Date outDate = sdf.parse(checkOutDate);
                if (indate.before(outDate)) {
                    dateList.add(indate);
                    dateList.add(outDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The list ends with either both dates or none. A failed parse of check-out after a
            // good check-in adds nothing, and so does a check-in on or after check-out, so the
            // screen opens without dates.
            if (CollectionUtil.size(dateList) != 2) {
                dateList.clear();
            }

            // City id, name, dates, occupancy and fromKey go through the constructor; the
            // hotel-specific city and country ids are set separately.
            HotelListFilterActivity.HotelListIntentHelper intentHelper = new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, dateList, new PeopleSelectModel(adultCount, childrenCount, childrenDetail), fromKey);
            intentHelper.setHotelCityId(hotelCityId);
            intentHelper.setHotelCountryId(hotelCountryId);
            HotelListFilterActivity.startActivity(context, intentHelper);
            return true;
        } else if (TextUtils.equals("detail", lastPath)) {
            // Unlike the list route, the detail route gets the date strings as they are after
            // checkDate, with no parsing or ordering check here.
            HotelJumpUtils.goHotelDetail(context, hotelId, fromKey, checkInDate, checkOutDate, new PeopleSelectModel(adultCount, childrenCount, childrenDetail));
            return true;
        } else if (TextUtils.equals("pay", lastPath)) {
            String orderId = uri.getQueryParameter("order_id");
            // Payment needs an "order_id"; without it the branch falls through to false.
            if (!TextUtils.isEmpty(orderId)) {
                HotelOrderToPayActivity.startActivity(context, orderId);
                return true;
            }
        } else if (TextUtils.equals("home", lastPath)) {
            // Opens the hotel home, but the method still ends with false.
            MainHotelActivity.startActivity(context);
        }
        return false;
    }

    /**
     * Opens the deal list filtered by the "tag" parameter for the city id, falling back to the
     * country id. It returns true even when both are missing and nothing opens.
     */
    public static boolean startDealSearch(Activity mContext, Uri data) {
        String cityId = TextUtil.filterNull(data.getQueryParameter("city_id"));
        String countryId = TextUtil.filterNull(data.getQueryParameter("country_id"));
        String tags = TextUtil.filterNull(data.getQueryParameter("tag"));
        String s_type = TextUtil.filterNull(data.getQueryParameter("s_type"));
        if (TextUtil.isNotEmpty(cityId)) {
            DealListActivity.startActivityByCityId(mContext, tags, cityId);
        } else if (TextUtil.isNotEmpty(countryId)) {
            DealListActivity.startActivityByCountryId(mContext, tags, countryId);
        }
        return true;
    }

    /**
     * Only "back" is handled.
     */
    private static boolean startApp(Activity context, Uri uri) {
        String lastPath = TextUtil.filterNull(uri.getLastPathSegment());
        if (TextUtils.equals("back", lastPath)) {
            // Finishing the calling activity is how a link can close the current page.
            context.finish();
            return true;
        }
        return false;
    }

    /**
     * Opens a WeChat mini program by its "id" through ShareWeixinUtil, with an optional "path"
     * that may be empty; a missing id returns false.
     */
    private static boolean startMiniApp(Activity context, Uri uri) {
        String id = TextUtil.filterNull(uri.getQueryParameter("id"));
        String path = TextUtil.filterNull(uri.getQueryParameter("path"));
        if (TextUtil.isNotEmpty(id)) {
            ShareWeixinUtil.getInstance(context).openWxProgram(id, path);
            return true;
        }
        return false;
    }

    /**
     * Video links are accepted by the dispatcher but this handler launches nothing and returns
     * false.
     */
    private static boolean startVideo(Activity context, Uri uri) {
        return false;
    }
}
