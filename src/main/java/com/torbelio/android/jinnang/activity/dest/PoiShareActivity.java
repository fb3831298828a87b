/*
 * Shows a shareable card for one place comment: a recycler list of header, text and photos plus a
 * QR code, all inside a scroll view that is captured as a bitmap when the user picks a share
 * target. The comment and place name arrive as intent extras written by startActivity, while the
 * signed-in user's profile is requested through getRequest and its author info is pushed into the
 * adapter by invalidateContent. Once views are bound, the share sheet is built and opened after
 * storage permissions are granted; cancelling it or pressing back closes the screen. Each sheet
 * position maps to save, two WeChat targets, Weibo or the system chooser.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.PoiShareAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.dest.PoiCommentPhoto;
import com.torbelio.android.jinnang.bean.dest.poi.PoiCommentData;
import com.torbelio.android.jinnang.bean.dest.poi.PoiCommentPhotoData;
import com.torbelio.android.jinnang.bean.dest.poi.PoiShareHeaderData;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.qrcode.encode.CodeCreator;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareSystemUtil;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.ixletro.share.JoyShare;
import com.torbelio.android.lib.util.UmengAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PoiShareActivity extends BaseHttpUiActivity<UserProfile> {

    /**
     * Share sheet created in initJoyShare; the click listener, cancel listener and permission
     * callback all use it, so initJoyShare must run before them.
     */
    private JoyShare mShareDialog;

    @BindView(R.id.rootView)
    NestedScrollView mRootView;
    @BindView(R.id.rvPoiShare)
    RecyclerView     mRvPoiShare;
    @BindView(R.id.ivShareCode)
    ImageView        mIvShareCode;

    private PoiCommentItem mPoiCommentItem;
    private String         mPlaceName;
    /**
     * Holds this activity so the anonymous listeners below can pass it as a context.
     */
    private PoiShareActivity mActivity;
    private UserProfile      mUserProfile;
    private PoiShareAdapter  mAdapter;

    /**
     * Extra keys shared by startActivity, which writes them, and initData, which reads them;
     * changing one side alone loses the data.
     */
    private final static String POI_COMMENT_ITEM = "poiCommentItem";
    private final static String PLACE_NAME       = "placeName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_share_layout);
        mActivity = this;
        isContentDisplayed = true;
        // The profile is requested only for a signed-in user, since getRequest sends that user's
        // id and token; otherwise the adapter never gets author info.
        if (QaApplication.getUserManager().isLogin()) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        // Either extra may be absent; a null item makes convertPoiInfo2List return an empty list.
        mPoiCommentItem = (PoiCommentItem) getIntent().getSerializableExtra(POI_COMMENT_ITEM);
        mPlaceName = getIntent().getStringExtra(PLACE_NAME);
        mAdapter = new PoiShareAdapter(this);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleMiddleView("分享给好友");
        addTitleLeftView(R.drawable.ic_close_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleBgColorResource(R.color.transparent);
        setStatusBarColorResource(R.color.black);
    }

    @Override
    protected void initContentView() {
        // Binding must come first because every later step in this method touches the bound views.
        ButterKnife.bind(this);
        mRvPoiShare.setLayoutManager(new LinearLayoutManager(this));
        mRvPoiShare.setNestedScrollingEnabled(false);
        // Relies on initData having already read the extras and created the adapter.
        mAdapter.setData(convertPoiInfo2List(mPoiCommentItem));
        mRvPoiShare.setAdapter(mAdapter);

        // A failed encode yields null, which leaves the code image empty rather than stopping the
        // screen.
        mIvShareCode.setImageBitmap(getQrCodefromURL("https://app.travelguide.example/guide/?campaign=app_screen_shot"));

        initJoyShare();
        initListener();
        setShareItemClickListener();
        // The screen exists only to host the sheet, so cancelling the sheet closes the activity.
        mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // Runs last so the sheet is opened only after all its listeners are in place.
        checkPermissions();

    }

    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // With several permissions requested at once, RxPermissions emits one Boolean that is true
        // only when all are granted; positions 0, 3 and 4 write the screenshot to storage.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On denial the sheet stays hidden; tapping the share area later asks
                        // again through shareRootLayoutClickEvent.
                        if (aBoolean) {
                            mShareDialog.show();
                        } else {
                            ToastUtil.show(R.string.toast_please_grant_permissons);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initListener() {
        mRootView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            // Running total of vertical deltas, so it tracks the current offset: scrolling down
            // 300 px then up 200 px leaves 100.
            int scrolledDistance = 0;

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrolledDistance += (scrollY - oldScrollY);
                // Compared against the toolbar height: with a 150 px toolbar, an offset of 300
                // shows the dark gradient and an offset of 100 returns the bar to transparent.
                if (scrolledDistance > getToolbarHeight()) {
                    setTitleBgDrawable(getResources().getDrawable(R.drawable.shape_bg_toolbar_gradient_black));
                } else {
                    setTitleBgColorResource(R.color.transparent);
                }

            }
        });
    }

    /**
     * Builds the adapter rows in display order: one header holding the whole item and place name,
     * an optional text row, then one row per photo; content plus three photos gives five rows, and
     * no content and no photos gives just the header.
     */
    private List convertPoiInfo2List(PoiCommentItem poiCommentItem) {
        List list = new ArrayList<>();
        if (poiCommentItem == null) return list;

        PoiShareHeaderData shareHeaderData = new PoiShareHeaderData();
        shareHeaderData.setPoiComment(poiCommentItem);
        shareHeaderData.setPlaceName(mPlaceName);
        list.add(shareHeaderData);

        if (TextUtil.isNotEmpty(poiCommentItem.getContent())) {
            PoiCommentData poiCommentData = new PoiCommentData();
            poiCommentData.setComment(poiCommentItem.getContent());
            list.add(poiCommentData);
        }
        if (CollectionUtil.isNotEmpty(poiCommentItem.getPhotos())) {
            for (PoiCommentPhoto candidate : poiCommentItem.getPhotos()) {
                PoiCommentPhotoData poiCommentPhotoData = new PoiCommentPhotoData();
                poiCommentPhotoData.setPoiCommentPhoto(candidate);
                list.add(poiCommentPhotoData);
            }
        }
        return list;
    }

    private Bitmap getQrCodefromURL(String url) {
        Bitmap bm = null;
        if (url != null) {
            try {
                // Square code of 127dp on each side, converted to pixels for the current density.
                bm = CodeCreator.createQRCode(url, DensityUtil.dip2px(127), DensityUtil.dip2px(127));
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are printed and reported to analytics together with the URL, and null
                // is returned.
                UmengAgent.onException(this, "getQrCodefromURL:" + url + " " + e.getMessage());
            }
        }
        return bm;
    }

    private void initJoyShare() {
        mShareDialog = new JoyShare(this);
        // The order added here is the position order that setShareItemClickListener switches on;
        // reordering items means updating those cases.
        List<ShareItem> listShareItemData = new ArrayList<>();
        ShareItem itemSave = new ShareItem(R.drawable.ic_save_album, R.string.share_save_album);
        ShareItem itemWechat = new ShareItem(R.drawable.ic_share_wechat, R.string.wechat);
        ShareItem itemWechatMoments = new ShareItem(R.drawable.ic_share_wechat_moments, R.string.wechat_moments);
        ShareItem itemWeibo = new ShareItem(R.drawable.ic_share_weibo, R.string.weibo);
        ShareItem itemMore = new ShareItem(R.drawable.ic_share_more, R.string.more);
        listShareItemData.add(itemSave);
        listShareItemData.add(itemWechat);
        listShareItemData.add(itemWechatMoments);
        listShareItemData.add(itemWeibo);
        listShareItemData.add(itemMore);

        mShareDialog.setData(listShareItemData);
    }

    /**
     * Entry point for callers; the item travels as a Serializable extra and is read back with
     * getSerializableExtra in initData.
     */
    public static void startActivity(Activity context, PoiCommentItem poiCommentItem, String placeName) {
        Intent intent = new Intent();
        intent.setClass(context, PoiShareActivity.class);
        intent.putExtra(POI_COMMENT_ITEM, poiCommentItem);
        intent.putExtra(PLACE_NAME, placeName);
        context.startActivity(intent);
    }

    @Override
    protected boolean invalidateContent(UserProfile userProfile) {
        mUserProfile = userProfile;
        invalidateInfoViews(userProfile);
        return true;
    }

    private void invalidateInfoViews(UserProfile userProfile) {
        UserProfile.AuthorInfo authorInfo = userProfile.getAuthor_info();
        // Covers a profile arriving before initData has created the adapter.
        if (mAdapter != null) {
            mAdapter.refreshDataChanged(authorInfo);
        }
    }

    private void setShareItemClickListener() {

        mShareDialog.getAdapter().setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem itemData) {
                // positions follow the item order built in initJoyShare()
                Bitmap shareBitmap = ScreenUtil.shotNestedScrollView(mRootView);
                switch (position) {
                    case 0: {
                        QaImageUtil.saveBitmap(mActivity, shareBitmap);
                    }
                    break;
                    case 1: {
                        sendToWX(position, shareBitmap);
                    }
                    break;
                    case 2: {
                        sendToWX(position, shareBitmap);
                    }
                    break;
                    case 3: {
                        // Weibo takes a saved file path rather than the bitmap, with empty title
                        // and text.
                        String path = QaImageUtil.saveBitmap(mActivity, shareBitmap);
                        WbShareActivity.share(mActivity,"","",path);
                    }
                        break;
                    case 4: {
                        String path = QaImageUtil.saveBitmap(mActivity, shareBitmap);
                        if (TextUtil.isNotEmpty(path)) {
                            // The saved path is parsed only to get its file path back;
                            // FileProvider then turns that file into a content Uri that the app
                            // picked in the chooser can read.
                            Uri originalUri = Uri.parse(path);
                            if(originalUri==null||originalUri.getPath()==null){
                                return;
                            }
                            Uri uriForFile = FileProvider.getUriForFile(mActivity,
                                    "com.torbelio.android.jinnang.fileprovider", new File(originalUri.getPath()));
                            ShareSystemUtil.showSystemShare(mActivity, uriForFile, getString(R.string.pls_chose));
                        }
                    }
                    default:
                        break;
                }
                // Each handled tap closes the sheet after its share action.
                mShareDialog.dismiss();
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void sendToWX(int position, Bitmap shareBitmap) {
        boolean installWeixin = checkWeixinApp();
        if (installWeixin) {
            if (position == 1) {
                ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2Session(shareBitmap);
            } else if (position == 2) {
                ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2TimeLine(shareBitmap);
            }
        }
    }

    private static boolean checkWeixinApp() {
        // Checks by package name; when it is absent the user gets a toast and false is returned.
        boolean hasApp = DeviceUtil.hasApp("com.tencent.mm");
        if (!hasApp) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
        }
        return hasApp;
    }

    @OnClick(R.id.llShareRootLayout)
    public void shareRootLayoutClickEvent() {
        // Tapping the share area reopens the sheet through the permission check, but only when it
        // is not already showing.
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            checkPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the sheet before the activity finishes.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected Request<UserProfile> getRequest() {
        // The profile GET carries the signed-in user's id and token as parameters built by
        // UserHtpUtil.
        String userId = QaApplication.getUserManager().getUserId();
        String token = QaApplication.getUserManager().getUserToken();
        return QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, UserHtpUtil
                .getUserProfileWo(userId, token));
    }
}
