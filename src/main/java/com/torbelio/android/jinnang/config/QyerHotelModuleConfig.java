/*
 * Connects the hotel module to this app by handing callbacks to QyHotelConfig's static setters.
 * These cover an app id, default request params, a login service backed by the app's user manager,
 * Umeng and GrowingIO analytics bridges, a router that opens the app's screens, and a like
 * service. The hooks exist only after initHotelModule has run, so it has to run before any hotel
 * screen relies on them.
 */
package com.torbelio.android.jinnang.config;

import android.app.Activity;
import android.content.Context;

import com.ixletro.http.JoyError;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapPoiNearbyActivity;
import com.torbelio.android.jinnang.activity.setting.CommonQuestionActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserHotelOrderWayCardActivity;
import com.torbelio.android.jinnang.bean.map.MapPoi;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.UgcLikeUtils;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public class QyerHotelModuleConfig {

    public static void initHotelModule() {
        // The resulting id is "qyerandroid".
        QyHotelConfig.setHotelAID("qyer_android".replace("_", ""));//去掉下划线
        QyHotelConfig.setDefaultParams(BaseHtpUtil.getBaseParams());
        // Each login query reads the user manager at call time, so the hotel module sees later
        // logins and logouts without running initHotelModule again.
        QyHotelConfig.setLoginService(new QyHotelConfig.IUserLoginService() {
            @Override
            public boolean isLogin() {
                return QaApplication.getUserManager().isLogin();
            }

            @Override
            public String getUserId() {
                return QaApplication.getUserManager().getUserId();
            }

            @Override
            public String getUserName() {
                return QaApplication.getUserManager().getUserName();
            }

            @Override
            public String getUserToken() {
                return QaApplication.getUserManager().getUserToken();
            }

            @Override
            public String getUserAvatar() {
                return QaApplication.getUserManager().getAvatar();
            }

            @Override
            public void startLoginActivity(Activity activity) {
                LoginActivity.startActivity(activity);
            }

            @Override
            public void startLoginActivity(Activity activity, String action) {
                // Unlike the one-argument version, this starts login for a result and forwards the
                // action to LoginActivity.
                LoginActivity.startLoginActivityForResultWithAction(activity, action);
            }

            @Override
            public boolean handleFailedCode(Throwable throwable) {
                // Any JoyError goes to the shared failed-code handler with its status code and
                // message. Only status 2469999 is then reported as handled; other codes and other
                // throwables return false.
                if (throwable instanceof JoyError) {
                    QyerJsonListener.handleFailedCode(((JoyError) throwable).getStatusCode(), throwable.getMessage());
                    if (((JoyError) throwable).getStatusCode() == 2469999) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean isBindPhone() {
                return QaApplication.getUserManager().isUserBindPhone();
            }

            @Override
            public void startBindPhoneDialog(Activity activity) {
                BindPhoneDialogActivity.startActivity(activity);
            }
        });
        // Each analytics call passes straight to UmengAgent with the same context and arguments.
        QyHotelConfig.setiHotelUmeng(new QyHotelConfig.IHotelUmeng() {
            @Override
            public void onEvent(Context context, String event, String params) {
                UmengAgent.onEvent(context, event, params);
            }

            @Override
            public void onEvent(Context context, String event) {
                UmengAgent.onEvent(context, event);
            }

            @Override
            public void onException(Context context, Throwable throwable) {
                UmengAgent.onException(context, throwable);
            }

            @Override
            public void onException(Context context, String event) {
                UmengAgent.onException(context, event);
            }
        });
        QyHotelConfig.setHotelGrowingio(new QyHotelConfig.IHotelGio() {

            @Override
            public void onEvent(Context context, String event) {
                QyerAgent.onGrowingIoEvent(event);
            }

            // A null JSON object falls back to the name-only call, so the event is still recorded.
            @Override
            public void onEvent(Context context, String event, JSONObject jsonObject) {
                if (jsonObject == null) {
                    QyerAgent.onGrowingIoEvent(event);
                } else {
                    QyerAgent.onGrowingIoEvent(event, jsonObject);
                }
            }

            @Override
            public void onEvar(Context context, String key, String value) {
                QyerAgent.onGrowingIoEvar(key, value);
            }

            @Override
            public void onEvar(Context context, JSONObject jsonObject) {
                // A null object is dropped without any call, unlike onEvent, which still sends the
                // name.
                if (jsonObject != null) {
                    QyerAgent.onGrowingIoEvar(jsonObject);
                }
            }
        });
        QyHotelConfig.setQyerRouter(new QyHotelConfig.IQyerRouter() {
            @Override
            public boolean goRouter4Common(Activity activity, String routerStr) {
                // Returns whether the app router could open the string.
                return ActivityUrlUtil2.startActivityByHttpUrl(activity, routerStr);
            }

            @Override
            public void startPhotoLists(Activity activity, ArrayList<String> photoList, int defaultIndex) {
                QaListPhotoViewActivity.startListPhotoViewActivity(activity, photoList, defaultIndex);
            }

            @Override
            public void startNearByHotel(Activity activity, HotelDetailMapInfo hotelDetailMapInfo) {
                // A null map info opens nothing. Otherwise a MapPoi is built from its name,
                // address, coordinates and photo, with "" passed for the first and last string
                // arguments.
                if (hotelDetailMapInfo == null) {
                    return;
                }
                MapPoiNearbyActivity.startActivity(activity, new MapPoi("", hotelDetailMapInfo.getName(), hotelDetailMapInfo.getHotelAddress(),
                                hotelDetailMapInfo.getLat(), hotelDetailMapInfo.getLng(), hotelDetailMapInfo.getPhoto(), ""),
                        "");
            }

            @Override
            public void startPhotoAlbumPickActivity4Result(Activity activity, int requestCodePic) {
                PhotoAlbumPickActivity.startSinglePhotoPick(activity, requestCodePic);
            }

            @Override
            public void startHotelQuestionList(Activity activity) {
                CommonQuestionActivity.startActivity(activity);
            }

            @Override
            public void startActivityByHttpUrl4Ad(Activity activity, QyerBaseAd qyerBaseAd) {
                // The hotel module's ad object is copied field by field into the app's own
                // QyerBaseAd class, which is the type ActivityUrlUtil2 takes.
                ActivityUrlUtil2.startActivityByHttpUrl4Ad(activity, new com.torbelio.android.jinnang.bean.ad.QyerBaseAd(qyerBaseAd.getUrl(), qyerBaseAd.getDes_link(),
                        qyerBaseAd.getContent_type_op(), qyerBaseAd.getClick_monitor_url()));
            }

            @Override
            public void startHotelWayCard(Activity activity, String hotelCover, String hotelCnName, String hotelEnName, String hotelAddr) {
                UserHotelOrderWayCardActivity.startActivity(activity, hotelCover, hotelCnName, hotelEnName, hotelAddr);
            }
        });
        QyHotelConfig.setPostService(new QyHotelConfig.IPostService() {
            @Override
            public void postLike(Activity activity, String articleId, String articleType) {
                // activity is not used; the like refresh needs only the article id and type.
                UgcLikeUtils.executeLikeButtonRefresh(articleId, articleType);
            }
        });
        // The WeChat app id is set last, from a fixed string.
        QyHotelConfig.setWxAppId("YOUR_WX_APP_ID");
    }
}
