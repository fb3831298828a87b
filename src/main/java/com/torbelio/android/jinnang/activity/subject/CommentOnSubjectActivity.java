/*
 * Lets a logged-in user write either a comment on a subject item or a reply to an existing
 * comment, and posts it. The reply id from the intent decides the mode: empty means a new comment
 * with the hint as placeholder; otherwise the hint is pre-filled as editable text. Sending checks
 * login, non-empty text and network, then posts while a progress dialog is shown; on success it
 * sets RESULT_OK and finishes. Leaving with text entered asks for confirmation, and finishing
 * aborts every request on the launcher.
 */
package com.torbelio.android.jinnang.activity.subject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SubjectHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import rx.functions.Action1;

/**
 * 评论专题
 */
public class CommentOnSubjectActivity extends QyerActivity {

    /**
     * Closes the activity through finishActivityBySoftInput on both exit paths of
     * showFinishDialog.
     */
    private SoftInputHandler mInputHandler;

    /**
     * Created on the first send and reused afterwards; cancelled on success and on any error not
     * caused by cancellation.
     */
    private QaBaseDialog mProgressDialog;

    // 回复输入框
    private EditText mEtReplyEditText;

    //标题
    private String mTitle;
    //父_id
    private String mItemId;
    /**
     * Empty for a comment on the item itself and set for a reply. It also decides how mHint is
     * used in initContentView.
     */
    private String mReplyId;

    private String mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbs_atricle_reply);
    }

    @Override
    protected void initData() {
        // Every extra goes through filterNull, and initContentView calls mHint.length() on the
        // result.
        mTitle = TextUtil.filterNull(getIntent().getStringExtra("title"));
        mHint = TextUtil.filterNull(getIntent().getStringExtra("hint"));
        mItemId = TextUtil.filterNull(getIntent().getStringExtra("itemId"));
        mReplyId = TextUtil.filterNull(getIntent().getStringExtra("replyId"));

        mInputHandler = new SoftInputHandler(this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted unless the activity is already finishing, so typed text is not
        // dropped without the give-up dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            showFinishDialog(mEtReplyEditText);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initContentView() {
        mEtReplyEditText = (EditText) findViewById(R.id.ed_content);
        if(TextUtil.isEmpty(mReplyId)){
            mEtReplyEditText.setHint(mHint);
        } else {
            // In reply mode the hint becomes real text and the cursor goes to its end: a
            // 10-character hint puts the cursor at 10, so typing continues after it.
            mEtReplyEditText.setText(mHint);
            mEtReplyEditText.setSelection(mHint.length());
        }

        // The upload and emoji areas of the layout are hidden, so this screen sends text only.
        ViewUtil.goneView(findViewById(R.id.uploadView));
        ViewUtil.goneView(findViewById(R.id.rlemoji));
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView(mTitle);
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog(v);
            }
        });

        addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw text; sendReply does the validation.
                sendReply(mEtReplyEditText.getText().toString());

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Aborts every request on the launcher after finishing, not only this screen's comment
        // request.
        JoyHttp.getLauncher().abortAll();
    }

    /**
     * 显示放弃编辑dialog
     * @param v
     */
    private void showFinishDialog(final View v) {
        // With empty text the screen closes at once; otherwise the give-up dialog must be
        // confirmed first.
        if (TextUtil.isEmpty(mEtReplyEditText.getText().toString())) {
            mInputHandler.finishActivityBySoftInput(v);
        } else {
            QaDialogUtil.getGiveUpEditingDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog baseDialog, View view) {
                    baseDialog.dismiss();
                    mInputHandler.finishActivityBySoftInput(v);
                }
            }).show();
        }
    }

    /**
     * 提交回帖
     * @param content
     */
    private void sendReply(String content) {

        // Checks run in order: not being logged in opens login, while empty text or no network
        // shows a toast. Any failing check stops the send.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }

        if (TextUtil.isEmpty(content)) {
            ToastUtil.showToast(R.string.bbs_edit_empty);
            return;
        }

        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(R.string.toast_common_no_network);
            return;
        }
        // The request is launched before the progress dialog is shown, and both callbacks cancel
        // mProgressDialog.
        sendMessage();
        showProgress();
    }
    /**
     * 发送
     */
    private void sendMessage() {
        // The text is read again from the EditText instead of using sendReply's argument. The
        // response is parsed as a String, and the success callback ignores it.
        QyerRequest request=QyerReqFactory.newPost(HttpApi.URL_POST_SUBJECT_COMMENT_ADD, String.class,
                SubjectHtpUtil.getSubjectCommentAddParams(mItemId, mReplyId, mEtReplyEditText.getText().toString()),
                SubjectHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showToast(R.string.toast_comment_on_success1);
                        // RESULT_OK tells the caller of startSubjectActivityForResult that a
                        // comment was posted.
                        setResult(RESULT_OK);
                        QaDialogUtil.cancelDialog(mProgressDialog);
                        finish();
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError e) {
                        super.call(e);
                        // On cancellation this returns with no toast and without cancelDialog. The
                        // progress dialog's own button handler dismisses the dialog when it
                        // aborts.
                        if (e.isCancelCaused()) {
                            return;
                        }
                        String error = ErrorHelper.getErrorType(CommentOnSubjectActivity.this, e);
                        if(com.rentalor.util.TextUtil.isNotEmpty(error)){
                            showToast(error);
                        }
                        QaDialogUtil.cancelDialog(mProgressDialog);
                    }
                });

    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = QaDialogUtil.getPublishLoadingDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog baseDialog, View view) {
                    // The dialog's button aborts every launched request, not only the comment
                    // post.
                    JoyHttp.getLauncher().abortAll();
                    if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }
            });
        }
        // The reused dialog is shown only if it is not already visible, so repeated sends do not
        // stack it.
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    private static void startActivityForResult(Activity activity, int requestCode, String title, String hint,String itemId,String replyId){
        Intent intent=new Intent();
        intent.setClass(activity, CommentOnSubjectActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("hint",hint);
        intent.putExtra("itemId",itemId);
        intent.putExtra("replyId",replyId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 评论文章
     * @param activity
     * @param requestCode
     * @param itemId
     */
    public static void startSubjectActivityForResult(Activity activity, int requestCode,
                                                     final String itemId) {
        // Opens comment mode with a fixed title and hint and an empty reply id.
        startActivityForResult(activity, requestCode, "\u8bc4\u8bba\u6587\u7ae0",
                "\u53d1\u8868\u8bc4\u8bba", itemId, "");
    }

    /**
     * 楼回复
     * @param activity
     * @param requestCode
     * @param title 标题
     * @param hint 回复提示
     */
    public static void startSubjectActivityForResult(Activity activity, int requestCode,
                                                    String title, String hint, String itemId, String replyId) {
        // This is reply mode when replyId is non-empty, and the hint is then pre-filled as text.
        startActivityForResult(activity, requestCode, title, hint, itemId, replyId);
    }
}
