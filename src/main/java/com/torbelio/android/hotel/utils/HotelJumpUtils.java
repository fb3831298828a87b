/*
 * Builds navigation for the hotel module: default booking dates, deep links into partner apps, the
 * hotel list filter screen, ranking lists and the hotel detail page. Default dates come from
 * getHotelBookingDate or the same 21/22-day offsets computed inline, and they flow into
 * HotelListFilterActivity intent helpers or into the keyword lookup request. Ranking and detail
 * jumps either start activities directly or format a URL string for
 * QyHotelConfig.getQyerRouter().goRouter4Common, and QyHotelConfig.isQyerApp() decides which.
 * openHotelByUrl matches a URL against two domain constants, checks with DeviceUtil.hasApp that
 * the matching app is installed, then delegates to lanchThirdAppByPackage.
 */
package com.torbelio.android.hotel.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.TimeUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.list.HotelFilters;
import com.torbelio.android.hotel.activity.list.HotelFromManager;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.selection.HotelSelectionActivity;
import com.torbelio.android.hotel.bean.HotelInfoByKeyword;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.selection.HotelSelection;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Static-only holder; the package and activity name fields below are public and non-final, so any
 * code may reassign them, and later openHotelByUrl calls use the new values.
 */
public class HotelJumpUtils {
    /**
     * booking
     */
    public static final String URL_HOTEL_BOOKING                 = "booking.com";
    /**
     * Passed to DeviceUtil.hasApp and, together with bookingAppDeepLinkActivity, built into the
     * explicit ComponentName when a URL contains URL_HOTEL_BOOKING.
     */
    public static       String bookingAppPackage                 = "com.booking";
    public static       String bookingAppDeepLinkActivity        = "com.booking.deeplink.decoder.DecoderDeeplinkActivity";

    /**
     * agoda
     */
    public static final String URL_HOTEL_AGODA                   = "agoda.com";
    /**
     * Same pairing as the fields above, used instead when the URL contains URL_HOTEL_AGODA.
     */
    public static       String agodaAppPackage                   = "com.agoda.mobile.consumer";
    public static       String agodaAppDeepLinkActivity          = "com.agoda.mobile.consumer.screens.splash.AppLauncherActivity";

    /**
     * 携程
     */
    public static       String ctripAppPackage                   = "ctrip.android.view";

    /**
     * 本地数据，默认预选时间：21天后入住，22天后离店
     */
    public static List<Date> getHotelBookingDate() {
        // 21 * 24 * 3600 is computed as an int (1,814,400), and the long literal 1000l promotes
        // the last multiply, so 1,814,400,000 ms is added with no int overflow. currentTimeMillis
        // is read twice, so the two dates are one day apart plus the time between the reads.
        long checkInDate = System.currentTimeMillis() + 21 * 24 * 3600 * 1000l;
        long checkOutDate = System.currentTimeMillis() + 22 * 24 * 3600 * 1000l;
        // Arrays.asList gives a fixed-size list: callers may replace elements, but add or remove
        // throws UnsupportedOperationException. Index 0 is check-in and index 1 is check-out.
        List<Date> selectDates = Arrays.asList(new Date(checkInDate), new Date(checkOutDate));
        return selectDates;
    }

    /**
     * Whole days between two epoch-millisecond times.
     */
    public static int getDayDiff(long start, long end) {
        // A zero on either side counts as unset and yields 0 rather than a huge difference from
        // the epoch.
        if (start != 0 && end != 0) {
            // Integer division truncates toward zero, so a 36-hour span (129,600,000 ms) gives 1
            // and a negative 36-hour span gives -1. The divisor 86,400,000 fits in an int.
            return (int) ((end - start) / (1000 * 3600 * 24));
        }
        return 0;
    }


    /**
     * Shortcut that passes an empty city name to the four-argument overload.
     */
    public static void goSearchHotelByKeywords(final Activity activity, String hotelName, String hotelId) {
        // An empty hotelId aborts before any request is made. The overload called below repeats
        // both guards.
        if (TextUtil.isEmpty(hotelId)) {
            return;
        }
        // Runs after the id check; a null activity would throw here.
        if (activity.isFinishing()) {
            return;
        }
        goSearchHotelByKeywords(activity, hotelName, "", hotelId);
    }

