/*
 * Start-up screen that gates entry to MainActivity on user agreement. onCreate either sends a user
 * who has not agreed to a temporary page (request code 1), when prefs ask for it, or shows the
 * agreement dialog. Agreeing, or returning from that page after agreeing, runs initAndEnter plus
 * the push-prompt and badge steps. initAndEnter initialises SDKs, device constants, pref counters
 * and location, starts background sync and posts a delayed message. MyHandler acts on that message
 * by opening MainActivity with this activity's intent. Because finish always removes the pending
 * message, closing the splash by event, result or back key stops the hand-off.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.MapUtil;
import com.rentalor.util.TextUtil;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qy.qycontract.QyContractDialog;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.launcher.browsepage.TempCommonPostByKeywordsActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.event.SplashEvent;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.jinnang.utils.BadgerUtil;
import com.torbelio.android.jinnang.utils.ChannelUtils;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.view.QaHomeDealAction;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class SplashActivity extends BaseUiActivity {

    /**
     * Carries the single delayed enter-main message. It is created in onCreate before any path can
     * post to it, and finish reads it through cancelEnterMainMsg.
     */
    private MyHandler startMainHandle;
    /**
     * Result code that sends onActivityResult to checkPermissions; code 1 belongs to the temporary
     * page.
     */
    private static final int REQ_SETTING_PERMISSION = 0x70;
    private static final int WHAT_MSG_ENTER_MAIN = 0x6f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtil.isAllScreen()) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        startMainHandle = new MyHandler(this);
        setContentView(R.layout.act_launcher_splash);
        // Set before isAgree is asked, so the agreement check and dialog use this version.
        QyContractDialog.setContractVersion(95311);
        // The temporary page replaces the dialog only when both conditions hold; in every other
        // case the dialog is built and shown.
        if (!QyContractDialog.isAgree(this) && QaApplication.getCommonPrefs().isToTempPage()) {
            TempCommonPostByKeywordsActivity.startActivityForResult(this, 1);
        } else {
            new QyContractDialog.Builder(this)
                    .setClientPrivacyUrl("https://static.example/open/mobile/user/privacy_agreement.html")
                    .setEventListener(new QyContractDialog.EventListener() {
                        @Override
                        public void onConfirm() {
                            initAndEnter(false);
                            checkAndOperateToOpenPush();
                            clearBadger();
                        }

                        @Override
                        public void onCancel() {
                            TempCommonPostByKeywordsActivity.startActivityForResult(SplashActivity.this, 1);
                        }

                        @Override
                        public void onClickContract(String url) {
                            IntentUtil.toPhoneWebBrowser(SplashActivity.this, url);
                        }
                    }).show();
            // The isRegistered guard avoids a second register call. This registration is what lets
            // SplashEvent reach onEventSplashFinish.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    private void checkPermissions() {
        // Once a refusal is stored, the prompt is skipped on later runs and start-up continues as
        // not granted.
        if (QaApplication.getCommonPrefs().isGuestUnGrantedPermission()) {
            initAndEnter(false);
        } else {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // A refusal is saved for next time. A grant also enables the guide
                            // download in initAndEnter, and an error continues as if refused.
                            if (!aBoolean) {
                                QaApplication.getCommonPrefs().saveGuestUnGrantedPermission(true);
                            }
                            initAndEnter(aBoolean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            initAndEnter(false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    private void initAndEnter(boolean isAllGranted) {
        // SDKs and device constants are set up before location and the delayed launch, which
        // happen last.
        SDKManager.init();
        initDeviceCons();
        // Only the permission path can pass true; the dialog and result paths always pass false,
        // so they never start the guide download.
        if (isAllGranted) {
            initGuideLocal();
        }
        initSharePreference();
        initLocation();
        delayStartMainActivity();
    }

    private void initSharePreference() {
        //版本升级后需要重置一些判断变量
        if (QaApplication.getCommonPrefs().isVersionCodeLessThan(AppInfoUtil.getVersionCode())) {
            QaApplication.getCommonPrefs().removeOpenAppTimes();
            QaApplication.getCommonPrefs().saveNeverAlertAppComment(false);
            QaApplication.getCommonPrefs().saveShownAppCommentAlert(false);
        }
        //  第一次启动
        if (QaApplication.getCommonPrefs().isFirstLaunch()) {
            //重新安装.清除一次开启App次数
            QaApplication.getCommonPrefs().removeOpenAppTimes();
        }
        // Runs on every initAndEnter call, after any reset, so a reset count starts again from
        // this save.
        QaApplication.getCommonPrefs().saveOpenAppTimes();//记录打开App次数
    }

    @Override
    public void finish() {
        // Removing the message first stops MyHandler from starting MainActivity after the splash
        // has already been closed.
        cancelEnterMainMsg();
        super.finish();
    }

    public void cancelEnterMainMsg() {
        // The removal only runs when a message is queued, for example before initAndEnter has run
        // or after the message has fired.
        if (startMainHandle.hasMessages(WHAT_MSG_ENTER_MAIN)) {
            startMainHandle.removeMessages(WHAT_MSG_ENTER_MAIN);
        }
    }

    /**
     * 延时启动Main Activity
     */
    private void delayStartMainActivity() {
        QaHomeDealAction qySyncTask = new QaHomeDealAction(this);
        qySyncTask.asyncCookie();
        qySyncTask.asyncData();
        // The one-second delay alone sets when MainActivity opens; the message does not wait for
        // the two sync calls above.
        startMainHandle.sendEmptyMessageDelayed(WHAT_MSG_ENTER_MAIN, 1000);
    }

    @Override
    protected void initContentView() {

    }

    @SuppressLint("HandlerLeak")
    private static class MyHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a destroyed activity alive; get()
         * then returns null and nothing launches.
         */
        private WeakReference<SplashActivity> activitySoftReference;

        MyHandler(SplashActivity activity) {
            activitySoftReference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activitySoftReference != null) {
                SplashActivity activity = activitySoftReference.get();
                // Skipping a finishing activity prevents a second MainActivity launch once the
                // splash is already closing.
                if (activity != null && !activity.isFinishing()) {
                    // Clears window animations so the switch to the main screen has no transition.
                    activity.getWindow().setWindowAnimations(0);
                    // Forwarding the launch intent passes its data and extras on to the main
                    // screen.
                    MainActivity.startActivity(activity, activity.getIntent());
                    activity.finish();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The back press closes the splash without a window animation.
        getWindow().setWindowAnimations(0);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. Every other key returns false, so this method handles
        // none of them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSplashFinish(SplashEvent event) {
        // Any non-null SplashEvent closes the splash, and finish also cancels the pending launch.
        if (event != null) {
            finish();
        }
    }

    private void clearBadger() {
        // The manufacturer is compared in lower case. On a match the badge is set to 0, and
        // logged-in users also send a request whose reply is ignored; errors are printed only in
        // debug builds.
        String lowerCaseManufacturer = Build.MANUFACTURER.toLowerCase();
        if (TextUtil.isNotEmpty(lowerCaseManufacturer) && lowerCaseManufacturer.contains("huawei")) {
            BadgerUtil.addBadger(this, 0);
            if (QaApplication.getUserManager().isLogin()) {
                QyerRequest request = QyerReqFactory.newGet(UserHtpUtil.URL_PUSH_REST_NUM,String.class, UserHtpUtil.getPushParams());
                JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (LogMgr.isDebug()) {
                            throwable.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    private void initGuideLocal() {
        QyGuideConfig.ayscDownloadGuideList(getApplicationContext());
    }

    private void initDeviceCons() {
        // Stores the device id and channel in static fields so later code can read them after
        // start-up.
        DeviceCons.DEVICE_IMEI = com.ixletro.utils.DeviceUtil.getUniqueId(this);
        DeviceCons.APP_CHANNEL_NAME = ChannelUtils.getChannel(this);
    }

    private void initLocation() {
        try {
            // Location is fetched only when MapUtil reports permission; otherwise any cached
            // location is dropped. Any exception here is printed and start-up goes on.
            if (MapUtil.checkPermissions(SplashActivity.this)) {
                QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {
                    @Override
                    public void onLocationSuccess(BDLocation location) {
                        // A successful fix adds the location to the base request parameters.
                        BaseHtpUtil.addBaseParamsLocation(location);
                        LogMgr.e("Permissions:   location:" + location.toString());
                    }

                    @Override
                    public void onLocationFailed(int errorCode) {
                    }
                });
                LogMgr.e("Permissions: true");
            } else {
                QaApplication.getLocationUtil().removevCacheLocation();
                LogMgr.e("Permissions: falses");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndOperateToOpenPush() {
        // currentTimeMillis / 1000 is whole seconds, so it is compared in seconds; for example
        // 6,999 ms gives 6, which exceeds a stored 5.
        if (System.currentTimeMillis() / 1000 > QaApplication.getCommonPrefs().getOpenPushNextTime()) {
            QaApplication.getCommonPrefs().openOpenPushPop();
        }
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code. REQ_SETTING_PERMISSION runs the permission check
        // again.
        if (requestCode == REQ_SETTING_PERMISSION) {
            checkPermissions();
        } else if (requestCode == 1 && QyContractDialog.isAgree(this)) {
            initAndEnter(false);
            checkAndOperateToOpenPush();
            clearBadger();
        } else {
            finish();
        }
    }
}
