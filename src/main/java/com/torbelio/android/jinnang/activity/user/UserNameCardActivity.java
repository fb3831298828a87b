/*
 * Shows a user's card from a UserProfile passed in the intent: avatar, name, four counters and a
 * QR code of the link built by QaUrlUtil.wrapUserBiuUrl. A share dialog opens as soon as the
 * content is built. Picking an item hides the toolbar, captures svRoot as a bitmap and hands it to
 * QaShareDialog in one of three ways: with the item's default share type, as QQ zone, or, for save
 * to album, after a storage permission check. Tapping llRoot brings back both the toolbar and the
 * dialog.
 */
package com.torbelio.android.jinnang.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.ViewUtil;
import com.google.zxing.WriterException;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.qrcode.encode.CodeCreator;
import com.torbelio.android.jinnang.share.beanutil.Image2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.dialog.HorizontalShareDialog;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户名片
 */

public class UserNameCardActivity extends BaseUiActivity {

    /**
     * Passes the profile as a parcelable and also passes its user id separately under "id".
     */
    public static void startActivity(Activity activity, UserProfile userProfile) {
        Intent intent = new Intent();
        intent.setClass(activity, UserNameCardActivity.class);
        intent.putExtra("userProfile", userProfile);
        intent.putExtra("id", userProfile.getUser_id());
        activity.startActivity(intent);
    }

