/*
 * Wraps one WeChat open SDK handle, created on the application context and registered under the
 * configured app id, to push content to WeChat. It can send images and web links to a chat session
 * or the timeline, send mini program cards to a session, and launch a mini program. Image sends
 * build and send their request synchronously. Link and mini program sends first fetch a thumbnail
 * on the RxJava io scheduler, then build and send the request on the Android main thread. The
 * public methods are void and discard whatever sendReq returns.
 */
package com.qy.qyshare.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.LogMgr;
import com.qy.qyshare.QyShareConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发送给微信朋友
 */
public class ShareWeixinUtil {

    /**
     * Mini program page path templates. The {url} and {id} tokens are literal text, and nothing in
     * this class replaces them.
     */
    public static final String JN_PAGE_MINI_PROGRAM_PATH = "/pages/webview/webview?url={url}";
    public static final String JN_MINI_PROGRAM_PATH = "/pages/cover/cover?guideid={id}";


    /**
     * Lazily created shared instance. Together with wxapi it is the only state, and every share
     * goes through that one registered handle.
     */
    private static ShareWeixinUtil mWeixinUtil;
    private IWXAPI wxapi;

    /**
     * Only the first call's context matters, because it builds the instance. Later calls return
     * the same object whatever context they pass.
     */
    public static ShareWeixinUtil getInstance(Context context) {
        if (mWeixinUtil == null) {
            mWeixinUtil = new ShareWeixinUtil(context);
        }
        return mWeixinUtil;
    }

