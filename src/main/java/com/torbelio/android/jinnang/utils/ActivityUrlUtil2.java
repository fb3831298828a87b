package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import rx.functions.Action1;

/**
 * Opens the app screen for a link: the links the url router has matched (with their type pool and
 * url option), plain links, ads and deep links. The screens per link are those of
 * {@link ActivityUrlUtil}.
 */
public class ActivityUrlUtil2 {

    /** The app's own sites, whose pages without a screen of their own the server can translate */
    private static final String APP_SITE = "torbelio.com";

    /**
     * @return whether a screen (or the app's web page) was opened
     */
    public static boolean startActivityByHttpUrl(Activity activity, String url) {
        if (activity == null || TextUtil.isEmpty(url)) {
            return false;
        }
        if (ActivityUrlUtil.getHttpUrlType(url) == ActivityUrlUtil.TYPE_URL_HOTEL_BOOKING) {
            // BookingHotelActivity's starters come back here with their url: open its page, not them again
            activity.startActivity(new Intent(activity, BookingHotelActivity.class).putExtra("KEY_URL", url));
            return true;
        }
        return ActivityUrlUtil.startActivityByHttpUrl(activity, url);
    }

    /**
     * A link the url router matched: the screen for the link the url option holds.
     *
     * @param matchValue the router's matched field value (may be null)
     */
    public static boolean startActivityByHttpUrl(Activity activity, TypePool typePool, UrlOption urlOption, String matchValue) {
        if (urlOption == null || urlOption.uri == null) {
            return false;
        }
        return startActivityByHttpUrl(activity, urlOption.uri.toString());
    }

    /**
     * A link from outside the app (the deep link screen's intent).
     */
    public static boolean startActivityByHttpUrl4DeepLink(Activity activity, TypePool typePool, UrlOption urlOption,
                                                          String matchValue, Intent intent) {
        if (urlOption == null || urlOption.uri == null) {
            return false;
        }
        return ActivityUrlUtil.startActivityByHttpUrl(activity, urlOption.uri.toString(), true, true);
    }

    /**
     * An ad: its click is told to its monitor address, then its app link (when it has one) or its
     * url opens.
     */
    public static boolean startActivityByHttpUrl4Ad(Activity activity, QyerBaseAd ad) {
        if (activity == null || ad == null) {
            return false;
        }
        sendClickMonitor(ad.getClick_monitor_url());
        if (ad.isQyerScheme()) {
            return QaQyerIntent.startQyerActivity(activity, ad.getDesUrl());
        }
        return startActivityByHttpUrl(activity, ad.getUrl());
    }

    private static void sendClickMonitor(String monitorUrl) {
        if (TextUtil.isEmpty(monitorUrl)) {
            return;
        }
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newGet(monitorUrl, String.class))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Whether a link is a page of the app's own sites that no screen of the app shows, so the
     * server is asked which screen it stands for.
     */
    public static boolean isTranslateurl(String url) {
        return ActivityUrlUtil.isHttpUrl(url) && ActivityUrlUtil.checkHttpUrl(url, APP_SITE)
                && ActivityUrlUtil.getHttpUrlType(url) == ActivityUrlUtil.TYPE_URL_NO_FILTER;
    }

    /**
     * A Booking or Agoda hotel page, in the app's own browser.
     */
    public static void toBookingAgodaDetail(Activity activity, String url) {
        BookingHotelActivity.startActivity(activity, url);
    }
}
