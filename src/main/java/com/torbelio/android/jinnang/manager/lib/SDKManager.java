/*
 * Starts the app's SDKs in one pass. The HTTP layer comes first, with the client credentials as
 * default parameters and HttpUrlConnectionProxy::open as its connection opener. Then come
 * analytics, the module configs, the order service, the auth hooks, census and app updates, and
 * last a listener for failed status codes. The sInited flag, read and set under the class lock,
 * makes every later call return at once.
 */
package com.torbelio.android.jinnang.manager.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.deviceinfomanager.netlog.logengine.NetLogUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.rentalor.util.LogMgr;
import com.torbelio.analytics.Analytics;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.setting.FeedBackActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.config.OrderLoginHelper;
import com.torbelio.android.jinnang.config.OrderPayCallback;
import com.torbelio.android.jinnang.config.QyerHotelModuleConfig;
import com.torbelio.android.jinnang.config.QyerModuleConfig;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.UserForbinUtil;
import com.torbelio.android.jinnang.window.AtyContainer;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.OrderServiceConfig;
import com.torbelio.census.QyerCensus;
import com.torbelio.library.qyappupdate.QyAppUpdateManager;

/**
 * Starts the app's SDKs, once the user has agreed to the privacy terms (the splash screen calls
 * {@link #init()}); later calls change nothing.
 */
public class SDKManager {

	/** The status the server answers for an account that must bind a phone first. */
	private static final int STATUS_NEED_BIND_PHONE = 2469999;

	/**
	 * Set before any SDK starts, so a step that throws leaves it true and no later call retries
	 * the rest.
	 */
	private static boolean sInited;

	public static synchronized void init() {
		if (sInited) {
			return;
		}
		sInited = true;
		Application application = QaApplication.getApplication();
		JoyHttp.initialize(application, LogMgr.isDebug());
		QyerReqFactory.setDefaultParam("client_id", AuthInfoConfig.getInstance().CLIENT_ID);
		QyerReqFactory.setDefaultParam("client_secret", AuthInfoConfig.getInstance().CLIENT_SECRET);
		NetLogUtil.init(application);
		// A method reference, so JoyHttp calls HttpUrlConnectionProxy.open each time it uses this
		// opener.
		JoyHttp.setConnectionOpener(com.torbelio.android.jinnang.manager.http.HttpUrlConnectionProxy::open);
		Analytics.sharedInstance().init(application, HttpApi.URL_ANALYTICS_POST, DeviceCons.DEVICE_IMEI,
				DeviceCons.APP_CHANNEL_NAME);
		QyerModuleConfig.initGuideModule();
		QyerHotelModuleConfig.initHotelModule();
		OrderService.initial(new OrderServiceConfig(new OrderLoginHelper(), new OrderPayCallback()));
		// The auth module's links open in a web page without sharing, and its feedback entry opens
		// FeedBackActivity from the given activity.
		AuthInfoConfig.getInstance().urlListener = new AuthInfoConfig.UrlListener() {
			@Override
			public void onOpenUrl(Context context, String url) {
				SubjectDetailActivity.startActivityNoShare(context, url);
			}

			@Override
			public void onOpenFeedBack(Activity activity) {
				// 4: FeedBackActivity.START_FROM_AUTH
				FeedBackActivity.startActivityForSetting(activity, 4);
			}
		};
		QyerCensus.init(application);
		QyAppUpdateManager.initialize(application, LogMgr.isDebug(), 24);
		QyerJsonListener.setOnFailedCodeListener(new QyerJsonListener.OnFailedCodeListener() {
			@Override
			public void onFailedCode(int statusCode, String msg) {
				// Only the bind-phone status is acted on, handed to UserForbinUtil with
				// AtyContainer's top activity; all other failed codes are ignored here.
				if (statusCode == STATUS_NEED_BIND_PHONE) {
					Activity activity = AtyContainer.getInstance().getTopActivity();
					UserForbinUtil.handleUserForFailLogin(statusCode, activity);
				}
			}
		});
	}
}