    /**
     * Passes the application context, so the SDK receives it rather than the caller's activity.
     * Registration happens here so it is done before any sendReq.
     */
    private ShareWeixinUtil(Context context) {
        wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), QyShareConfig.SNS_WX_APP_ID, true);
        wxapi.registerApp(QyShareConfig.SNS_WX_APP_ID);
    }

    public void sendWenxinImage2Session(Bitmap bitmap) {
        sendImage(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void sendWenxinImage2TimeLine(Bitmap bitmap) {
        sendImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * wxapi.getWXAppSupportAPI() >= 0x21020001
     *
     * @param bitmap
     * @param scene
     */
    private void sendImage(Bitmap bitmap, int scene) {

        // Below this SDK support level, or with no bitmap, the share is skipped without any signal
        // to the caller.
        if (wxapi.getWXAppSupportAPI() < 0x21020001) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is forced to a SNS_WX_THUMB_SIZE square, so a non-square image is
        // stretched rather than cropped. It must be made before the recycle below, because it
        // reads the source pixels.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, QyShareConfig.SNS_WX_THUMB_SIZE, QyShareConfig.SNS_WX_THUMB_SIZE, true);
        // Recycles the caller's bitmap, so the caller must not draw or reuse it after this call.
        bitmap.recycle();
        msg.thumbData = ImageUtil.bitmapToByteArray(thumbBmp, 100);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    public void sendWeixinSession(String title, String content, String url, String imgurl) {
        send(title, content, url, imgurl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * A non-empty miniProgramId selects a mini program card, with url kept as its fallback web
     * link. Otherwise this behaves exactly like the four-argument overload.
     */
    public void sendWeixinSession(String title, String content, String url, String imgurl,
                                  String miniProgramId, String miniProgramPath) {
        if (TextUtil.isNotEmpty(miniProgramId)) {
            sendWxMiniProgram2Session(miniProgramId, miniProgramPath, url, title, content, imgurl);
        } else {
            send(title, content, url, imgurl, SendMessageToWX.Req.WXSceneSession);
        }
    }

    /**
     * Uses content as both title and description. Note that the argument order (url first) differs
     * from sendWeixinSession.
     */
    public void send2WeixinTimeline(String url, String content, String imgurl) {
        send(content, content, url, imgurl, SendMessageToWX.Req.WXSceneTimeline);
    }


    /**
     * wxapi.getWXAppSupportAPI() >= 0x21020001
     *
     * @param title
     * @param content
     * @param url
     * @param imgurl
     * @param scene
     */
    private void send(final String title, final String content, final String url, String imgurl, final int scene) {
        if (wxapi.getWXAppSupportAPI() < 0x21020001) {
            return;
        }
        // 微信分享时，如果列表里也没有缩略图，则不能分享成功
        if (TextUtil.isEmpty(imgurl)) {
            imgurl = QyShareConfig.QYER_ICON_URL;
        }
        // Thumbnail download and scaling run on the io scheduler, and the bytes are handed to the
        // main thread where the request is built. This method therefore returns before anything is
        // sent. The parameters are final because the anonymous callbacks capture them.
        Observable.just(imgurl).subscribeOn(Schedulers.io()).
                map(new Func1<String, byte[]>() {
                    @Override
                    public byte[] call(String imageUrl) {
                        Bitmap bmp = ImageUtil.getScaleImageByDegree(ImageUtil.loadBitmap(imageUrl), QyShareConfig.SNS_WX_THUMB_SIZE);
                        byte[] data = ImageUtil.bitmapToByteArray(bmp, 100);
                        // Recycled only after its bytes have been extracted, and only if loading
                        // produced a bitmap.
                        if (bmp != null) {
                            bmp.recycle();
                        }
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] data) {
                        // 初始化一个WXWebpageObject对象，填写分享的网页链接
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title;
                        msg.description = content;
                        msg.thumbData = data;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Unlike the other requests, the transaction here is the bare millisecond
                        // count with no type prefix.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene;
                        wxapi.sendReq(req);
                    }
                }, new Action1<Throwable>() {
                    // Errors from loading the thumbnail or building the request arrive here and
                    // are dropped, so that share never happens.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Builds a request tag from the type followed by the current time in milliseconds, e.g. "img"
     * plus the digits. A null type yields only the digits, and two calls in the same millisecond
     * give the same tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 打开小程序
     *
     * @param wxId
     */
    public void openWxProgram(String wxId) {
        // Unlike the share methods, this launch is sent without the SDK support check.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxId; // 填小程序原始id
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }

    /**
     * 分享给微信小程序
     */
    private void sendWxMiniProgram2Session(final String miniProgramId, final String miniProgramPath,
                                           final String webPageUrl, final String title,
                                           final String content, String imageUrl) {
        // 微信分享时，如果列表里也没有缩略图，则不能分享成功
        if (TextUtil.isEmpty(imageUrl)) {
            imageUrl = QyShareConfig.QYER_ICON_URL;
        }
        Observable.just(imageUrl).subscribeOn(Schedulers.io()).
                map(new Func1<String, byte[]>() {
                    @Override
                    public byte[] call(String imageUrl) {
                        // The thumbnail is not scaled to SNS_WX_THUMB_SIZE here; it is compressed
                        // against a limit of 128 * 1024 = 131072 bytes. This path also skips the
                        // SDK support check that send performs.
                        return ImageUtil.compressBitmapToByteArray(ImageUtil.loadBitmap(imageUrl), 128 * 1024);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] data) {
                        WXMiniProgramObject miniProgram = new WXMiniProgramObject();

                        // The card type follows the logging debug flag: debug builds use type 2
                        // and all others use type 0.
                        if (LogMgr.isDebug()) {
                            // 体验版
                            miniProgram.miniprogramType = 2;
                        } else {
                            // 正式版
                            miniProgram.miniprogramType = 0;
                        }

                        // 兼容低版本的网页链接
                        miniProgram.webpageUrl = webPageUrl;
                        // 小程序原始id
                        miniProgram.userName = miniProgramId;
                        //小程序页面路径
                        miniProgram.path = miniProgramPath;

                        WXMediaMessage msg = new WXMediaMessage(miniProgram);
                        msg.title = title;                    // 小程序消息title
                        msg.description = content;               // 小程序消息desc
                        msg.thumbData = data;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // Mini program cards always go to a chat session; there is no timeline
                        // variant.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxapi.sendReq(req);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }


}
