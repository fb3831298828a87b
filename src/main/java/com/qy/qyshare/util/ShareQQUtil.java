/*
 * Builds Tencent SDK parameter Bundles from a ShareInfo and sends them to QQ chat or Qzone. Both
 * send methods first call checkQQApp, which shows a toast and stops the share when QQ is not
 * installed. A non-null ShareInfo bitmap switches the request to the local-image form. An empty
 * imageUri or title is replaced by QyShareConfig.QYER_ICON_URL or the app name. Every request gets
 * a new QQListener, which only logs errors in debug builds, so callers get no result back.
 */
package com.qy.qyshare.util;

import android.app.Activity;
import android.os.Bundle;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.qy.qyshare.QyShareConfig;
import com.qy.qyshare.R;
import com.qy.qyshare.bean.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareQQUtil {

    public static void sendToQQZone(Activity activity, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }

        Bundle params = new Bundle();
        // Only whether a bitmap exists matters here; the picture sent is still identified by
        // imageUri.
        boolean hasLocalPic = shareInfo.getBitmap() != null;
        if (hasLocalPic) {
            /***纯图，分享后自动打开qq空间***/
            params.putInt("req_type", 5);
            // For example, an empty imageUri sends QYER_ICON_URL instead, the same fallback used
            // by the other paths in this class.
            params.putString("imageLocalUrl", TextUtil.isEmpty(shareInfo.getImageUri()) ? QyShareConfig.QYER_ICON_URL : shareInfo.getImageUri()); //图片URL
            params.putInt("cflag", 1);
            // This branch sends with shareToQQ plus the cflag entry, while the web branch below
            // uses shareToQzone.
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
            tencent.shareToQQ(activity, params, new QQListener());
        } else {
            /***网页***/
            params.putInt("req_type", 1);
            params.putString("targetUrl", shareInfo.getUrl());//这条分享消息被好友点击后的跳转URL。
            params.putString("title", TextUtil.isEmpty(shareInfo.getTitle()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle());//分享的标题
            params.putString("summary", shareInfo.getContent());//分享的消息摘要
            // Qzone takes the image as a list; here it always holds exactly one URL.
            ArrayList<String> imageUrls = new ArrayList<>(); //图片URL
            imageUrls.add(TextUtil.isEmpty(shareInfo.getImageUri()) ? QyShareConfig.QYER_ICON_URL : shareInfo.getImageUri());
            params.putStringArrayList("imageUrl", imageUrls);
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
            tencent.shareToQzone(activity, params, new QQListener());
        }
    }

    public static void sendToQQMSG(Activity activity, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }

        Bundle params = new Bundle();

        boolean hasLocalPic = shareInfo.getBitmap() != null;

        // 有本地图片时按纯图分享，否则按图文分享
        params.putInt("req_type", hasLocalPic ? 5 : 1);
        // The same bitmap flag picks the key: "imageLocalUrl" when a bitmap is set, "imageUrl"
        // otherwise, with the same icon fallback for an empty imageUri.
        params.putString(hasLocalPic ? "imageLocalUrl" : "imageUrl", TextUtil.isEmpty(shareInfo.getImageUri()) ? QyShareConfig.QYER_ICON_URL : shareInfo.getImageUri());//分享图片的URL或者本地路径
        params.putString("targetUrl", shareInfo.getUrl()); //这条分享消息被好友点击后的跳转URL。
        params.putString("title", TextUtil.isEmpty(shareInfo.getTitle()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle()); //分享的标题
        params.putString("summary", shareInfo.getContent());//分享的消息摘要

        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        tencent.shareToQQ(activity, params, new QQListener());
    }

    /**
     * Public so callers can check for QQ before building a ShareInfo; it returns false after
     * showing the install toast.
     */
    public static boolean checkQQApp() {
        if (!DeviceUtil.hasApp("com.tencent.mobileqq")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.qs_toast_share_qq));
            return false;
        }
        return true;
    }

    /**
     * onComplete and onCancel do nothing, so a finished or cancelled QQ share leaves no trace.
     */
    private static class QQListener implements IUiListener {

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError uiError) {
            // Logging only runs when LogMgr reports a debug build.
            if (LogMgr.isDebug()) {
                LogMgr.i("onError:", "code:" + uiError.errorCode + ", msg:"
                        + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
