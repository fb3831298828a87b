/*
 * Registers the device with the guide API and stores the returned device token. createRequest
 * builds a signed POST carrying the app id, version, device id and a first-registration flag.
 * registerDevice sends it, saves the token, version code and first-launch state on success, and
 * can then sync the logged-in user's token. The single-argument registerDevice decides from stored
 * preferences whether a request is needed, while forceRegisterDevice always sends one marked as a
 * first registration.
 */
package com.torbelio.android.guide.launcher;

import com.ixletro.http.JoyHttp;
import com.ixletro.utils.AppUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ParamsUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.QyGuideConfig;
import com.torbelio.android.guide.base.http.BaseHttpService;
import com.torbelio.android.guide.base.http.GuideReqFactory;
import com.torbelio.android.guide.base.http.GuideRequest;
import com.torbelio.android.guide.bean.launcher.DeviceToken;
import com.torbelio.android.guide.bean.user.UserSyncToken;
import com.torbelio.android.guide.prefs.CommonPrefs;
import com.torbelio.android.guide.user.UserService;
import com.torbelio.android.guide.util.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 设备注册服务
 */

public class DeviceRegisterService extends BaseHttpService {

    @Inject
    public DeviceRegisterService() {
    }


    public GuideRequest<DeviceToken> createRequest(String cid, boolean isInitDevice) {
        String requestApi = "device/register";
        String appId = sAppContext.getPackageName();
        String appVersion = AppUtil.getVersionName(sAppContext);

        // ------------ request ------------
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("app_version", appVersion);
        params.put("device_id", cid);
        params.put("init", isInitDevice ? "1" : "0");// 是否第一次注册令牌，1表示是
        // ------------ header ------------
        final String LINE_SEPARATOR = sLineSeparator;
        String params2Str = ParamsUtil.createUrl(params);
        Map<String, String> header = new HashMap<>();
        // Sends the currently stored device token, which can be empty, since registerDevice(cid)
        // checks for that case.
        header.put("QYER-Token", getDeviceToken());

        String rawSignature = requestApi + LINE_SEPARATOR + params2Str;
        String sign = EncryptUtil.encode(rawSignature);
        header.put("QYER-Authorization", sign);


        return GuideReqFactory.newPost(guideApiUrl(requestApi), DeviceToken.class, params, header);
    }

    public void registerDevice(String cid, final boolean isInitDevice, final boolean needSyncUserToken) {
        JoyHttp.getLauncher().launchRefreshOnly(createRequest(cid, isInitDevice))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request stream completes, which is after the subscriber
                        // below has stored any token it received. An error ends the stream without
                        // reaching this step, so no user token sync happens then.
                        if (needSyncUserToken) {
                            QyGuideConfig.IUserLoginService userLoginService = QyGuideConfig.getLoginService();
                            // The sync is skipped when no login service is configured or no user
                            // is logged in.
                            if (userLoginService != null && userLoginService.isLogin()) {
                                new UserService().launchSyncTokenRequest(userLoginService.getUserId(), userLoginService.getAccessToken()).subscribe(new Action1<UserSyncToken>() {
                                    @Override
                                    public void call(UserSyncToken userSyncToken) {
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The sync result is ignored; failures are only printed
                                        // when LogMgr reports debug mode, and nothing is retried.
                                        if (LogMgr.isDebug()) {
                                            throwable.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                })
                .subscribe(new Action1<DeviceToken>() {
                    @Override
                    public void call(DeviceToken deviceToken) {
                        LogMgr.d("Device Register", "device token received");
                        // 关闭引导，以避免重复引导；
                        CommonPrefs.getInstance(sAppContext).turnOffFirstLaunchIfOn();
                        // 更新 Android 应用版本号；
                        CommonPrefs.getInstance(sAppContext).saveVersionCode(AppUtil.getVersionCode(sAppContext));
                        // 更新设备 token
                        CommonPrefs.getInstance(sAppContext).saveDeviceToken(deviceToken.getToken());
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

    public void registerDevice(String cid, final boolean isInitDevice) {
        registerDevice(cid, isInitDevice, false);
    }

    public void registerDevice(String cid) {
        // Example: a stored version code of 0 with a current code of 12 counts as a first install,
        // so the request carries init "1" and a user token sync follows. A stored code of 12 with
        // a current code of 12 and a saved token sends nothing.
        int versionCode = AppUtil.getVersionCode(sAppContext);
        String deviceToken = getDeviceToken();
        // 初次安装
        boolean isInitDevice = CommonPrefs.getInstance(sAppContext).getVersionCode() <= 0;
        // 是否升级
        boolean isUpgradeVersion = CommonPrefs.getInstance(sAppContext).isVersionCodeLessThan(versionCode);

        // A missing token alone still triggers a request, but without user sync, because
        // needSyncUserToken is true only on a first install or an upgrade.
        if (TextUtil.isEmpty(deviceToken) || isInitDevice || isUpgradeVersion) {
            registerDevice(cid, isInitDevice, isInitDevice || isUpgradeVersion);
        }
    }

    public void forceRegisterDevice(String cid) {
        // Always marks the request as a first registration and asks for a user token sync,
        // whatever the stored state.
        registerDevice(cid, true, true);
    }
}