    public static void goSearchHotelByKeywords(final Activity activity, String hotelName, String cityName, String hotelId) {
        if (TextUtil.isEmpty(hotelId)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // Same offsets as getHotelBookingDate, turned into strings by TimeUtil.getSimpleTime
        // before the request.
        long checkInDate = System.currentTimeMillis() + 21 * 24 * 3600 * 1000l;
        long checkOutDate = System.currentTimeMillis() + 22 * 24 * 3600 * 1000l;

        goSearchHotelByKeywords(activity, hotelName, cityName, hotelId, TimeUtil.getSimpleTime(checkInDate),
                TimeUtil.getSimpleTime(checkOutDate));
    }

    /**
     * Has no guards of its own: direct callers bypass the empty-id and finishing-activity checks
     * of the shorter overloads.
     */
    public static void goSearchHotelByKeywords(final Activity activity, String hotelName, String cityName, String hotelId, String
            checkInDate, String checkOutDate) {
        // launchRefreshOnly sends the request built from the five values. The subscribe hook and
        // the error handler are both empty, so a failed request leaves the screen unchanged.
        JoyHttp.getLauncher().launchRefreshOnly(HotelHtpUtil.getBookingHotelByKeyWordParams(hotelName, cityName, hotelId,
                checkInDate, checkOutDate)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new Action1<List<HotelInfoByKeyword>>() {
            @Override
            public void call(List<HotelInfoByKeyword> hotelInfoByKeywords) {
                // Only the first result's booking URL is used, shown as a toast; an empty result
                // list shows nothing.
                if (CollectionUtil.isNotEmpty(hotelInfoByKeywords)) {
                    ToastUtil.show(hotelInfoByKeywords.get(0).getBooking_url());
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {

            }
        });
    }

    /**
     * Returns true only when the URL matches a known domain, the matching app is installed, and
     * startActivity does not throw. In every other case it returns false without any fallback
     * launch. url must be non-null because contains is called on it.
     */
    public static boolean openHotelByUrl(Activity activity, String url) {
        boolean valueHasApp = false;
        // Checked first, so a URL that contains both domain strings takes this branch.
        if (url.contains(URL_HOTEL_BOOKING)) {
            if (DeviceUtil.hasApp(activity, bookingAppPackage)) {
                valueHasApp =  lanchThirdAppByPackage(activity, url, bookingAppPackage, bookingAppDeepLinkActivity);
            }
        } else if (url.contains(URL_HOTEL_AGODA)) {
            if (DeviceUtil.hasApp(activity, agodaAppPackage)) {
                valueHasApp = lanchThirdAppByPackage(activity, url, agodaAppPackage, agodaAppDeepLinkActivity);
            }
        }
        return valueHasApp;
    }

    /**
     * Builds an ACTION_VIEW intent for the URL. With both names non-null the intent is explicit;
     * otherwise the system picks a handler from the URI alone.
     */
    public static boolean lanchThirdAppByPackage(Activity activity, String url, String appPackage, String appDeepLinkActivity) {
        try {
            Intent intent = new Intent();
            // If either name is null the component stays unset, instead of building a
            // ComponentName from partial input.
            if (appPackage != null && appDeepLinkActivity != null) {
                intent.setComponent(new ComponentName(appPackage, appDeepLinkActivity));
            }
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is needed to start the target in its own task. CLEAR_TOP removes activities
            // above an existing instance of the target, and RESET_TASK_IF_NEEDED resets that task
            // when it is brought forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Implicit variant with no package restriction, so any app registered for the URI may open it.
     */
    public static boolean lanchThirdApp(Activity activity, String url) {
        return lanchThirdAppByPackage(activity, url, null, null);
    }

    //*********************************************************
    // 列表页筛选页面
    //*********************************************************
    public static void goHotelFilterFromUgcSearch(Activity activity, String cityId, String cityName, List<Date> selectDates) {
        // Dates come from the caller. The helper also carries
        // HotelModuleConsts.UGC_DETAIL_SEARCH_HOTEL and a from-key for the list screen.
        HotelListFilterActivity.startActivity(activity, new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, selectDates,
                HotelModuleConsts.UGC_DETAIL_SEARCH_HOTEL, HotelFromManager.from_UgcDetailListActivity_Search));
    }

    /**
     * Chooses the helper arguments by the type of search content; if it is neither a city nor a
     * hotel, nothing starts. getSearchContent must return non-null.
     */
    public static void goHotelFilterFromMarket(Activity activity, HotelSearchCondition hotelSearchCondition, int searchType) {
        HotelSearchRecommend searchContent = hotelSearchCondition.getSearchContent();
        if (searchContent.isCity()) {
            // City search: getName() goes in the second slot and the fifth slot is empty.
            HotelListFilterActivity.HotelListIntentHelper intentHelper = new HotelListFilterActivity.HotelListIntentHelper(searchContent.getCity_id(), searchContent.getName
                    (), searchContent.getHotel_city_id(), searchContent.getHotel_country_id(), "", hotelSearchCondition
                    .getSelectDates(), HotelFromManager.from_MainActivity_DEALTAB_SEARCH, hotelSearchCondition.getPeopleSelectModel
                    ()).setCountry_id(searchContent.getCountry_id());

            // A business district is attached only when the content flags one; its id and name
            // come from the same search content.
            if (hotelSearchCondition.getSearchContent().isBusiness_district()) {
                intentHelper.setSelectedDistrict(new HotelFilters.District.DistrictBean(hotelSearchCondition.getSearchContent()
                        .getBusiness_district_id(), hotelSearchCondition.getSearchContent().getBusiness_district_name()));
            }
            HotelListFilterActivity.startActivity(activity, intentHelper);
        } else if (searchContent.isHotel()) {
            // Hotel search: getCity_name() takes the second slot and getName() moves to the fifth
            // slot.
            HotelListFilterActivity.HotelListIntentHelper intentHelper = new HotelListFilterActivity.HotelListIntentHelper(searchContent.getCity_id(), searchContent
                    .getCity_name(), searchContent.getHotel_city_id(), searchContent.getHotel_country_id(), searchContent.getName
                    (), hotelSearchCondition.getSelectDates(), HotelFromManager.from_MainActivity_DEALTAB_SEARCH,
                    hotelSearchCondition.getPeopleSelectModel()).setCountry_id(searchContent.getCountry_id());

            if (hotelSearchCondition.getSearchContent().isBusiness_district()) {
                intentHelper.setSelectedDistrict(new HotelFilters.District.DistrictBean(hotelSearchCondition.getSearchContent()
                        .getBusiness_district_id(), hotelSearchCondition.getSearchContent().getBusiness_district_name()));
            }
            HotelListFilterActivity.startActivity(activity, intentHelper);
        }
    }

    /**
     * Always uses the default 21/22-day dates from getHotelBookingDate.
     */
    public static void goHotelFilterFromHotelSelection(Activity activity, String cityId, String cityName) {
        HotelListFilterActivity.startActivity(activity, new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, getHotelBookingDate(),
                HotelModuleConsts.HOTEL_LIST_GET_ALL, HotelFromManager.from_HotelSelectionActivity_Bottom));
    }

    public static void goHotelFilterFromBigSearchHotelTopBar(Activity activity, String cityId, String
            cityName, String countryId, String hotelName) {
        // Same default dates; countryId and hotelName go to the helper unchanged.
        HotelListFilterActivity.startActivity(activity, new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName,
                getHotelBookingDate(), countryId, hotelName));
    }


    public static void goHotelFilterFromBigSearchHotelTopBar(Activity activity, String cityId, String
            cityName, String hotelCityId, String hotelCountryId, String countryId, String businessDistrictId, String
                                                                     businessDistrictName) {
        // Dates come from the stored last check-in info, not the default offsets. The hotel city,
        // hotel country and country ids are set on the helper afterwards.
        HotelListFilterActivity.HotelListIntentHelper intentHelper = new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, LatestVisitHotelUtil
                .getHotelCheckinInfo().getSelectDates(), businessDistrictId, businessDistrictName);
        intentHelper.setHotelCityId(hotelCityId);
        intentHelper.setHotelCountryId(hotelCountryId);
        intentHelper.setCountry_id(countryId);
        HotelListFilterActivity.startActivity(activity, intentHelper);
    }

    //*********************************************************
    // 榜单页
    //*********************************************************

    /**
     * 榜单列表跳转，支持城市榜单及标签榜单
     */
    public static void goHotelSelectionFromHomeFeed(Activity activity, HotelSelection hotelSelection, String title) {
        // A null or empty title aborts before any navigation.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Router builds go through goHotelSelection with a URL, and other builds start
        // HotelSelectionActivity directly. Both paths send the city id for city lists and the tag
        // id otherwise.
        if (QyHotelConfig.isQyerApp()) {
            if (hotelSelection.isCityHotelList()) {
                goHotelSelection(activity, title, hotelSelection.getCity_id(), "", "", HotelFromManager.from_MainActivity_FEED);
            } else {
                goHotelSelection(activity, title, "", "", hotelSelection.getTag_id(), HotelFromManager.from_MainActivity_FEED);
            }
        } else {
            if (hotelSelection.isCityHotelList()) {
                HotelSelectionActivity.startActivityByCity(activity, hotelSelection.getCity_id(), title,
                        HotelFromManager.from_MainActivity_FEED);
            } else {
                HotelSelectionActivity.startActivityByTag(activity, hotelSelection.getTag_id(), title, HotelFromManager
                        .from_MainActivity_FEED);
            }
        }

    }

    public static void goHotelSelectionFromUgcSearchHotelSelectionList(Activity activity, String cityId, String
            title) {
        // The event is logged before navigation in both branches.
        QyHotelConfig.getHotelUmeng().onEvent(activity, UmengHotelEvent.HOTELLIST_BANGDAN);
        if (QyHotelConfig.isQyerApp()) {
            goHotelSelection(activity, title, cityId, "", "", HotelFromManager.from_UgcDetailListActivity_Search);
        } else {
            HotelSelectionActivity.startActivityByCity(activity, cityId, title, HotelFromManager
                    .from_UgcDetailListActivity_Search);
        }
    }

    public static void goHotelSelectionFromHotelFilterList(Activity activity, String cityId, String
            title) {
        QyHotelConfig.getHotelUmeng().onEvent(activity, UmengHotelEvent.HOTELLIST_BANGDAN);
        if (QyHotelConfig.isQyerApp()) {
            goHotelSelection(activity, title, cityId, "", "", HotelFromManager.from_HotelListFilterAcitivity_SearchList);
        } else {
            HotelSelectionActivity.startActivityByCity(activity, cityId, title, HotelFromManager
                    .from_HotelListFilterAcitivity_SearchList);
        }
    }

    public static void goHotelSelectionFromQyerSearchHotelTab(Activity activity, int searchType, String itemId, String
            searchName) {
        // Logged before either branch, even when searchType leads to no navigation.
        QyHotelConfig.getHotelUmeng().onEvent(activity, UmengHotelEvent.SEARCH_RESULT_HOTEL_TOPLIST_CLICK);
        if (QyHotelConfig.isQyerApp()) {
            // searchType 2 puts itemId in the city slot and 1 puts it in the country slot; any
            // other value leaves both empty. In the direct-activity branch, other values start
            // nothing.
            goHotelSelection(activity, searchName, searchType == 2 ? itemId : "", searchType == 1 ? itemId : "", "", HotelFromManager
                    .from_QyerSearchActivity_hotelSelection);
        } else {
            if (searchType == 1) {
                //国家
                HotelSelectionActivity.startActivityByCountry(activity, itemId, searchName, HotelFromManager
                        .from_QyerSearchActivity_hotelSelection);
            } else if (searchType == 2) {
                //城市
                HotelSelectionActivity.startActivityByCity(activity, itemId, searchName, HotelFromManager
                        .from_QyerSearchActivity_hotelSelection);
            }
        }
    }

    /**
     * These three wrappers fill the two unused slots with empty strings.
     */
    public static void goHotelSelectionByTag(Activity activity, String title, String tag, String fromKey) {
        goHotelSelection(activity, title, "", "", tag, fromKey);
    }

    public static void goHotelSelectionByCountry(Activity activity, String title, String country, String fromKey) {
        goHotelSelection(activity, title, "", country, "", fromKey);
    }

    public static void goHotelSelectionByCity(Activity activity, String title, String city, String fromKey) {
        goHotelSelection(activity, title, city, "", "", fromKey);
    }

    public static void goHotelSelection(Activity activity, String title, String city, String country, String tag, String fromKey) {
        // Arguments fill the format in the fixed order title, city, country, tag, fromKey, with
        // empty strings rather than null in unused slots. String.format does no URL encoding, so
        // values enter the URL as given.
        String url = String.format(HotelModuleConsts.HOTEL_LIST_FORMAT, title, city, country, tag, fromKey);
        QyHotelConfig.getQyerRouter().goRouter4Common(activity, url);
    }

    //*********************************************************
    // 酒店详情
    //*********************************************************

    /**
     * 跳转酒店详情页，不带入住和离店日期
     */
    public static void goHotelDetail(Activity activity, String hotelId) {
        // Empty fromKey and empty dates.
        goHotelDetail(activity, hotelId, "", "", "");
    }

    public static void goHotelDetail(Activity activity, String hotelId, String fromKey) {
        goHotelDetail(activity, hotelId, fromKey, "", "");
    }

    public static void goHotelDetail(Activity activity, String hotelId, String fromKey, String checkInDate, String
            checkOutDate) {
        // Defaults to a PeopleSelectModel built with 2.
        goHotelDetail(activity, hotelId, fromKey, checkInDate, checkOutDate, new PeopleSelectModel(2));
    }

    public static void goHotelDetail(Activity activity, String hotelId, String fromKey, String checkInDate, String
            checkOutDate, PeopleSelectModel peopleSelectModel) {
        // Each value is formatted in as given. For example, with only an id the query carries
        // empty checkInDate, checkOutDate and fromKey parameters.
        String url = String.format("qyer://hotel/detail?id=%s&checkInDate=%s&checkOutDate=%s&adult_count=%s&children_count=%s&children_detail=%s&fromKey=%s",
                hotelId, checkInDate, checkOutDate,
                peopleSelectModel.getAdultCount(), peopleSelectModel.getChildrenCount(), peopleSelectModel
                        .getChildrenDetail(), fromKey);
        QyHotelConfig.getQyerRouter().goRouter4Common(activity, url);
    }


}