    @BindView(R.id.ivAvatar)
    FrescoImage ivAvatar;
    @BindView(R.id.tvUserName)
    QaTextView tvUserName;
    @BindView(R.id.tvZanNum)
    TextView tvZanNum;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvFans)
    TextView tvFans;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.ivQRCode)
    FrescoImage ivQRCode;

    private UserProfile mUserProfile;
    private boolean hasStoragePermission = false;
    private QaAlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_namecard);
    }

    @Override
    protected void initData() {
        super.initData();

        // The profile is cast only when present; initContentView then reads it field by field.
        Parcelable parcelable = getIntent().getParcelableExtra("userProfile");
        if (parcelable != null) {
            mUserProfile = (UserProfile) parcelable;
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);

        // The four counter views share one typeface from QaFontsUtil.
        tvZanNum.setTypeface(QaFontsUtil.getInstance(this).getDinTypeface());
        tvFollow.setTypeface(QaFontsUtil.getInstance(this).getDinTypeface());
        tvFans.setTypeface(QaFontsUtil.getInstance(this).getDinTypeface());
        tvCity.setTypeface(QaFontsUtil.getInstance(this).getDinTypeface());

        ivAvatar.setImageURI(mUserProfile.getAvatar());
        tvUserName.setText(mUserProfile.getUsername());
        tvZanNum.setText(mUserProfile.getStaticdata());
        tvFollow.setText(mUserProfile.getFollow());
        tvFans.setText(mUserProfile.getFans());
        tvCity.setText(mUserProfile.getCountries());

        // getQRCodeFromURL returns null when encoding fails, in which case ivQRCode receives a
        // null bitmap.
        Bitmap QRCode = getQRCodeFromURL(QaUrlUtil.wrapUserBiuUrl(mUserProfile.getUser_id()));
        ivQRCode.setImageBitmap(QRCode);

        // initShareDialog already shows the dialog once, so it appears as soon as the page opens.
        final HorizontalShareDialog shareDialog = initShareDialog();

        // Restores the toolbar hidden by onShareItemClick, and reopens the dialog only if it is
        // not already showing.
        findViewById(R.id.llRoot).setOnClickListener(view -> {
            if (!getToolbar().isShown()) {
                ViewUtil.showView(getToolbar());
            }
            if (shareDialog != null && !shareDialog.isShowing()) {
                shareDialog.show();
            }
        });
    }

    private HorizontalShareDialog initShareDialog() {

        final HorizontalShareDialog shareDialog = new HorizontalShareDialog(this, R.layout.item_share_horizontal, true);

        List<ShareItem> watermarkItemList = new ArrayList<>();
        // The save item goes first and is recognised later by its name resource id, not by its
        // position.
        watermarkItemList.add(new ShareItem(R.drawable.ic_share_save_bitmap, R.string.share_save_album));


        // After this call the list holds seven items: save, WeChat, Moments, Weibo, QQ, QQ zone
        // and more.
        initShareItems(watermarkItemList);

        shareDialog.setData(watermarkItemList);
        shareDialog.setOnItemClickListener((position, view, item) -> onShareItemClick(shareDialog, position, view, item));
        shareDialog.show();

        return shareDialog;
    }

    private void initShareItems(List<ShareItem> watermarkItemList) {
        watermarkItemList.add(new ShareItem(ShareItem.DEFAULT.WECHAT));
        watermarkItemList.add(new ShareItem(ShareItem.DEFAULT.WECHAT_MOMENTS));
        watermarkItemList.add(new ShareItem(ShareItem.DEFAULT.WEIBO));
        watermarkItemList.add(new ShareItem(ShareItem.DEFAULT.QQ));
        // Built from plain resources; onShareItemClick matches it through R.string.qq_zone when
        // its mDefault is null.
        watermarkItemList.add(new ShareItem(R.drawable.ic_share_qq_zone, R.string.qq_zone));
        watermarkItemList.add(new ShareItem(ShareItem.DEFAULT.MORE));

    }

    /**
     * Only the read permission is checked. If it is already granted, the image is saved at once;
     * if it is revoked, a toast asks the user to grant it. Otherwise an explanation dialog stays
     * up while both read and write permissions are requested.
     */
    private void checkPermissions(Bitmap scrollBitmap) {
        RxPermissions rxPermissions = new RxPermissions(UserNameCardActivity.this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            QaShareDialog.share(UserNameCardActivity.this, QaShareDialog.ShareType.SAVE_IMAGE, new Image2ShareInfo(scrollBitmap));
        } else if (rxPermissions.isRevoked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showToast(R.string.toast_please_grant_permissons);
        } else {
            mAlertDialog = QaDialogUtil.getAlertDialog(UserNameCardActivity.this, getString(R.string.tips_permission_picture), "");
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();

            // RxPermissions emits true only when every requested permission is granted, so a
            // denied write permission also ends in the toast. The dialog is dismissed on either
            // answer.
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(Boolean granted) {
                            mAlertDialog.dismiss();
                            if (granted) {
                                QaShareDialog.share(UserNameCardActivity.this, QaShareDialog.ShareType.SAVE_IMAGE, new Image2ShareInfo(scrollBitmap));
                            } else {
                                showToast(R.string.toast_please_grant_permissons);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                    });
        }
    }

    /**
     * The toolbar is hidden before the capture so it does not appear in the image. Returns true
     * only for items with a default share type; save and QQ zone fall through to false.
     */
    private boolean onShareItemClick(HorizontalShareDialog shareDialog, int position, View view, ShareItem item) {
        ViewUtil.hideView(getToolbar());
        // Captures svRoot into a 32-bit ARGB bitmap.
        Bitmap scrollBitmap = ScreenUtil.shotScrollView((ScrollView) findViewById(R.id.svRoot), Bitmap.Config.ARGB_8888);

        shareDialog.dismiss();

        if (item.mDefault != null) {
            QaShareDialog.share(UserNameCardActivity.this, item.mDefault, new Image2ShareInfo(scrollBitmap));
            return true;
        } else if (item.mNameResId == R.string.share_save_album) {
            checkPermissions(scrollBitmap);
        } else if (item.mNameResId == R.string.qq_zone) {
            QaShareDialog.share(UserNameCardActivity.this, QaShareDialog.ShareType.QQ_ZONE, new Image2ShareInfo(scrollBitmap));
        }
        return false;
    }

    /**
     * The QR image is 127 dp square, converted to pixels; a WriterException is printed and null is
     * returned.
     */
    private Bitmap getQRCodeFromURL(String url) {
        Bitmap QRCode = null;
        try {
            QRCode = CodeCreator.createQRCode(url,DensityUtil.dip2px(127), DensityUtil.dip2px(127));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return QRCode;
    }
}
