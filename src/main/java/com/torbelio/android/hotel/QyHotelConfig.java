package com.torbelio.android.hotel;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.torbelio.android.hotel.bean.channel.Dest;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.hotel.bean.HotelSubItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The hotel module's hooks into the host app: login, analytics, routing and post services, the
 * base request params and a few switches. The host sets them once at start.
 */
public class QyHotelConfig {

    private static final String QYER_APP_AID = "qyerandroid";

    private static String hotelAID = "";
    private static String wxAppId = "";
    private static boolean isToQyerDetail;
    private static Map<String, String> defaultParams = new HashMap<>();
    private static BDLocation hotelLocation;
    private static Dest latestDest;
    private static IUserLoginService loginService;
    private static IHotelUmeng hotelUmeng;
    private static IHotelGio hotelGio;
    private static IQyerRouter qyerRouter;
    private static IPostService postService;
    private static IHotel4PlanApp hotel4PlanApp;

    public interface IUserLoginService {
        boolean isLogin();

        String getUserId();

        String getUserName();

        String getUserToken();

        String getUserAvatar();

        void startLoginActivity(Activity activity);

        void startLoginActivity(Activity activity, String action);

        boolean handleFailedCode(Throwable throwable);

        boolean isBindPhone();

        void startBindPhoneDialog(Activity activity);
    }

    public interface IHotelUmeng {
        void onEvent(Context context, String event, String params);

        void onEvent(Context context, String event);

        void onException(Context context, Throwable throwable);

        void onException(Context context, String event);
    }

    public interface IHotelGio {
        void onEvent(Context context, String event);

        void onEvent(Context context, String event, JSONObject jsonObject);

        void onEvar(Context context, String key, String value);

        void onEvar(Context context, JSONObject jsonObject);
    }

    public interface IQyerRouter {
        boolean goRouter4Common(Activity activity, String routerStr);

        void startPhotoLists(Activity activity, ArrayList<String> photoList, int defaultIndex);

        void startNearByHotel(Activity activity, HotelDetailMapInfo hotelDetailMapInfo);

        void startPhotoAlbumPickActivity4Result(Activity activity, int requestCodePic);

        void startHotelQuestionList(Activity activity);

        void startActivityByHttpUrl4Ad(Activity activity, QyerBaseAd qyerBaseAd);

        void startHotelWayCard(Activity activity, String hotelCover, String hotelCnName, String hotelEnName, String hotelAddr);
    }

    public interface IPostService {
        void postLike(Activity activity, String articleId, String articleType);
    }

    /** Set only by a planning app that hosts this module. */
    public interface IHotel4PlanApp {
        void startAddPlanActivity(Activity activity, HotelSubItem hotelSubItem, String planKey);
    }

    public static void setHotelAID(String aid) {
        hotelAID = aid == null ? "" : aid;
    }

    public static boolean isQyerApp() {
        return QYER_APP_AID.equals(hotelAID);
    }

    public static boolean isPlanApp() {
        return hotel4PlanApp != null;
    }

    public static IHotel4PlanApp getHotel4PlanApp() {
        return hotel4PlanApp;
    }

    public static void setHotel4PlanApp(IHotel4PlanApp planApp) {
        hotel4PlanApp = planApp;
    }

    public static void setDefaultParams(Map<String, String> params) {
        defaultParams = params == null ? new HashMap<String, String>() : params;
    }

    public static Map<String, String> getDefaultParams() {
        return new HashMap<>(defaultParams);
    }

    public static void setIsToQyerDetail(boolean toQyerDetail) {
        isToQyerDetail = toQyerDetail;
    }

    public static boolean isToQyerDetail() {
        return isToQyerDetail;
    }

    public static void setHotelLocation(BDLocation location) {
        hotelLocation = location;
    }

    public static BDLocation getHotelLocation() {
        return hotelLocation;
    }

    public static Dest getLatestDest() {
        return latestDest;
    }

    public static void setWxAppId(String appId) {
        wxAppId = appId;
    }

    public static void setLoginService(IUserLoginService service) {
        loginService = service;
    }

    public static IUserLoginService getLoginService() {
        return loginService;
    }

    public static void setiHotelUmeng(IHotelUmeng umeng) {
        hotelUmeng = umeng;
    }

    public static IHotelUmeng getHotelUmeng() {
        return hotelUmeng;
    }

    public static void setHotelGrowingio(IHotelGio gio) {
        hotelGio = gio;
    }

    public static IHotelGio getHotelGio() {
        return hotelGio;
    }

    public static void setQyerRouter(IQyerRouter router) {
        qyerRouter = router;
    }

    public static IQyerRouter getQyerRouter() {
        return qyerRouter;
    }

    public static void setPostService(IPostService service) {
        postService = service;
    }

    public static IPostService getPostService() {
        return postService;
    }
}
