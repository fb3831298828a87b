/*
 * Builds a shareable card for a city impression comment: the blurred city picture as background,
 * the commenter's avatar, name and text, a QR code, and the current user's country and city counts
 * from the HTTP profile request. Intent extras are read by getIntentData before setData uses them,
 * and initJoyShare must run before setShareItemClickListener and checkPermissions, since both use
 * mShareDialog. Picking a share option turns mScrollView into a bitmap and saves or sends it
 * according to its position in the dialog. Edited comment text returns as a CityImpressionEvent,
 * which needs the EventBus registration made in onCreate and released in onDestroy.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.WriterException;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityImpressionEvent;
import com.torbelio.android.jinnang.bean.dest.CommentBean;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.qrcode.encode.CodeCreator;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareSystemUtil;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.utils.processor.BlurPostprocessor;
import com.ixletro.share.JoyShare;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享给好友界面
 */
public class CityDetailShareActivity extends BaseHttpUiActivity<UserProfile>  {
    /**
     * The view fields below are filled by ButterKnife.bind in initContentView and set back to null
     * by the binding's unbind, so no method may touch them before initContentView runs.
     */
    @BindView(R.id.ivWindowBackground)
    FrescoImageView mIvWindowBackground;
    @BindView(R.id.fivShareImage)
    FrescoImageView mFivShareImage;
    @BindView(R.id.fivUserIcon)
    FrescoImageView mFivUserIcon;
    @BindView(R.id.ivAuthenticationType)
    ImageView       mIvAuthenticationType;
    @BindView(R.id.tvUserName)
    TextView        mTvUserName;
    @BindView(R.id.tvCountryCount)
    TextView        mTvCountryCount;
    @BindView(R.id.tvCityCount)
    TextView        mTvCityCount;
    @BindView(R.id.tvDest)
    TextView        mTvDest;
    @BindView(R.id.tvContent)
    TextView        mTvContent;
    @BindView(R.id.ivShareCode)
    ImageView       mIvShareCode;
    /**
     * The content of this scroll view is what gets shared, and its scroll offset also drives the
     * title bar background in initListener.
     */
    @BindView(R.id.scroll_view)
    ScrollView      mScrollView;
    /**
     * The root layout reopens the share dialog on tap, and its background is replaced by the
     * blurred city picture in blurShareBitmapProcess.
     */
    @BindView(R.id.llShareRootLayout)
    LinearLayout    mLinearLayout;

    /**
     * Keys inside the "cityDetal" bundle that getIntentData reads, so callers of startActivity
     * must store the city data under these names.
     */
    public static final String CITY_PICTURE = "city_pic";
    public static final String CITY_CNNAME  = "city_cnname";
    public static final String CITY_ENNAME  = "city_enname";
    public static final String CITY_ID      = "city_id";

    private UserProfile     mUserProfile;
    /**
     * Created in initJoyShare, so it is null until initContentView runs, which is why the click
     * and close handlers check it for null.
     */
    private JoyShare     mShareDialog;
    private CommentBean     mCommentBean;
    private String          mPicUrl;
    private String          mCityCnName;
    private String          mCityEnName;
    private String          mCityId;

