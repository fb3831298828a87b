/*
 * Routes an in-app URL to a screen. startActivity parses the URL and dispatches on its host
 * (guide, poi, zhekou, image or map) to a private starter. Each starter reads its key from a query
 * parameter and returns false when that value is empty, except startPicList. Unknown hosts and any
 * exception thrown during dispatch end as false.
 */
package com.torbelio.android.guide.util;

import android.app.Activity;
import android.net.Uri;

import com.ixletro.http.JoyHttp;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.base.http.GuideRequest;
import com.torbelio.android.guide.bean.poi.PoiMapHtpBean;
import com.torbelio.android.guide.dest.ui.DestGuideRvActivity;
import com.torbelio.android.guide.online.api.GuideOnlineService;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.lib.dialog.QyerPageLoadingDialog;

import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

public class QyGuideIntent {

    public static boolean startActivity(Activity activity, String url, boolean isFinish) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            if ("guide".equalsIgnoreCase(host)) {
                // The path match is case-sensitive and position-based, unlike the case-insensitive
                // host checks.
                if (path.indexOf("list") > 0) {
                    return startJnList(activity, uri);
                } else {
                    return startGuide(activity, uri);
                }
            } else if ("poi".equalsIgnoreCase(host)) {
                return startPoiDetail(activity, uri);
            } else if ("zhekou".equalsIgnoreCase(host)) {
                return startDeal(activity, uri);
            } else if ("image".equalsIgnoreCase(host)) {
                return startPicList(activity, uri);
            } else if ("map".equalsIgnoreCase(host)) {
                return startPoiMap(activity, uri);
            }
        } catch (Exception e) {
            // Exceptions, including the NullPointerException from a null url, are printed and end
            // as a false return.
            e.printStackTrace();
        }
        return false;
    }

    private static boolean startPoiMap(final Activity activity, final Uri url) {
        // The request is built even when id is empty, but it is only launched when id is present.
        String id = url.getQueryParameter("poiids");

        // The loading dialog is shown when the request subscribes and hidden in both the success
        // and the error callback.
        final QyerPageLoadingDialog loadingDialog = new QyerPageLoadingDialog(activity, 0);
        GuideRequest<PoiMapHtpBean> request = new GuideOnlineService().createPoiListRequest(id);
        if (!TextUtil.isEmpty(id)) {
            // Returns true as soon as the request is launched. The map screen opens later in the
            // success callback, with the fetched POIs and the original URL string.
            JoyHttp.getLauncher().launchRefreshOnly(request)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            loadingDialog.show();
                        }
                    })
                    .subscribe(new Action1<PoiMapHtpBean>() {
                        @Override
                        public void call(PoiMapHtpBean poiMapHtpBean) {
                            loadingDialog.hide();
                            QyGuideConfig.getWebviewUrlRouter().startPoiListMapActivity(activity, poiMapHtpBean.getPoi(), url.toString());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error, the only steps are hiding the dialog and printing the
                            // stack trace when LogMgr.isDebug() is true; nothing else is shown.
                            loadingDialog.hide();
                            if (LogMgr.isDebug()) {
                                throwable.printStackTrace();
                            }
                        }
                    });
            return true;
        } else {
            return false;
        }
    }


    private static boolean startPicList(final Activity activity, final Uri uri) {
        // The url parameter is added unchecked, so a missing parameter puts null in the list and
        // this still returns true.
        String picUrl = uri.getQueryParameter("url");
        ArrayList<String> list = new ArrayList<>(1);
        list.add(picUrl);
        QyGuideConfig.getWebviewUrlRouter().startImageListActivity(activity, list);
        return true;
    }

    private static boolean startGuide(Activity activity, Uri uri) {
        String guideId = uri.getQueryParameter("id");

        if (!TextUtil.isEmpty(guideId)) {
            GuideOnlineActivity.startActivity(activity, guideId);
            return true;
        }
        return false;
    }

    private static boolean startPoiDetail(Activity activity, Uri uri) {
        String poiId = uri.getQueryParameter("id");
        if (!TextUtil.isEmpty(poiId)) {
            QyGuideConfig.getWebviewUrlRouter().startPoiDetailActivity(activity, poiId, uri.toString());
            return true;
        }
        return false;
    }

    private static boolean startJnList(Activity activity, Uri uri) {
        String countryID = uri.getQueryParameter("country_id");
        if (!TextUtil.isEmpty(countryID)) {
            // The empty first argument is passed as is; only the country id comes from the URL.
            DestGuideRvActivity.startActivityByGuideCountryId(activity, "", countryID);
            return true;
        }
        return false;
    }

    private static boolean startDeal(Activity activity, Uri uri) {

        String dealId = uri.getQueryParameter("id");
        if (!TextUtil.isEmpty(dealId)) {
            QyGuideConfig.getWebviewUrlRouter().startDealDetailActivity(activity, dealId, uri.toString());
            return true;
        }
        return false;
    }
}
