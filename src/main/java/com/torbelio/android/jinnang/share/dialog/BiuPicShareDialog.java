/*
 * Full-screen dialog that shows a post's long picture over a blurred backdrop, with a horizontal
 * row of share targets. onCreate builds the views: it picks BiuTogetherLongPicView or
 * BiuLongPicView from the post, centres that card in the container and blurs an image of the post
 * into the backdrop. A tap on a target goes through callbackItemClick, which composites the
 * backdrop and card into one bitmap with getBitmap. The bitmap is then saved to the gallery,
 * written to a file for the QQ and Weibo paths, or handed to the WeChat helper. mShareInfo
 * supplies the per-platform text and URL, and without it taps do nothing.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.Consts;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.post.PostSuccessShareAdapter;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class BiuPicShareDialog extends Dialog implements Consts, UmengEvent {
    private RecyclerView mRv;
    private RelativeLayout container;
    private FrameLayout bgContainer;
    private View closeButton;
    private FrescoImageView ivImage;
    private Activity mActivity;
    private Bean2ShareInfo mShareInfo;
    private final UgcDetail mUgcDetail;
    private BiuBaseLongPicView biuLongPicView;
    private PostSuccessShareAdapter mShareAdapter;

    public BiuPicShareDialog(Activity context, Bean2ShareInfo shareInfo, UgcDetail ugcDetail) {
        super(context);
        this.mActivity = context;
        this.mShareInfo = shareInfo;
        mUgcDetail = ugcDetail;
    }

    /**
     * requestFeature has to run before setContentView, or the window throws. The transparent
     * background and match-parent size are applied after the content is set, so the dialog fills
     * the screen with no frame of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.inflate(getContext(), R.layout.view_biu_pic_share_dialog);
        initView(view);
        initListener();

        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        container = (RelativeLayout) view.findViewById(R.id.container);
        bgContainer = (FrameLayout) view.findViewById(R.id.bgContainer);
        closeButton = view.findViewById(R.id.closeButton);
        ivImage = (FrescoImageView) view.findViewById(R.id.backImage);
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mShareAdapter = new PostSuccessShareAdapter();
        // callbackItemClick dispatches on each item's icon resource id, so these items must be set
        // before the click listener is wired.
        mShareAdapter.setData(getShareItems());
        mRv.setAdapter(mShareAdapter);

        // Both card classes are BiuBaseLongPicView, so getBitmap can render either one through
        // generateBitmap.
        if (mUgcDetail.isTogether()) {
            biuLongPicView = new BiuTogetherLongPicView(getContext(), mUgcDetail);
        } else {
            biuLongPicView = new BiuLongPicView(getContext(), mUgcDetail);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(biuLongPicView, params);
        // The backdrop uses the first image for types "1" and "2" and the cover for type "3".
        // Those two types need a non-empty img_info, or get(0) throws. Any other type gets no
        // blurred backdrop.
        if ("1".equals(mUgcDetail.getType()) || "2".equals(mUgcDetail.getType())) {
            if ("2".equals(mUgcDetail.getType())) {
                BiuLongPicView.showUrlBlur(ivImage, mUgcDetail.getImg_info().get(0).getUrl(), 10, 10);
            } else {
                BiuLongPicView.showUrlBlur(ivImage, mUgcDetail.getImg_info().get(0).getUrl(), 10, 10);
            }
        } else if ("3".equals(mUgcDetail.getType())) {
            BiuLongPicView.showUrlBlur(ivImage, mUgcDetail.getCover(), 10, 10);
        }
    }


    private void initListener() {
        // Every tapped item is routed to callbackItemClick; the position and view are not used.
        mShareAdapter.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem item) {
                callbackItemClick(item);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Items are matched in callbackItemClick by icon resource id, so each icon here must stay
     * distinct and equal the case label it is handled by.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> shareItems = new ArrayList<ShareItem>();
        // 1.保存图到本地
        ShareItem saveBitmap = new ShareItem(R.drawable.ic_share_save_bitmap, R.string.share_save_bitmap);
        shareItems.add(saveBitmap);
        // 2.微信好友
        ShareItem weixinSession = new ShareItem(R.drawable.ic_share_wechat, R.string.wechat);
        shareItems.add(weixinSession);
        // 3.微信朋友圈
        ShareItem weixinTimline = new ShareItem(R.drawable.ic_share_wechat_moments, R.string.wechat_moments);
        shareItems.add(weixinTimline);
        // 4.微博
        ShareItem wbSina = new ShareItem(R.drawable.ic_share_weibo, R.string.weibo);
        shareItems.add(wbSina);
        // 5.QQ好友
        ShareItem qq = new ShareItem(R.drawable.ic_share_qq, R.string.qq);
        shareItems.add(qq);
        // 6.QQ空间
        ShareItem qqSpace = new ShareItem(R.drawable.ic_share_qq_zone, R.string.qq_zone);
        shareItems.add(qqSpace);
        return shareItems;
    }

    private void callbackItemClick(ShareItem shareItem) {
        // Without share info, taps are ignored and the dialog stays open.
        if (mShareInfo == null) {
            return;
        }
        // The bitmap is built once, before the switch, for every target. A rendering failure
        // therefore stops all of them with a toast, and the dialog stays open.
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            ToastUtil.showToast("图片生成失败");
            return;
        }


        switch (shareItem.mIconResId) {
            case R.drawable.ic_share_save_bitmap:
                BiuLongPicView.saveToGallery(mActivity, bitmap);
                break;
            case R.drawable.ic_share_qq: {
                UmengAgent.onEvent(mActivity, "share_QQ");
                // The QQ and QQ Zone paths first write the bitmap to a file and pass its path as
                // the image. When that path is empty, the send methods fall back to a fixed icon
                // URL.
                ShareInfo shareInfo = mShareInfo.getShareInfo(QaShareDialog.ShareType.QQ);
                String tempFilePath = BiuLongPicView.saveBitmap(getContext(), bitmap);
                shareInfo.setImageUri(tempFilePath);
                sendToQQMSG(mActivity, shareInfo);
            }
            break;
            case R.drawable.ic_share_qq_zone: {//直接发
                UmengAgent.onEvent(mActivity, "share_QQ");
                ShareInfo shareInfo = mShareInfo.getShareInfo(QaShareDialog.ShareType.QQ_ZONE);
                String tempFilePath = BiuLongPicView.saveBitmap(getContext(), bitmap);
                shareInfo.setImageUri(tempFilePath);
                sendToQQZone(mActivity, shareInfo);
            }
            break;
            case R.drawable.ic_share_weibo: // --微博
            {
                UmengAgent.onEvent(mActivity, "share_weibo");
                ShareInfo shareInfo = mShareInfo.getShareInfo(QaShareDialog.ShareType.WEIBO);
                String tempFilePath = BiuLongPicView.saveBitmap(getContext(), bitmap);
                // Weibo is skipped when no file path comes back, yet the dialog still closes
                // below.
                if (tempFilePath != null && !tempFilePath.isEmpty()) {
                    WbShareActivity.share(mActivity, shareInfo.getContent(), shareInfo.getUrl(), tempFilePath);
                }
            }
            break;
            case R.drawable.ic_share_wechat: // 2.微信好友
            {
                UmengAgent.onEvent(mActivity, "share_wechat");
                mShareInfo.getShareInfo(QaShareDialog.ShareType.WEIXIN_SESSION);
                // WeChat receives the bitmap directly, so no file is written on this path.
                // checkWeixinApp shows its own toast when the app is missing.
                if (checkWeixinApp()) {
                    ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2Session(bitmap);
                }
            }
            break;
            case R.drawable.ic_share_wechat_moments: // 3.微信朋友圈
            {
                UmengAgent.onEvent(mActivity, "share_wechatCircle");
                mShareInfo.getShareInfo(QaShareDialog.ShareType.WEIXIN_TIMELINE);
                if (checkWeixinApp()) {
                    ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2TimeLine(bitmap);
                }
            }
            break;

            default:
                break;
        }
        // Runs after every target, including when the target app is missing or the Weibo file
        // could not be written.
        dismiss();
    }


    /**
     * Composites the card over the backdrop with a 60px frame on every side. For example, a
     * 600x1000 card gives a 720x1120 result: the backdrop is stretched across the whole of it and
     * the card is drawn at (60,60)-(660,1060). Exceptions are caught, and one raised before
     * createBitmap leaves the result null.
     */
    private Bitmap getBitmap() {
        Bitmap result = null;
        try {
            Bitmap contentBitmap = biuLongPicView.generateBitmap();
            Bitmap bgBitmap = BiuLongPicView.getBitmapFromView(bgContainer);
            result = Bitmap.createBitmap(contentBitmap.getWidth() + 120, contentBitmap.getHeight() + 120, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            //bg
            Rect to1 = new Rect();
            to1.left = 0;
            to1.right = contentBitmap.getWidth() + 120;
            to1.top = 0;
            to1.bottom = contentBitmap.getHeight() + 120;
            canvas.drawBitmap(bgBitmap, null, to1, null);
            //content
            Rect to = new Rect();
            to.left = 60;
            to.right = contentBitmap.getWidth() + 60;
            to.top = 60;
            to.bottom = contentBitmap.getHeight() + 60;
            canvas.drawBitmap(contentBitmap, null, to, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Sends an image-type share that carries the local image path, the target URL and the summary.
     * The app name is used as the title when the share title is empty. The call returns early when
     * the app is missing, in which case checkQQApp has already shown a toast.
     */
    private static void sendToQQMSG(final Activity activity, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
        params.putString(QQShare.SHARE_TO_QQ_TITLE, TextUtil.isEmpty(shareInfo.getTitle()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, TextUtil.isEmpty(shareInfo.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" : shareInfo.getImageUri());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getContent());
        Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new QQListener());
    }

    /**
     * The same image-type share as sendToQQMSG, but it carries only the image and the extension
     * flag, with no title, URL or summary.
     */
    private static void sendToQQZone(final Activity activity, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, TextUtil.isEmpty(shareInfo.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" : shareInfo.getImageUri());
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x01);  //分享时自动打开分享到QZone的对话框。
        Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new QQListener());
    }

    @SuppressWarnings("unused")
    private static void copyUrl(Activity activity, ShareInfo shareInfo) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newRawUri("URL", Uri.parse(shareInfo.getUrl()));
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast(R.string.toast_share_copy_finish);
    }

    /**
     * Both app checks show a hint toast when the package is not installed, so callers only need to
     * return on false.
     */
    private static boolean checkWeixinApp() {
        if (!DeviceUtil.hasApp("com.tencent.mm")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
            return false;
        }
        return true;
    }

    public static boolean checkQQApp() {
        if (!DeviceUtil.hasApp("com.tencent.mobileqq")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_qq));
            return false;
        }
        return true;
    }

    /**
     * Completion and cancel are ignored. Errors are logged with their code, message and detail,
     * but only in debug builds.
     */
    private static class QQListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError uiError) {
            if (LogMgr.isDebug()) {
                LogMgr.i("onError:", "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            }
        }
    }


}
