/*
 * Shows a bottom sheet with a horizontal row of five share targets and, when one is tapped, sends
 * the supplied share data to that target and closes the sheet. onCreate builds the row from
 * getShareItems and routes each click to callbackItemClick. That method picks the target by the
 * item's icon resource id, logs an analytics event and asks the Bean2ShareInfo for the ShareInfo
 * of the matching share type. It then hands that ShareInfo to the Weixin helper, WbShareActivity
 * or the Tencent QQ SDK. Weixin sends and QQ message sends first check that the app's package is
 * installed and only show a toast when it is not.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class PostSuccessShareDialog extends JBottomSheetDialog {
    /**
     * Source of the per-target share data; when it is null, callbackItemClick returns before
     * dismiss, so a tap leaves the sheet open and sends nothing.
     */
    private Bean2ShareInfo         mShareInfo;
    /**
     * Kept as an Activity because sendToQQMSG, sendToQQZone, WbShareActivity.share and
     * ShareWeixinUtil.getInstance are all given this Activity rather than the dialog's Context.
     */
    private Activity               mActivity;
    private RecyclerView           mRv;
    private PostSuccessShareAdapter mShareAdapter;

    public PostSuccessShareDialog(final Activity context, Bean2ShareInfo shareInfo) {
        super(context);
        mActivity = context;
        mShareInfo = shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and wired before setContentView, and the sheet container's
        // background is cleared after setContentView has placed the layout in the sheet, so only
        // the inflated layout's own background shows.
        final View       rootView       = inflateLayout( R.layout.view_post_success_share_dialog );
        mRv = (RecyclerView) rootView.findViewById(R.id.rv);
        // Horizontal, not reversed, so items appear left to right in the order getShareItems adds
        // them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager( layoutManager );
        mShareAdapter = new PostSuccessShareAdapter();
        // The adapter gets its list before it is attached to the RecyclerView, so the first layout
        // already shows all five items.
        mShareAdapter.setData(getShareItems());
        mRv.setAdapter( mShareAdapter );
        mShareAdapter.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem data) {
                callbackItemClick( data );
            }
        });
        setContentView(rootView);

        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        super.onCreate(savedInstanceState);
    }

    /**
     * The list order is the on-screen order, and each item's icon resource id is also the key
     * callbackItemClick switches on, so a new entry needs a matching case there or a tap on it
     * only dismisses the sheet.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> list = new ArrayList<ShareItem>();
        list.add( new ShareItem( R.drawable.ic_share_wechat, R.string.wechat));
        list.add(new ShareItem( R.drawable.ic_share_wechat_moments, R.string.wechat_moments));
        list.add(new ShareItem( R.drawable.ic_share_weibo, R.string.weibo));
        list.add(new ShareItem( R.drawable.ic_share_qq, R.string.qq));
        list.add(new ShareItem( R.drawable.ic_share_qq_zone, R.string.qq_zone));
        return list;
    }

    private void callbackItemClick(ShareItem itemData) {
        if (mShareInfo == null) {
            return;
        }
        // The icon id selects both the analytics event and the ShareType. For example, a tap on
        // the third item (ic_share_weibo) fetches the WEIBO ShareInfo and passes its content, url
        // and image to WbShareActivity.share.
        switch (itemData.mIconResId) {
            case R.drawable.ic_share_wechat:
                UmengAgent.onEvent(mActivity, "share_wechat");
                ShareInfo shareInfoWX = mShareInfo.getShareInfo(QaShareDialog.ShareType.WEIXIN_SESSION);
                // If the package is missing, checkWeixinApp shows a toast and nothing is sent, but
                // the sheet is still dismissed below.
                if (checkWeixinApp()) {
                    // An empty title is replaced by the app name; the mini program id and path are
                    // passed through as they are.
                    ShareWeixinUtil.getInstance(mActivity).
                            sendWeixinSession(TextUtil.isEmpty(shareInfoWX.getTitle()) ? ResLoader.getStringById(R.string.app_name) :
                                    shareInfoWX.getTitle(),
                                    shareInfoWX.getContent(), shareInfoWX.getUrl(), shareInfoWX.getImageUri(),
                                    shareInfoWX.getMiniProgramId(), shareInfoWX.getMiniProgramPath());
                }
                break;
            case R.drawable.ic_share_wechat_moments:
                UmengAgent.onEvent(mActivity, "share_wechatCircle");
                ShareInfo shareInfoWXT = mShareInfo.getShareInfo(QaShareDialog.ShareType.WEIXIN_TIMELINE);
                if (checkWeixinApp()) {
                    // The timeline send takes only url, content and image, so the ShareInfo's
                    // title is not used here.
                    ShareWeixinUtil.getInstance(mActivity).send2WeixinTimeline(shareInfoWXT.getUrl(),
                            shareInfoWXT.getContent(), shareInfoWXT.getImageUri());
                }
                break;
            case R.drawable.ic_share_weibo:
                UmengAgent.onEvent(mActivity, "share_weibo");
                ShareInfo shareInfoWB = mShareInfo.getShareInfo(QaShareDialog.ShareType.WEIBO);
                WbShareActivity.share(mActivity, shareInfoWB.getContent(), shareInfoWB.getUrl(), shareInfoWB.getImageUri());

                break;
            case R.drawable.ic_share_qq:
                UmengAgent.onEvent(mActivity, "share_QQ");
                ShareInfo shareInfoQQ = mShareInfo.getShareInfo(QaShareDialog.ShareType.QQ);
                sendToQQMSG(mActivity, shareInfoQQ);
                break;
            case R.drawable.ic_share_qq_zone:
                UmengAgent.onEvent(mActivity, "share_QQ");
                ShareInfo shareInfoQZ = mShareInfo.getShareInfo(QaShareDialog.ShareType.QQ_ZONE);
                sendToQQZone(mActivity, shareInfoQZ);
                break;
            default:
                break;
        }
        // Runs after every tap that reaches the switch, including unknown items and failed install
        // checks.
        dismiss();
    }

    /**
     * Builds a default-type QQ share Bundle with target url, title, image url and summary. An
     * empty title falls back to the app name, and an empty image falls back to a fixed icon url.
     * Returns without sending when checkQQApp fails.
     */
    private static void sendToQQMSG(Activity content, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }
        Bundle mQQParams = new Bundle();
        mQQParams.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mQQParams.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
        mQQParams.putString(QQShare.SHARE_TO_QQ_TITLE, TextUtil.isEmpty(shareInfo.getTitle())?ResLoader.getStringById(R.string.app_name): shareInfo.getTitle());
        mQQParams.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, TextUtil.isEmpty(shareInfo.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" : shareInfo.getImageUri());
        mQQParams.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getContent());
        // A Tencent instance is created for each share with the app id, and a new QQListener
        // receives the result.
        Tencent.createInstance("YOUR_QQ_APP_ID", content).shareToQQ(content, mQQParams, new QQListener());
    }

    /**
     * Uses the same url, title and summary keys as sendToQQMSG, but supplies the image under the
     * Qzone image key.
     */
    private static void sendToQQZone(Activity content, ShareInfo shareInfo) {
        Bundle mQQParams = new Bundle();
        mQQParams.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        mQQParams.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareInfo.getUrl());
        mQQParams.putString(QQShare.SHARE_TO_QQ_TITLE, TextUtil.isEmpty(shareInfo.getTitle())?ResLoader.getStringById(R.string.app_name): shareInfo.getTitle());
        mQQParams.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getContent());
        ArrayList<String> pics = new ArrayList<String>();
        // The Qzone key takes a list of image urls; a single entry is added, either the ShareInfo
        // image or the fixed icon url when that image is empty.
        pics.add(TextUtil.isEmpty(shareInfo.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" :shareInfo.getImageUri());
        mQQParams.putStringArrayList(QzoneShare.SHARE_TO_QZONE_KEY_IMAGE_URL, pics);
        Tencent.createInstance("YOUR_QQ_APP_ID", content).shareToQzone(content, mQQParams, new QQListener());
    }

    private static void copyUrl(Activity content, ShareInfo shareInfo) {
        ClipboardManager mClipboard = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClip = ClipData.newRawUri("URL", Uri.parse(shareInfo.getUrl()));
        mClipboard.setPrimaryClip(mClip);
        ToastUtil.showToast(R.string.toast_share_copy_finish);
    }

    /**
     * Ignores cancel and success results; an error is only logged, and only when LogMgr reports a
     * debug build.
     */
    private static class QQListener implements IUiListener {

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object arg0) {
        }

        @Override
        public void onError(UiError arg0) {
            if ( LogMgr.isDebug() ) {
                LogMgr.i("onError:", "code:" + arg0.errorCode + ", msg:"
                        + arg0.errorMessage + ", detail:" + arg0.errorDetail);
            }
        }

    }

    /**
     * Returns true when the package com.tencent.mm is installed; otherwise it shows the
     * toast_share_weixin text and returns false.
     */
    private static boolean checkWeixinApp() {
        if (DeviceUtil.hasApp("com.tencent.mm")) {
            return true;
        } else {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
            return false;
        }
    }

    /**
     * Same check as checkWeixinApp for the package com.tencent.mobileqq, with the toast_share_qq
     * text on failure.
     */
    public static boolean checkQQApp() {
        if (DeviceUtil.hasApp("com.tencent.mobileqq")) {
            return true;
        } else {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_qq));
            return false;
        }
    }
}