    /**
     * Runs only while the dialog exists and is hidden, and goes through the storage permission
     * request again before showing it.
     */
    @OnClick(R.id.llShareRootLayout)
    public void shareRootLayoutClickEvent() {
        if (mShareDialog != null && !mShareDialog.isShowing()) {
            checkPermissions();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_detail_share);
        // This registration lets onEvent receive edited comments, and it must be balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        isContentDisplayed = true;
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleMiddleView("分享给好友");
        // The dialog is dismissed before finish() so its window is not left attached to an
        // activity that is going away.
        addTitleLeftView(R.drawable.ic_close_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
                finish();
            }
        });
        addTitleRightView("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareEditClickEvent();
            }
        });
        // The title starts transparent, and the scroll listener switches it to the gradient once
        // the content has moved past the toolbar height.
        setTitleBgColorResource(R.color.transparent);
        setStatusBarColorResource(R.color.black);
    }

    /**
     * The order matters: bind views, read extras, fill views from those extras, then build the
     * dialog before its adapter gets a listener and before the permission check shows it.
     */
    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        getIntentData();
        setData();
        initJoyShare();
        initListener();
        setShareItemClickListener();
        checkPermissions();
    }

    private void initListener() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener()
        {
            // This sums the scroll deltas, so it tracks how far the view has moved from its start.
            // For example, scrolling 0→150 and then 150→100 gives 100. With a 120 px toolbar the
            // gradient appears at 150 and the title turns transparent again at 100.
            int scrolledDistance = 0;
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrolledDistance = scrolledDistance + (scrollY - oldScrollY);
                if (scrolledDistance > getToolbarHeight()) {
                    setTitleBgDrawable(getResources().getDrawable(R.drawable.shape_bg_toolbar_gradient_black));
                } else {
                    setTitleBgColorResource(R.color.transparent);
                }
            }
        });
    }

    /**
     * Asks for storage read and write access, because the share options save the bitmap to a file.
     * The dialog is shown only when the result is true, and errors are ignored.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // mShareDialog is non-null here because initContentView calls initJoyShare
                    // before checkPermissions.
                    mShareDialog.show();
                }else{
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

    /**
     * The click position maps to the item order built in initJoyShare. Each click saves or sends
     * the bitmap first and then closes the dialog.
     */
    private void setShareItemClickListener() {
        mShareDialog.getAdapter().setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem data) {
                doShareSaveBitmap(position);
                mShareDialog.dismiss();
            }
        });
    }

    /**
     * Takes a bitmap of mScrollView and branches on the dialog position: 0 save, 1 chat session, 2
     * timeline, 3 Weibo, 4 system share.
     */
    private void doShareSaveBitmap(int position) {
        final Bitmap bitmap = ScreenUtil.shotScrollView(mScrollView);
        switch (position) {
        case 0:
            // Position 0 only saves the image, and the returned path is not used.
            QaImageUtil.saveBitmap(this, bitmap);
            break;
        case 1:
        case 2:
            sendToWX(position, bitmap);
            break;
        case 3:
            String fileName = QaImageUtil.saveBitmap(this, bitmap);
            // Weibo sharing gets only the saved image path, with an empty title and empty text.
            WbShareActivity.share(this, "", "", fileName);
            break;
        case 4:
            String saveBitmapFileName = QaImageUtil.saveBitmap(this, bitmap);
            // saveBitmap returns a path string. When that string is empty nothing was saved, so
            // the system share sheet is skipped.
            if (TextUtil.isNotEmpty(saveBitmapFileName)) {
                Uri uri = Uri.parse(saveBitmapFileName);
                if(uri!=null&&uri.getPath()!=null) {
                    // FileProvider turns the file path into a content URI that other apps can
                    // read. The authority string must match the provider declared in the app
                    // manifest.
                    Uri fileProviderUri = FileProvider.getUriForFile(this, "com.torbelio.android.jinnang.fileprovider", new File(uri.getPath()));
                    ShareSystemUtil.showSystemShare(this, fileProviderUri, getString(R.string.pls_chose));
                }
            }
        }
    }

    private void sendToWX(int position, Bitmap bitmap) {
        // When the app is missing, checkWeixinApp shows a toast and nothing is sent.
        if (checkWeixinApp()) {
            if (position == 1) {
                ShareWeixinUtil.getInstance(this).sendWenxinImage2Session(bitmap);
            } else if (position == 2) {
                ShareWeixinUtil.getInstance(this).sendWenxinImage2TimeLine(bitmap);
            }
        }
    }

    /**
     * Returns false after a toast when the package is not installed, and true otherwise.
     */
    private static boolean checkWeixinApp() {
        if (!DeviceUtil.hasApp("com.tencent.mm")) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
            return false;
        }
        return true;
    }

    /**
     * Depends on getIntentData having set mPicUrl and mCommentBean. The share image height keeps
     * its aspect ratio at full screen width: 1080 / 1.5 gives 720.
     */
    public void setData() {
        blurShareBitmapProcess();
        int height = (int) ((float) (DeviceUtil.getScreenWidth()) / mFivShareImage.getAspectRatio());
        mFivShareImage.resize(mPicUrl, DeviceUtil.getScreenWidth(), height);
        // 生成二维码
        mIvShareCode.setImageBitmap(getQrCodefromURL("https://app.travel-guide.example/guide/?campaign=app_screen_shot"));
        mFivUserIcon.setImageURI(mCommentBean.getAvatar());
        mTvUserName.setText(mCommentBean.getUsername());
        mTvDest.setText(mCityCnName);
        mTvContent.setText(mCommentBean.getContent());
    }

    /**
     * URL生成二维码图
     */
    private Bitmap getQrCodefromURL(String url) {
        Bitmap bitmap = null;
        if (url == null) {
            return null;
        }
        try {
            // Draws a square code 127 dp on each side. A WriterException leaves the result null,
            // which leaves the image view empty.
            bitmap = CodeCreator.createQRCode(url, DensityUtil.dip2px(127), DensityUtil.dip2px(127));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 图片模糊处理
     */
    private void blurShareBitmapProcess() {
        // The post-processor hands the blurred bitmap to onCallbackBitmap, and that bitmap becomes
        // the root layout's background. The Fresco request itself is set on mIvWindowBackground.
        BlurPostprocessor blurPostprocessor = new BlurPostprocessor(this, 20);
        blurPostprocessor.setOnPaletteListener(new BlurPostprocessor.onPaletteListener() {
            @Override
            public void onCallbackBitmap(Bitmap bitmap) {
                // Logs the size in KB. For example, 4,194,304 bytes is logged as 4096.
                LogMgr.d("bitmap:" + (bitmap != null ? String.valueOf((bitmap.getByteCount() / 1024)) : "null"));
                if (bitmap != null) {
                    mLinearLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
            }
        });
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mPicUrl))
                .setPostprocessor(blurPostprocessor)
                .build();

        // Passing the old controller lets Fresco reuse it instead of building a new one from
        // scratch.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(mIvWindowBackground.getController())
                .build();
        mIvWindowBackground.setController(controller);
    }

    /**
     * 接收编辑后的印象内容并显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityImpressionEvent cityImpressionEvent) {
        // Replacing the displayed text means the next screenshot and the next edit both use the
        // edited comment.
        String comment = cityImpressionEvent.getComment();
        mTvContent.setText(comment);
    }

    /**
     * 编辑印象按钮点击事件
     */
    public void shareEditClickEvent() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        // Sends the text currently shown, so the editor starts from the latest edit rather than
        // the original comment. Updated text returns through onEvent.
        CityImpressionEditActivity.startActivityForResult(this, mCityId,
                mCommentBean.getId(), mTvContent.getText().toString(), 1001);
    }

    /**
     * The order in which items are added fixes the positions that doShareSaveBitmap switches on.
     * Reordering them changes what each button does.
     */
    private void initJoyShare() {
        mShareDialog = new JoyShare(this);
        List<ShareItem> datas = new ArrayList<>();
        ShareItem saveAlbum = new ShareItem(R.drawable.ic_save_album, R.string.share_save_album);
        ShareItem wechat = new ShareItem(R.drawable.ic_share_wechat, R.string.wechat);
        ShareItem wechatMoments = new ShareItem(R.drawable.ic_share_wechat_moments, R.string.wechat_moments);
        ShareItem weibo = new ShareItem(R.drawable.ic_share_weibo, R.string.weibo);
        ShareItem more = new ShareItem(R.drawable.ic_share_more, R.string.more);
        datas.add(saveAlbum);
        datas.add(wechat);
        datas.add(wechatMoments);
        datas.add(weibo);
        datas.add(more);
        mShareDialog.setData(datas);
    }

    @Override
    protected boolean invalidateContent(UserProfile result) {
        mUserProfile = result;
        invalidateInfoViews(result);
        return true;
    }

    private void invalidateInfoViews(UserProfile profile) {
        // Only the leading count digits get the number typeface and 19 dp size. For example, "12"
        // becomes "12个国家", with both spans covering indices 0 to 2.
        SpannableStringBuilder builder = new SpannableStringBuilder(profile.getCountries() + "个国家");
        builder.setSpan(QaFontsUtil.getInstance(this).getNumTypefaceSpan(), 0, profile.getCountries().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(19, true), 0, profile.getCountries().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds to any text already in this view, while the city count below uses setText
        // and replaces its text.
        mTvCountryCount.append(builder);

        SpannableStringBuilder cityBuilder = new SpannableStringBuilder(profile.getCities() + "个城市之一");
        cityBuilder.setSpan(QaFontsUtil.getInstance(this).getNumTypefaceSpan(), 0, profile.getCities().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cityBuilder.setSpan(new AbsoluteSizeSpan(19, true), 0, profile.getCities().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCityCount.setText(cityBuilder);

        UserProfile.AuthorInfo author_info = profile.getAuthor_info();
        // The badge is shown only for a non-empty type. Unknown types make the view visible
        // without setting a new image.
        if(author_info != null && TextUtil.isNotEmpty(author_info.getType())){
            ViewUtil.showView(mIvAuthenticationType);
            if ("member".equals(author_info.getType())){
                mIvAuthenticationType.setImageResource(R.drawable.ic_auth_personal_red);
            }else if ("company".equals(author_info.getType())){
                mIvAuthenticationType.setImageResource(R.drawable.ic_auth_enterprise_blue);
            }else if ("qyer".equals(author_info.getType())){
                mIvAuthenticationType.setImageResource(R.drawable.ic_official_certification);
            }
        }
    }


    @Override
    protected Request<UserProfile> getRequest() {
        // The profile request is built from the logged-in user's stored id and token.
        String userId = QaApplication.getUserManager().getUserId();
        String token = QaApplication.getUserManager().getUserToken();
        return QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, UserHtpUtil.getUserProfileWo(userId, token));
    }

    /**
     * Left empty, so this activity shows no loading indicator.
     */
    @Override
    public void showLoading() {
    }

    /**
     * Starts the activity only when the activity, the bean and a non-empty bundle are all given.
     * Otherwise the call quietly does nothing.
     */
    public static void startActivity(Activity activity, CommentBean bean, Bundle cityDetal) {
        Intent intent = new Intent(activity, CityDetailShareActivity.class);
        if(activity != null && bean != null && cityDetal != null && !cityDetal.isEmpty()) {
            intent.putExtra("commentBean", bean);
            intent.putExtra("cityDetal", cityDetal);
            activity.startActivity(intent);
        }
    }

    public void getIntentData() {
        Intent intent = getIntent();
        // Reads the extras stored by startActivity. If the bundle is absent, the city fields stay
        // null.
        mCommentBean = (CommentBean) intent.getSerializableExtra("commentBean");
        Bundle mBundle = intent.getBundleExtra("cityDetal");
        if(mBundle != null) {
            mPicUrl = mBundle.getString(CITY_PICTURE);
            mCityCnName = mBundle.getString(CITY_CNNAME);
            mCityEnName = mBundle.getString(CITY_ENNAME);
            mCityId = mBundle.getString(CITY_ID);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // After super.onBackPressed, the dialog is dismissed and finish() is called again so the
        // screen closes with no dialog left open.
        super.onBackPressed();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        finish();
    }
}
