/*
 * Screen for picking photos of a place and uploading them, reusing the comment-edit layout with
 * its text, rating and counter views hidden. Callers launch it with startActivity, passing the
 * place id, a cover image and two names as extras keyed by enum constant names. The title send
 * button is enabled only while UploadTaskView holds a photo. Tapping it checks login, shows a
 * progress dialog, uploads the picked photos through UploadTaskView, then posts the resulting
 * photo string with the user token. finish is overridden to ask for confirmation, and superFinish
 * is the only path here that really closes the screen and aborts the post request.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 *
 * @Title: PoiPhotoUploadActivity.java
 * @Package com.torbelio.android.jinnang.activity.dest
 * @Description: 上传照片
 */
public class PoiPhotoUploadActivity extends QyerActivity {

    private FrescoImageView mAivPhoto;
    private TextView mTvCnName;
    private TextView mTvEnName;
    private UploadTaskView mUploadTaskView;
    private ImageView mTitleBtnRight;
    private QyerRequest<PoiCommentItem> mUploadRequest;//上传照片
    private String mPoiId;
    private String mPoiPhoto;
    private String mPoiCnName;
    private String mPoiEnName;
    /**
     * Created on the first send and reused afterwards; dismissProgressDialog expects it to exist.
     */
    private QaBaseDialog mProgressDialog;
    /**
     * Cover image edge of 42dp converted to pixels, used for both width and height.
     */
    private int        size;
    /**
     * Confirmation dialog, created on the first finish call and reused afterwards.
     */
    private QaConfirmDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dest_poi_comment_edit);
        // Reads the extras and view fields, so initData and initContentView must already have
        // filled them by this point.
        setViewsValue();
    }

    @Override
    public void initData() {
        // Keys are the enum constants' names, the same ones startActivity writes.
        mPoiId = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_POI_ID.name());
        mPoiPhoto = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_PHOTO.name());
        mPoiCnName = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_CNNAME.name());
        mPoiEnName = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_STRING_ENNAME.name());
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.upload_photo);
        // The button is disabled in initContentView and re-enabled in onActivityResult, so this
        // must run before both.
        mTitleBtnRight = addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSendComment();
            }
        });
    }

    @Override
    protected void initContentView() {
        size= DensityUtil.dip2px(42f);
        mTvCnName = (TextView) findViewById(R.id.tvCnName);
        mTvEnName = (TextView) findViewById(R.id.tvEnName);
        mAivPhoto = (FrescoImageView) findViewById(R.id.aivPhoto);
        mUploadTaskView = (UploadTaskView) findViewById(R.id.uploadView);
        mUploadTaskView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
                // Opens the multi-photo picker with request code 101, passing the view's
                // getExtraCount value.
                PhotoAlbumPickActivity.startMultiPhotoPick(PoiPhotoUploadActivity.this, mUploadTaskView.getExtraCount(), 101);
            }

            @Override
            public void onPhotoClick(ArrayList<String> photoList, int currentItem) {
                // Opens the photo viewer with request code 102 on the tapped photo of the current
                // list.
                QaListPhotoViewActivity.startListPhotoViewActivity(PoiPhotoUploadActivity.this, photoList,currentItem,102);
            }
        });
        // The send button stays off until at least one photo has been picked.
        mTitleBtnRight.setEnabled(mUploadTaskView.hasPhoto());
        ViewUtil.goneView(findViewById(R.id.viewLineBottom));
        ViewUtil.goneView(findViewById(R.id.poi_comment_edit_et));
        ViewUtil.goneView(findViewById(R.id.ratingbar_comment_edit));
        ViewUtil.goneView(findViewById(R.id.tvNumTips));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both 101 and 102 arrive here; any result carrying "images" is passed with
        // its requestCode and the "delUrls" list to invalidate, and results without it leave the
        // photos unchanged.
        if (data != null && data.hasExtra("images")) {
            mUploadTaskView.invalidate(requestCode,
                    data.getStringArrayListExtra("images"),
                    data.getStringArrayListExtra("delUrls"), true);
            mTitleBtnRight.setEnabled(mUploadTaskView.hasPhoto());
        }
    }

    private void setViewsValue() {
        mAivPhoto.resize(mPoiPhoto,size,size);
        mTvCnName.setText(mPoiCnName);
        mTvEnName.setText(mPoiEnName);
    }
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            // The dialog's click handler aborts every running photo upload task and closes the
            // dialog.
            mProgressDialog = QaDialogUtil.getPublishLoadingDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    mUploadTaskView.abortAllTask();
                    dismissProgressDialog();
                }
            });
        }
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // Precondition: showProgressDialog must have run at least once, because that is where
        // mProgressDialog is created.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    private void checkAndSendComment() {
        // A logged-out user is sent to login and this send stops; sending again needs a new tap.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }
        if (!mUploadTaskView.hasPhoto()) {
            return;
        }
        showProgressDialog();

        // 发送七牛请求
        uploadAllToQiniu();
    }

    /**
     * On completion the combined photo string goes to sendPhotos with the dialog still showing; on
     * failure a toast is shown and the dialog closes.
     */
    private void uploadAllToQiniu() {
        mUploadTaskView.uploadPhoto(new UploadTask.OnUploadListenerImpl() {

            @Override
            public void onUploadCompleted(String photolist) {
                sendPhotos(photolist);
            }

            @Override
            public void onUploadPre() {
            }

            @Override
            public void onUploadFailed() {
                showToast(R.string.toast_common_send_failed);
                dismissProgressDialog();
            }

        });
    }

    private void sendPhotos(String imgUrls) {
        // The token is read at send time, after the login check in checkAndSendComment.
        String token = QaApplication.getUserManager().getUserToken();

        mUploadRequest = QyerReqFactory.newPost(HttpApi.URL_POI_UPLOAD_PHOTO, PoiCommentItem.class,
                DestPoiHtpUtil.getUploadPhoto(token, mPoiId, imgUrls), DestPoiHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(mUploadRequest).subscribe(new Action1<PoiCommentItem>() {
            @Override
            public void call(PoiCommentItem poiCommentItem) {
                // On success the screen closes through superFinish, so no cancel confirmation is
                // shown.
                dismissProgressDialog();
                showToast(R.string.toast_upload_success);
                superFinish();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyerror) {
                super.call(joyerror);
                // Cancel-caused errors show no toast; others show ErrorHelper's message, falling
                // back to the upload-failed string.
                if (joyerror.isCancelCaused()) {
                    return;
                }
                String tipString = ErrorHelper.getErrorType(PoiPhotoUploadActivity.this, joyerror, getResources().getString(R.string.toast_upload_failed));
                showToast(tipString);

            }
        });
    }

    /**
     * Every finish call, back presses included, shows the confirmation dialog instead of closing.
     */
    @Override
    public void finish() {
        // 显示取消窗口
        showCancelDialog();
    }

    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = QaDialogUtil.getConfirmDialog(this, R.string.upload_photo_cancel_confirm, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    cancelDialog.dismiss();
                    superFinish();
                }
            });
            // The cancel button reads "go on" and only dismisses the dialog; the confirm button
            // reads "cancel" and closes the screen.
            cancelDialog.setCancelText(R.string.upload_photo_cancel_btn_txt_goon);
            cancelDialog.setConfirmText(R.string.upload_photo_cancel_btn_txt_cancel);
        }
        // The cancel handler is set again on each show, so it always refers to the current
        // cancelDialog.
        cancelDialog.setOnCancelViewClickListener(new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View view) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    /**
     * Closes the screen first, then aborts mUploadRequest if a photo post was launched.
     */
    private void superFinish() {
        super.finish();
        JoyHttp.abort(mUploadRequest);
    }

    /**
     * Constant names serve as Intent extra keys on both the writing and the reading side.
     */
    private enum IntentExtraTagEnum {
        EXTRA_POI_ID, EXTRA_STRING_PHOTO, EXTRA_STRING_CNNAME, EXTRA_STRING_ENNAME;
    }

    public static void startActivity(Activity activity, String poiId, String poiPhoto, String poiCn, String poiEn) {
        Intent intent = new Intent();
        intent.setClass(activity, PoiPhotoUploadActivity.class);
        intent.putExtra(IntentExtraTagEnum.EXTRA_POI_ID.name(), poiId);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_PHOTO.name(), poiPhoto);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_CNNAME.name(), poiCn);
        intent.putExtra(IntentExtraTagEnum.EXTRA_STRING_ENNAME.name(), poiEn);
        activity.startActivity(intent);
    }
}
