/*
 * Fetches the splash-screen home ad for SplashActivity and, for a usable ad, either opens
 * SplashAdActivity or only warms caches for a later launch. asyncData sends base parameters plus
 * the last known location and the screen size through a cache-and-refresh request and filters out
 * unusable ads. Each remaining result either goes to downloadImage, which calls cancelEnterMainMsg
 * and opens the ad after one second, or only triggers prefetching. asyncCookie separately sets
 * analytics user info for a logged-in user and syncs cookies once a login-cookie request ends,
 * whether it succeeds or fails.
 */
package com.torbelio.android.jinnang.view;

import android.net.Uri;
import android.os.Handler;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.baidu.location.BDLocation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.launcher.SplashActivity;
import com.torbelio.android.jinnang.activity.launcher.SplashAdActivity;
import com.torbelio.android.jinnang.bean.setting.HomeDeal;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.video.VideoDownloadManager;
import com.torbelio.android.jinnang.utils.CookieUtil;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class QaHomeDealAction {
	private SplashActivity mActivity;
	/**
	 * Created on the constructing thread, so the Runnable that downloadImage delays runs on that
	 * thread's looper.
	 */
	private Handler mHandler = new Handler();

	public QaHomeDealAction(SplashActivity activity) {
		mActivity = activity;
	}

	private void downloadImage(final HomeDeal deal) {
		// The isFinishing check is repeated inside the delayed Runnable because the activity may
		// finish during the one-second wait.
		if(!mActivity.isFinishing()){
			mActivity.cancelEnterMainMsg();
			if (!TextUtil.isEmpty(deal.getPhoto())) {
				// Loads the photo into the in-memory bitmap cache while the one-second delay runs;
				// an empty photo URL skips this.
				Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(Uri.parse(deal.getPhoto())), mActivity.getApplicationContext());
			}
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!mActivity.isFinishing()) {
                        String videoUrl = null;
                        if (deal.getIsvideoad() == 1) {
                            // 视频广告时传入视频地址
                            videoUrl = deal.getVideo_url();
                        }
						SplashAdActivity.startActivity(mActivity, mActivity.getIntent(), deal.getPhoto(), videoUrl, deal.getQyerBaseAd(), deal.getHold_time());
					}
				}
			}, 1000);
		}
	}

    public void asyncData() {
        Map<String, String> params = BaseHtpUtil.getBaseParams();

        BDLocation location = QaApplication.getLocationUtil().getLastLocation();
        // A latitude of exactly 0 counts as no fix, so lat and lon are both left out.
        if (location != null && location.getLatitude() != 0) {
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lon", String.valueOf(location.getLongitude()));
        }

        // 屏幕尺寸，格式为 宽x高
        final String screenSize = DeviceUtil.getScreenWidth() + "x" + DeviceUtil.getScreenHeight();
        // For a 1080 by 1920 screen this sends photo_size=1080x1920.
        params.put("photo_size", screenSize);
        final QyerRequest request = QyerReqFactory.newGet(BaseHtpUtil.URL_HOME_DEAL, HomeDeal.class, params);
        // Each HomeDeal that passes the filter reaches the subscriber, which uses
        // request.isFinalResponse() and request.hasCache() to choose between opening the ad now
        // and only prefetching.
        JoyHttp.getLauncher().launchCacheAndRefresh(request)
                .filter(new Func1<HomeDeal, Boolean>() {
                    @Override
                    public Boolean call(HomeDeal homeDeal) {

                        // Keeps a deal only if it is non-null, has a photo or a video URL, and a
                        // nonzero hold time; for example, a deal with an empty photo, a video URL
                        // and hold time 3 passes, while any deal with hold time 0 is dropped.
                        return !((homeDeal == null || (TextUtil.isEmpty(homeDeal.getPhoto()) && TextUtil.isEmpty(homeDeal.getVideo_url())) || homeDeal.getHold_time() == 0));
                    }
                })
                .subscribe(new Action1<HomeDeal>() {
            @Override
            public void call(HomeDeal deal) {
                // A non-final delivery opens the ad through downloadImage; a final delivery first
                // handles the video download, then opens the ad only if no cache existed before.
                if (request.isFinalResponse()) {
                    // 视频广告：仅在 WiFi 下预下载视频
                    if (deal.getIsvideoad() == 1) {
                        String videoUrl = deal.getVideo_url();
                        boolean isVideoDownload = VideoDownloadManager.getInstance().isVideoDownload(videoUrl);
                        if (!isVideoDownload && DeviceUtil.isWifiNetWork()) {
                            VideoDownloadManager.getInstance().downloadVideo(videoUrl, false, null);
                        }
                    }

                    // 已有缓存时只把新图片预取到磁盘缓存
                    if (request.hasCache()) {
                        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(deal.getPhoto())), mActivity);
                    } else {
                        downloadImage(deal);
                    }
                } else {
                    downloadImage(deal);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Errors are printed only in debug builds; no ad is opened on failure.
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs only when logged in. The cookies are synced whether the request succeeds or fails.
     */
    public void asyncCookie() {
        if (QaApplication.getUserManager().isLogin()) {
            // User id and name go to analytics before the request, so they are set whether or not
            // it succeeds.
            QyerAgent.setUserId(QaApplication.getUserManager().getUserId());
            QyerAgent.setUserName(QaApplication.getUserManager().getUserName());

            // Uses DealHtpUtil's order-status parameters; the response body is ignored, and only
            // the request's completion triggers the cookie sync.
            QyerRequest userStatusRequest = QyerReqFactory.newGet(HttpApi.URL_LOGIN_COOKIE, String.class, DealHtpUtil.getOrderStatusCntParams());
            JoyHttp.getLauncher().launchRefreshOnly(userStatusRequest).subscribe(new Action1<String>() {
                                                                                     @Override
                                                                                     public void call(String result) {
                                                                                         CookieUtil.synCookies(mActivity);
                                                                                     }
                                                                                 },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            CookieUtil.synCookies(mActivity);
                        }
                    });
        }
    }
}
