/*
 * Runs a single Weibo share in its own activity. The static share method checks that a Weibo
 * client is installed and starts the activity with text, link and image extras. onCreate sets up
 * the SDK from QyShareConfig, reads the extras and registers a WbShareHandler. It then builds the
 * message on a background thread and sends it. The Weibo client reports back through onNewIntent,
 * and each of the three result callbacks shows a toast and finishes, so one activity instance
 * serves exactly one share.
 */
package com.qy.qyshare.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.qy.qyshare.QyShareConfig;
import com.qy.qyshare.R;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 新浪微博分享
 */
public class WbShareActivity extends Activity implements WbShareCallback {

    /**
     * 分享类型
     */
    public final static String KEY_SHARE_TYPE = "key_share_type";

    /**
     * 跳转微博客户端分享
     */
    public final static int SHARE_CLIENT = 1;
    /**
     * 以微博应用作为第三方分享入口的分享
     */
    public final static int SHARE_ALL_IN_ONE = 2;

    /**
     * Created in onCreate and used again in onNewIntent to route the Weibo result to this
     * activity's callbacks.
     */
    private WbShareHandler shareHandler;

    private int mShareType = SHARE_CLIENT;

    /**
     * Holds the share text, not an Android Context; onCreate replaces these defaults with the
     * intent extras.
     */
    private String mContext = "";
    private String mLinkUrl = "";
    private String mImageUrl = "";

    private Oauth2AccessToken accessToken;

    /**
     * Returns silently when activity is null, and shows a toast without starting anything when no
     * Weibo client is present; the extra keys "text", "link" and "img" must match the ones
     * onCreate reads.
     */
    public static void share(Activity activity, String context, String linkUrl, String imageUrl) {
        if (activity == null) {
            return;
        }

        if (!DeviceUtil.hasSinaWeiboClient()) {
            ToastUtil.showToast("您还没有安装微博客户端，请安装后再分享");
            return;
        }

        Intent intent = new Intent(activity, WbShareActivity.class);
        intent.putExtra("text", context);
        intent.putExtra("link", linkUrl);
        intent.putExtra("img", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before the WbShareHandler below is created, so the handler works with the key,
        // redirect URL and scope already set in QyShareConfig.
        WbSdk.install(this, new AuthInfo(this, QyShareConfig.SNS_SINAWEIBO_KEY, QyShareConfig.SNS_SINAWEIBO_REDIRECT_URL, QyShareConfig.SNS_SINAWEIBO_SCOPE));

        mContext = getIntent().getStringExtra("text");
        mLinkUrl = getIntent().getStringExtra("link");
        mImageUrl = getIntent().getStringExtra("img");

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        // Blank text or image URL leaves that part out of the message; for example, text "hi" with
        // image "" sends only a TextObject.
        boolean hasText = !TextUtil.isEmptyTrim(mContext);
        boolean hasImg = !TextUtil.isEmptyTrim(mImageUrl);
        sendMessage(hasText, hasImg);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns its result as a new intent; doResultIntent turns it into one of
        // the onWbShare callbacks below.
        shareHandler.doResultIntent(intent, this);
    }

    /**
     * 转发微博
     */
    private void sendMessage(final boolean hasText, final boolean hasImage) {
        // A new thread is used so that the bitmap load in getImageObj happens off the main thread.
        new Thread() {
            @Override
            public void run() {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                if (hasText) {
                    weiboMessage.textObject = getTextObj();
                }
                if (hasImage) {
                    weiboMessage.imageObject = getImageObj();
                }

                // 通过客户端或微博应用发起微博分享
                shareHandler.shareMessage(weiboMessage, false);
            }
        }.start();
    }

    /**
     * 获取分享的文本
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = mContext;
        return textObject;
    }

    /**
     * 获取分享的图片
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(getThumbData(mImageUrl));
        return imageObject;
    }

    /**
     * 加载图片
     */
    private Bitmap getThumbData(String imageUrl) {
        // The URL string is parsed into a Uri, and the loaded Bitmap goes straight into the
        // ImageObject.
        return ImageUtil.loadBitmap(Uri.parse(imageUrl));
    }

    /**
     * Success, failure and cancel each end with finish(), which closes this activity once the
     * share is over.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast(R.string.qs_toast_share_succeed);
        finish();
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast(R.string.qs_toast_share_failed);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast("分享取消");
        finish();
    }
}
