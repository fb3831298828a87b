/*
 * Shows a full-screen dialog with a long share picture of a hotel and a horizontal row of share
 * targets below it. onCreate builds the views: it adds a HotelLongPicView for the hotel and stay
 * dates to the centre container and blurs the hotel's first picture into the background image.
 * Tapping a target runs callbackItemClick. It composes one bitmap from the background and the long
 * picture, then saves it to the gallery or sends it to WeChat, Weibo or QQ. The dialog dismisses
 * itself once the chosen action has been started.
 */
package com.torbelio.android.hotel.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LayoutInflater;
import com.qy.qyshare.QyShareConfig;
import com.qy.qyshare.activity.WbShareActivity;
import com.qy.qyshare.bean.Bean2ShareInfo;
import com.qy.qyshare.bean.ShareInfo;
import com.qy.qyshare.util.ResLoader;
import com.qy.qyshare.util.ShareType;
import com.qy.qyshare.util.ShareWeixinUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class HotelPicShareDialog extends Dialog {

    /**
     * Kept as the activity passed to the share SDKs, gallery saving and analytics events, which
     * need an activity rather than the dialog's context.
     */
    private FragmentActivity mActivity;
    /**
     * Built once from the hotel and dates; each target asks it for a ShareInfo of its own
     * ShareType.
     */
    private Bean2ShareInfo mShareInfo;
    private String checkIn;
    private String checkOut;
    private HotelDetailBasicInfo hotelSubItem;
    private RecyclerView mRv;
    private RelativeLayout container;
    private FrameLayout bgContainer;
    private View closeButton;
    private FrescoImage ivImage;
    private HotelShareAdapter mShareAdapter;
    /**
     * Created in initView, so getBitmap is only valid after onCreate has run.
     */
    private BaseLongSharePicView biuLongPicView;

    public HotelPicShareDialog(FragmentActivity activity, String checkIn, String checkOut, HotelDetailBasicInfo hotelDetailBasicInfo) {
        super(activity);
        mActivity = activity;
        mShareInfo = new Hotel2ShareInfo(hotelDetailBasicInfo, checkIn, checkOut);
        hotelSubItem = hotelDetailBasicInfo;
        this.checkIn=checkIn;
        this.checkOut=checkOut;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before setContentView or the window throws, so the title is
        // removed first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View contentView = LayoutInflater.inflate(getContext(), R.layout.qh_view_pic_share_dialog);
        initView(contentView);
        initListener();
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizing the window after setContentView makes the transparent dialog cover the whole
        // screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onCreate(savedInstanceState);
    }

    private void initView(View contentView) {
         mRv = contentView.findViewById(R.id.rv);
         container = contentView.findViewById(R.id.container);
         bgContainer = contentView.findViewById(R.id.bgContainer);
         closeButton = contentView.findViewById(R.id.closeButton);
         ivImage = contentView.findViewById(R.id.backImage);
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mShareAdapter = new HotelShareAdapter();
        // The adapter's item order is the on-screen order of targets, left to right.
        mShareAdapter.setData(getShareItems());
        mRv.setAdapter(mShareAdapter);

        biuLongPicView = new HotelLongPicView(getContext(), hotelSubItem, checkIn, checkOut);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(biuLongPicView,layoutParams);

        // The blur is applied only when the hotel has at least one picture; otherwise the
        // background image is left unset.
        if (CollectionUtil.size(hotelSubItem.getPic_list()) >0){
            HotelLongPicView.showUrlBlur(ivImage, hotelSubItem.getPic_list().get(0), 10, 10);
        }
    }

    private void initListener() {

        mShareAdapter.setOnItemClickListener(new OnItemClickListener<ShareItem>() {

            @Override
            public void onItemClick(int position, View childView, ShareItem shareItem) {
                callbackItemClick(shareItem);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Each item's icon resource ID doubles as its action key in callbackItemClick, so icons must
     * stay distinct across items; with a duplicate, the earlier branch there would handle both.
     */
    public List<ShareItem> getShareItems() {
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(R.drawable.qh_ic_share_save_bitmap, R.string.qh_share_save_bitmap));
        items.add(new ShareItem(R.drawable.ic_share_wechat, R.string.wechat));
        items.add(new ShareItem(R.drawable.ic_share_wechat_moments, R.string.wechat_moments));
        items.add(new ShareItem(R.drawable.ic_share_weibo, R.string.weibo));
        items.add(new ShareItem(R.drawable.ic_share_qq, R.string.qq));
        items.add(new ShareItem(R.drawable.ic_share_qq_zone, R.string.qq_zone));
        return items;
    }

    /**
     * Returns early, leaving the dialog open, when there is no share info or the bitmap could not
     * be built. Every other path, including a missing WeChat or QQ app or an empty Weibo path,
     * reaches dismiss.
     */
    private void callbackItemClick(ShareItem shareItem) {

        if (mShareInfo == null) {
            return;
        }

        // The bitmap is rendered on every tap, before the target is known, so even saving to the
        // gallery pays for the full composition.
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            ToastUtil.showToast("图片生成失败");
            return;
        }

        // Branches compare the tapped item's icon resource ID against the IDs used in
        // getShareItems.
        if (shareItem.mIconResId == R.drawable.qh_ic_share_save_bitmap) {
            // 保存图片
            HotelLongPicView.saveToGallery(mActivity, bitmap);
        } else if (shareItem.mIconResId == R.drawable.ic_share_wechat) {
            // 微信
            QyHotelConfig.getHotelUmeng().onEvent(mActivity, UmengHotelEvent.SHARE_WECHAT);
            mShareInfo.getShareInfo(ShareType.WEIXIN_SESSION);
            // When WeChat is missing, checkWeixinApp shows its toast and nothing is sent, but the
            // analytics event above has already been logged.
            if (checkWeixinApp()) {
                ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2Session(bitmap);
            }
        } else if (shareItem.mIconResId == R.drawable.ic_share_wechat_moments) {
            // 微信朋友圈
            QyHotelConfig.getHotelUmeng().onEvent(mActivity, UmengHotelEvent.SHARE_WECHAT_CIRCLE);
            mShareInfo.getShareInfo(ShareType.WEIXIN_TIMELINE);
            if (checkWeixinApp()) {
                ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2TimeLine(bitmap);
            }
        } else if (shareItem.mIconResId == R.drawable.ic_share_qq) {
            // QQ好友
            QyHotelConfig.getHotelUmeng().onEvent(mActivity, UmengHotelEvent.SHARE_QQ);
            ShareInfo shareInfo = mShareInfo.getShareInfo(ShareType.QQ);
            //先保存图片到手机，再把图片地址传分享接口
            shareInfo.setImageUri(HotelLongPicView.saveBitmap(getContext(), bitmap));
            sendToQQMSG(mActivity, shareInfo);
        } else if (shareItem.mIconResId == R.drawable.ic_share_qq_zone) {
            // QQ空间
            QyHotelConfig.getHotelUmeng().onEvent(mActivity, UmengHotelEvent.SHARE_QQ);
            ShareInfo shareInfo = mShareInfo.getShareInfo(ShareType.QQ_ZONE);
            //先保存图片到手机，再把图片地址传分享接口
            shareInfo.setImageUri(HotelLongPicView.saveBitmap(getContext(), bitmap));
            sendToQQZone(mActivity, shareInfo);
        }else if (shareItem.mIconResId == R.drawable.ic_share_weibo) {
            // 微博
            QyHotelConfig.getHotelUmeng().onEvent(mActivity, UmengHotelEvent.SHARE_WEIBO);
            ShareInfo shareInfo = mShareInfo.getShareInfo(ShareType.WEIBO);
            //先保存图片到手机，再把图片地址传分享接口
            String picUrl=HotelLongPicView.saveBitmap(getContext(), bitmap);
            // Weibo is opened only when the bitmap was written to storage and a non-empty path
            // came back; the share text and link come from the WEIBO ShareInfo.
            if(picUrl!=null&&!picUrl.isEmpty()){
                WbShareActivity.share(mActivity,shareInfo.getContent(),shareInfo.getUrl(), picUrl);
            }
        }

        dismiss();
    }

    /**
     * The long picture is framed by a 60 px border on every side. For a 400x800 picture the result
     * is 520x920, with the background view's snapshot stretched over all of it and the picture
     * drawn into the rectangle from (60,60) to (460,860).
     */
    private Bitmap getBitmap(){
        Bitmap shareBitmap= null;
        try{
            Bitmap imageBitmap = biuLongPicView.generateBitmap();
            Bitmap imageBGBitmap = HotelLongPicView.getBitmapFromView(bgContainer);
            shareBitmap = Bitmap.createBitmap(imageBitmap.getWidth() + 2*60, imageBitmap.getHeight() + 2*60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);
            canvas.drawBitmap(imageBGBitmap, null, new Rect(0, 0, imageBitmap.getWidth() + 2*60, imageBitmap.getHeight() + 2*60), null);
            canvas.drawBitmap(imageBitmap, null, new Rect(60, 60, imageBitmap.getWidth() + 60, imageBitmap.getHeight() + 60), null);

        }catch (Exception e){
            e.printStackTrace();
        }
        return shareBitmap;
    }

    /**
     * Returns silently after a toast when QQ is not installed. The title falls back to the app
     * name and the image to the shared icon URL when the ShareInfo leaves them empty.
     */
    private static void sendToQQMSG(Activity activity, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("targetUrl", shareInfo.getUrl());
        params.putString("title", TextUtil.isEmpty(shareInfo.getTitle()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle());
        params.putString("imageLocalUrl", TextUtil.isEmpty(shareInfo.getImageUri()) ? QyShareConfig.QYER_ICON_URL : shareInfo.getImageUri());
        params.putString("summary", shareInfo.getContent());
        // A Tencent instance is created per share, keyed by the configured QQ app ID and bound to
        // the calling activity.
        Tencent tencent = Tencent.createInstance(QyShareConfig.SNS_QQ_APP_ID, activity);
        tencent.shareToQQ(activity, params, new QQListener());
    }

    private static void sendToQQZone(Activity activity, ShareInfo shareInfo) {
        if (!checkQQApp()) {
            return;
        }
        // Unlike the QQ message path, only the local image and the cflag are sent, with no title,
        // link or summary.
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", TextUtil.isEmpty(shareInfo.getImageUri()) ? QyShareConfig.QYER_ICON_URL : shareInfo.getImageUri());
        // 分享后自动打开QQ空间
        params.putInt("cflag", 1);
        Tencent tencent = Tencent.createInstance(QyShareConfig.SNS_QQ_APP_ID, activity);
        tencent.shareToQQ(activity, params, new QQListener());
    }

    /**
     * Puts the share link on the clipboard as a raw URI clip labelled "URL" and confirms with a
     * toast.
     */
    private static void copyUrl(Activity activity, ShareInfo shareInfo) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("URL", Uri.parse(shareInfo.getUrl())));
        ToastUtil.showToast(R.string.toast_share_copy_finish);
    }

    /**
     * Completion and cancel are ignored; only errors are logged, and only in debug builds, with
     * the SDK's code, message and detail.
     */
    private static class QQListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            if (LogMgr.isDebug()) {
                LogMgr.i("onError:", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Checks by package name that WeChat is installed, showing a toast when it is not.
     */
    private static boolean checkWeixinApp() {
        if (!DeviceUtil.hasApp("com.tencent.mm")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.qs_toast_share_weixin));
            return false;
        }
        return true;
    }

    /**
     * Same check for the QQ package, used by both QQ paths before any Bundle is built.
     */
    public static boolean checkQQApp() {
        if (!DeviceUtil.hasApp("com.tencent.mobileqq")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.qs_toast_share_qq));
            return false;
        }
        return true;
    }

}
