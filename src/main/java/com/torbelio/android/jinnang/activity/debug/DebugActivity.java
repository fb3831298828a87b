/*
 * Developer screen where each button runs a test action: opening a typed link or a router URL,
 * launching other screens, setting the app badge count, showing device, screen and status bar
 * info, syncing web cookies, sending an analytics event and opening a WeChat mini program.
 * ButterKnife binds the fields and routes the listed click ids to doClick, which forwards to the
 * onClick switch. A long press on the go button opens the typed link in the hotel booking web
 * screen instead. The last link opened is saved to prefs and restored when the screen is built
 * again.
 */
package com.torbelio.android.jinnang.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.rentalor.util.ScreenUtil;
import com.rentalor.util.ToastUtil;
import com.example.deviceinfomanager.netlog.ui.activity.NetControllerActivity;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.StatusBarUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.analytics.storage.AnalyticsDB;
import com.torbelio.android.guide.launcher.ui.GuideJnListActivity;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.hotel.activity.detail.HotelBookingWebActivity;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.wallet.WalletDetailActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.BadgerUtil;
import com.torbelio.android.jinnang.utils.CookieUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import rx.functions.Action1;

public class DebugActivity extends QyerActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Input and info fields, filled by ButterKnife.bind.
     */
    @BindView(R.id.etLink)
    EditText   etLink;
    @BindView(R.id.etHotelId)
    EditText   etHotelId;
    @BindView(R.id.tvDeviceInfo)
    TextView   tvDeviceInfo;
    @BindView(R.id.tvHttp)
    TextView   tvHttp;
    @BindView(R.id.etUmeng)
    EditText   etUmeng;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_debug);
        // Binds the annotated fields and the click and long-click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("开发者模式");
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        // Restores the link saved by the last goDebugUrl.
        etLink.setText(QaApplication.getCommonPrefs().getDebugUrl());
    }

    @Override
    protected void initData() {

    }

    /**
     * Only views whose ids are in this list get this handler, and each click goes on to the
     * onClick switch.
     */
    @OnClick({R.id.btnGoGuide, R.id.btnBadger10, R.id.btnBadger1, R.id.btnBadger100, R.id.btnClearBadger, R.id.btnGO, R.id.btnJnAll, R.id.btnGoHotel,
            R.id.btnGO_D, R.id.btnGO_schome, R.id.ivSvg, R.id.tvScreennfo, R.id.btnAd, R.id.tvCookie, R.id.btnAddQyEvent, R.id.btnGOminApp,
            2131296497, 2131296499, R.id.tvDeviceInfo, R.id.tvHttp, R.id.tvNetWork, R.id.btnGetStatusBarHeight, R.id.btnGetUuid, R.id.btnGetLogoSize,
            R.id.btnGetPages, R.id.btnGoXn, R.id.btnGOUmeng})
    void doClick(View view) {
        onClick(view);
    }

    @OnLongClick(R.id.btnGO)
    void doLongClick(View view) {
        onLongClick(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGO:
                goDebugUrl();
                break;
            case R.id.btnGOminApp:
                // Builds a request for a page of a mini program in its release build and hands it
                // to the WeChat app through sendReq.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "packages/home/dashboard/index.html"; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.btnGO_D:
                goDown();
                break;
            case R.id.btnGO_schome:
                goToSchame();
                break;

            case R.id.btnGOUmeng:
                // Fills the field with the device id and MAC as JSON.
                etUmeng.setText(getTestDeviceInfo(v.getContext()));
                break;
            case R.id.btnJnAll:
                GuideJnListActivity.startActivity(this);
                break;
            case R.id.btnGoHotel:
                goHotelDetail();
                break;
            case R.id.btnGetStatusBarHeight:
                ToastUtil.showToast("s h:" + StatusBarUtil.getStatusBarHeight(this));
                break;
            case R.id.btnGetUuid:
                showToast("uuid:" + DeviceCons.DEVICE_IMEI);
                break;
            case R.id.btnGetLogoSize:
                getLogoSize();
                break;
            case R.id.btnGetPages:
                // Count of page records held in the analytics store.
                showToast("size:" + AnalyticsDB.getPageInfosCount());
                break;
            case R.id.tvScreennfo:
                String info = ScreenUtil.getDisplayInfo();
                LogMgr.e(info);
                showToast(info);
                break;
            case R.id.ivSvg:
                int i = 9 / 0;
                break;
            case R.id.btnAd:
                DebugWebActivity.startActivity(this);
                break;
            case R.id.tvCookie:
                // An empty token sends the user to login instead of requesting cookies.
                httpCookie(QaApplication.getUserManager().getUserToken());
                break;
            case R.id.btnAddQyEvent:
                addQyEvent();
                break;
            case R.id.btnGoXn:
                goXnSdk();
                // Fills the device-info field after starting the route match.
                etUmeng.setText(getTestDeviceInfo(v.getContext()));
                break;
            case R.id.btnBadger1:
                setBadger(1);
                break;
            case R.id.btnBadger10:
                setBadger(10);
                break;
            case R.id.btnBadger100:
                setBadger(100);
                break;
            case R.id.btnClearBadger:
                // Zero is passed to BadgerUtil to clear the badge.
                setBadger(0);
                break;
            case R.id.btnWallet:
                WalletDetailActivity.startActivity(this);
                break;
            case R.id.tvDeviceInfo:
                DeviceInfoActivity.startActivity(this);
                break;
            case R.id.tvHttp:
                showToast("TODO");
                break;
            case R.id.tvNetWork:
                NetControllerActivity.startActivity(this);
                break;
            case R.id.btnGoGuide:
                go2Jn();
                break;
        }

    }

    private void go2Jn() {
        GuideOnlineActivity.startActivity(this, "41");
    }

    private void goXnSdk() {
        // The router matches this deal URL, and the callback hands pool, option and path to
        // ActivityUrlUtil2, returning its result as the match result.
        QaApplication.getUrlRouter().doMatch("qyer://deal/detail/125167", new MatchListener() {
            @Override
            public boolean callBack(TypePool pool, UrlOption option, String path) {
                return ActivityUrlUtil2.startActivityByHttpUrl(
                        DebugActivity.this, pool, option, path);
            }
        });
    }

    private void goDebugUrl() {
        String url = etLink.getText().toString();
        // Saved before launching, so the field shows this link the next time the screen is built.
        QaApplication.getCommonPrefs().saveDebugUrl(url);
        ActivityUrlUtil2.startActivityByHttpUrl(this, url);
    }

    private void goHotelDetail() {
        HotelDetailActivity.startActivity(this, etHotelId.getText().toString());
    }

    private void getLogoSize() {
        // Decodes the logo resource to report its pixel size as decoded on this device; a null
        // result shows nothing.
        Bitmap ss = BitmapFactory.decodeResource(getResources(), R.drawable.app_big_logo);
        if (ss != null) {
            showToast("w,h=" + ss.getWidth() + "," + ss.getHeight());
        }
    }

    private void goToSchame() {
        SubjectDetailActivity.startActivity(this, "file:///android_asset/schame-qyer.html");

    }

    private void goDown() {
        Intent intent = new Intent();
        // A VIEW intent with the BROWSABLE category lets a browser-capable app open the link;
        // startActivity throws ActivityNotFoundException if no app takes it.
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("https://media.example/app/release-android"));
        startActivity(intent);
    }

    private void httpCookie(String token) {
        // Without a token there is nothing to exchange for cookies, so login opens instead.
        if (TextUtil.isEmpty(token)) {
            LoginActivity.startActivity(this);
            return;
        }
        String url = QaUrlUtil.getWebViewCookieUrl(token);

        // GET on the cookie URL built from the token; success toasts the response body.
        JoyHttp.getLauncher().launchRefreshOnly(
                QyerReqFactory.<String>newGet(url, String.class))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        showToast("成功, s:" + s);
                        CookieUtil.synCookies(DebugActivity.this);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Cookies are synced to the WebView whether the request succeeds or fails.
                        showToast("失败, e:" + throwable.getMessage());
                        CookieUtil.synCookies(DebugActivity.this);
                    }
                });
    }

    private void addQyEvent() {
        // Sends an event whose json key holds the text of a string resource.
        QyerAgent.onQyEvent("testlongjson", new QyerAgent.QyEvent("json", getResources().getString(R.string.travel_name_tip)));
    }

    private void setBadger(int count) {
        // The count goes to BadgerUtil as is; the buttons pass 1, 10, 100 or 0.
        BadgerUtil.addBadger(this, count);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btnGO:
                HotelBookingWebActivity.startActivity(this, etLink.getText().toString());
                break;
        }

        // doLongClick returns nothing, so this false result is thrown away.
        return false;
    }

    /** 返回基本参数, e:{"device_id":"imei", "mac":"mac"} */
    public static String getTestDeviceInfo(Context context) {
        // A slot stays null when the context is null or a lookup throws, and string concatenation
        // then writes the text null into the JSON.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }

        // Builds the JSON by concatenation, e.g. device id abc and MAC m give
        // {"device_id":"abc","mac":"m"}.
        return "{\"device_id\":\"" + deviceInfo[0] + "\",\"mac\":\"" + deviceInfo[1] + "\"}";
    }
}
