/*
 * Hosts the screen for composing and publishing a forum thread. The forum and publish type arrive
 * as serializable intent extras. A BbsWriteArticleWidget built over the content layout owns the
 * title, body and type fields, and an UploadTaskView manages the picked photos. The title-bar send
 * icon runs uploadAndSendArticle, which requires login and valid fields, uploads any photos first
 * and then passes the resulting image URL to sendMessage for the POST. On success the new thread
 * is packed into an ArticleItem and returned with RESULT_OK; one server-defined status code
 * instead opens a captcha, whose validate token is stored and sent with the retried request.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.utils.LogMgr;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.bbs.ArticleItem;
import com.torbelio.android.jinnang.bean.bbs.BBSForumInfor;
import com.torbelio.android.jinnang.bean.bbs.BBSForumPublishTypeInfor;
import com.torbelio.android.jinnang.bean.bbs.SendArticleBean;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.window.AtyContainer;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

/**
 * 功能：发贴
 */
public class BbsWriteArticleActivity extends QyerActivity implements UmengEvent, QaDimenConstant {

    private SoftInputHandler               mSoftInputHandler;
    private BbsWriteArticleWidget          mMessageEdit;
    private UploadTaskView                 mUploadView;
    /**
     * The publish request currently in flight, kept so sendMessage can abort the previous one
     * before it launches a new one.
     */
    private QyerRequest<SendArticleBean> request;
    /**
     * Image URL of the last send attempt, which sendMessage compares against to drop a repeated
     * call with the same URL. It is reset to "no image" when the server returns no bean, when any
     * error arrives, or when the user closes the captcha, so that the next attempt goes through.
     */
    String mLastPhotoUrl = "no image";
    /**
     * Validate token from a passed captcha. It is null until then, and once set it goes into every
     * later request built by getHttpTaskParams.
     */
    private String mYidunValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_create_article);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uploads are aborted only when the activity is really finishing, not on an ordinary pause
        // such as opening the photo picker, so pending uploads survive trips to other screens.
        if (isFinishing()) {
            if (mUploadView != null) {
                mUploadView.abortAllTask();
            }
        }
    }

    @Override
    protected void initData(){

        mSoftInputHandler = new SoftInputHandler(this);

        // Both extras are written by startActivityFromTypeforResult under these keys; the type
        // must be present because setTypeId reads its name immediately.
        BBSForumInfor forum = (BBSForumInfor) getIntent().getSerializableExtra("forum");
        BBSForumPublishTypeInfor typeId = (BBSForumPublishTypeInfor) getIntent().getSerializableExtra("type");
        // 初始化发贴widget
        mMessageEdit = new BbsWriteArticleWidget(this, findViewById(R.id.llcontent));
        mMessageEdit.setForum(forum);
        mMessageEdit.setTypeId(typeId);
    }

    @Override
    protected void initTitleView(){

        // The send icon is the user's way into publishing; the captcha callback re-enters the same
        // method after a successful check.
        addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadAndSendArticle();
            }
        });

        addTitleMiddleTextView(R.string.bbs_write_title);
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog(v);
            }
        });
    }

    @Override
    protected void initContentView(){
        // Picked photos come back through onActivityResult with request code 101 and viewer edits
        // with 102, and that code is handed on to UploadTaskView.invalidate.
        mUploadView = (UploadTaskView) findViewById(R.id.uploadView);
        mUploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
                PhotoAlbumPickActivity.startMultiPhotoPick(BbsWriteArticleActivity.this, mUploadView.getExtraCount(), 101);
            }

            @Override
            public void onPhotoClick(ArrayList<String> adapter, int index) {
                QaListPhotoViewActivity.startListPhotoViewActivity(BbsWriteArticleActivity.this, adapter, index, 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the presence of the images extra alone decides whether the
        // upload view is updated, together with the delUrls extra.
        if (data != null && data.hasExtra("images")) {
            mUploadView.invalidate(requestCode, data.getStringArrayListExtra("images"), data
                    .getStringArrayListExtra("delUrls"), true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back shows the same confirmation as the title-bar arrow, passing the content
        // layout as the view; once the activity is finishing, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            showFinishDialog(findViewById(R.id.llcontent));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示退出对话框
     */
    public void showFinishDialog(final View v) {
        // Nothing has been typed in the title or body, so the screen closes at once without
        // asking.
        if (mMessageEdit.isEmpty()) {
            mSoftInputHandler.finishActivityBySoftInput(v);
        } else {

            // Otherwise the activity finishes only from the dialog's click callback, after the
            // dialog is dismissed.
            QaDialogUtil.getGiveUpEditingDialog(this, new QaBaseDialog.OnViewClickListener() {

                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                    mSoftInputHandler.finishActivityBySoftInput(v);
                }
            }).show();
        }
    }

    private void uploadAndSendArticle() {

        // A logged-out user is sent to the login screen and nothing is published; send must be
        // tapped again after logging in.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(this);
        } else if (!mMessageEdit.checkData()) {
            // 数据无效，禁止发贴
            return;
        }else {
            // This loading indicator is hidden by sendMessage's callbacks, on upload failure, or
            // when the user closes the captcha.
            LoadingUtil.show(this);

            // 如果有图片就先上传图片
            if (mUploadView != null) {
                // hasPhoto chooses between uploading first and posting straight away with an empty
                // image URL.
                if (mUploadView.hasPhoto()) {
                    mUploadView.uploadPhoto(new UploadTask.OnUploadListenerImpl() {

                        @Override
                        public void onUploadPre() {

                        }

                        @Override
                        public void onUploadCompleted(String imgUrl) {
                            // The uploaded image URL string is passed into the request parameters
                            // unchanged.
                            sendMessage(imgUrl);
                        }

                        @Override
                        public void onUploadFailed() {
                            LoadingUtil.hide();
                            showToast(R.string.toast_common_send_failed);
                        }
                    });

                } else {
                    sendMessage("");
                }
            }
        }
    }

    /**
     * 发送帖子
     */
    private void sendMessage(String imageUrl) {

        if (    //如果重复发现一模一样的图片, 直接pass
                 mLastPhotoUrl.equals(TextUtil.filterNull(imageUrl))) {
            return;
        }


        // The URL is recorded before the request starts, so a repeat call with the same URL while
        // this request runs is ignored.
        mLastPhotoUrl = TextUtil.filterNull(imageUrl);
        // Cancels the earlier publish request before the field is replaced, so only the newest
        // request delivers callbacks.
        JoyHttp.abort(request);

        Map<String, String> param = getHttpTaskParams(imageUrl);
        // Posts with the base BBS headers and parses the reply into SendArticleBean.
        request = QyerReqFactory.newPost(HttpApi.URL_POST_FORUM_THREAD_PUBLISH, SendArticleBean.class, param, BbsHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(
                        new Action1<SendArticleBean>() {
                            @Override
                            public void call(SendArticleBean  bean){
                                LoadingUtil.hide();
                                // A null bean counts as failure, and the duplicate guard is reset
                                // so the same image can be sent again.
                                if (bean != null) {
                                    ToastUtil.showToast(R.string.bbs_write_article_finish);
                                    onUmengEvent("threadadded");
                                    Intent intent = new Intent();
                                    ArticleItem item = new ArticleItem();
                                    item.setAvatar(QaApplication.getUserManager().getAvatar());
                                    item.setAuthor(QaApplication.getUserManager().getUserName());
                                    item.setUsername(QaApplication.getUserManager().getUserName());
                                    // getTypeId builds a decimal string from the type's id, so
                                    // parseInt reverses it; for example, id 5 becomes "5" and then
                                    // 5 again.
                                    item.setForum_type(Integer.parseInt(mMessageEdit.getTypeId()));
                                    item.setId(bean.getId()+"");
                                    item.setIs_top("0");
                                    item.setDigest_level("0");
                                    item.setReplys("0");
                                    item.setViews("0");
                                    item.setId(bean.getId()+"");
                                    // lastpost is stored in seconds: for example, 12345678 ms
                                    // divided by 1000 gives 12345.
                                    item.setLastpost(System.currentTimeMillis()/1000);
                                    item.setContent(mMessageEdit.getContent());
                                    item.setTitle(mMessageEdit.getTitle());
                                    item.setView_url(bean.getViewUrl());
                                    // The caller, which started this screen for a result, receives
                                    // the locally built item under the key data.
                                    intent.putExtra("data", item);
                                    BbsWriteArticleActivity.this.setResult(Activity.RESULT_OK, intent);
                                    BbsWriteArticleActivity.this.finish();

                                } else {
                                    mLastPhotoUrl = "no image";
                                    showToast(R.string.toast_common_send_failed);
                                }
                            }
                        }
                        ,
                        new QyerErrorAction() {
                            @Override
                            public void call(JoyError throwable) {
                                super.call(throwable);
                                // Only this server-defined status code, and only while the
                                // container has a top activity, opens the captcha on that
                                // activity. Cancellations from an abort stay silent, and any other
                                // error shows a message mapped by ErrorHelper.
                                if (throwable.isServerDefinedError() && throwable.getStatusCode() == 24620590
                                        && AtyContainer.getInstance().getTopActivity() != null){
                                    showCaptchaCodeView(AtyContainer.getInstance().getTopActivity());
                                }else if (!throwable.isCancelCaused()){
                                    String errorText = ErrorHelper.getErrorType(BbsWriteArticleActivity.this, throwable,
                                            getResources().getString(R.string.toast_common_send_failed));
                                    showToast(errorText);
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                // Resets the duplicate guard and hides the loading indicator
                                // before the base handling, so a retry after an error is not
                                // dropped.
                                mLastPhotoUrl = "no image";
                                LoadingUtil.hide();
                                super.call(throwable);
                            }
                        });
    }
    /**
     * Builds and shows the captcha on the given activity. A passed check stores the validate token
     * and restarts the whole upload-and-send flow, which uploads photos again if any are attached
     * and builds a new request carrying the token.
     */
    private void showCaptchaCodeView(Activity activity) {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId("YOUR_CAPTCHA_ID")// 这里输入从网站申请的验证码captchaId
                .listener(new CaptchaListener() {
                    @Override
                    public void onCaptchaShow() {
                        LogMgr.e("验证码已显示");
                    }

                    /**
                     * 完成验证之后的回调
                     * @param validate 二次验证所需要的字段。
                     */
                    @Override
                    public void onValidate(String result, String validate, String message, String combineValidate,
                            String clientType) {
                        // An empty validate token does nothing, so no retry is made.
                        if(TextUtil.isNotEmpty(validate)) {
                            mYidunValidate = validate;
                            uploadAndSendArticle();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogMgr.e("验证码出错，错误码：" + code + "，错误信息：" + message);
                        ToastUtil.showToast("验证码验证出错，请稍后重试");
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                        LogMgr.e("验证码已关闭，关闭类型：" + closeType);
                        // Only a close by the user resets the duplicate guard and hides the
                        // loading indicator; other close types leave both unchanged.
                        if (closeType == Captcha.CloseType.USER_CLOSE) {
                            mLastPhotoUrl = "no image";
                            LoadingUtil.hide();
                        }
                    }
                }).build(activity);

        // The shared Captcha instance must be initialised with the new configuration before
        // validate shows the challenge.
        Captcha captcha = Captcha.getInstance();
        captcha.init(configuration);
        captcha.validate();
    }

    /**
     * 构造http参数
     */
    private Map<String, String> getHttpTaskParams(String imgUrl) {
        // Reads the access token from the logged-in user; uploadAndSendArticle checks login before
        // this runs.
        String token = ((QaApplication) getApplication()).getUserManager().getUser().getAccessToken();


        String title = mMessageEdit.getTitle();
        String content = mMessageEdit.getContent();
        String typeId = mMessageEdit.getTypeId();
        String forumId = mMessageEdit.getForumId();

        // mYidunValidate stays null unless a captcha has been passed, and imgUrl is empty when no
        // photo was attached.
        return BbsHttpUtil.writeArticle(token, title, content, forumId, typeId, imgUrl, mYidunValidate);
    }

    /**
     * Stores the forum and type under the keys that initData reads; the request code lets the
     * caller pick up the ArticleItem returned on success.
     */
    public static void startActivityFromTypeforResult(Activity at, BBSForumInfor forum,
            BBSForumPublishTypeInfor typeId, int requestCode) {
        Intent intent = new Intent(at, BbsWriteArticleActivity.class);
        intent.putExtra("forum", forum);
        intent.putExtra("type", typeId);
        at.startActivityForResult(intent, requestCode);
    }
}
