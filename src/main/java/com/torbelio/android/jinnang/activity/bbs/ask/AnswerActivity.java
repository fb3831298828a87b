/*
 * Lets a signed-in user write an answer to a question, optionally with photos, and post it. On
 * open it fetches the question's title and body into a collapsible text view above the editor.
 * Sending checks login and non-empty text, then either uploads the chosen photos and posts with
 * the returned image ids, or posts straight away with an empty id string. Success returns
 * RESULT_OK, closes the screen and sends the ACTION_NEW_ANSWER_ADDED broadcast. Leaving with text
 * or photos needs confirmation, and any uploads still running are aborted once the screen is
 * finishing.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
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
import com.torbelio.android.jinnang.bean.bbs.ask.QuestionDetailBean;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.ExpandableTextView;
import com.torbelio.android.jinnang.view.UploadTask;
import com.torbelio.android.jinnang.view.UploadTaskView;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

public class AnswerActivity extends QyerActivity {

    private UploadTaskView mUploadTaskView;
    private EditText mEtAnswer;
    private SoftInputHandler mInputHandler;
    private LinearLayout mLlProblemDescribe;
    private ExpandableTextView expandableTextView;
    /**
     * Title and body from the question detail request, shown together in the collapsible view.
     */
    private String mQuestionTitle;
    private String mQuestionContent;

    public static void startActivityForResult(Activity activity, int requestForm, String askId,
                                              String askAuthorId) {
        // Nothing starts when the activity is null or askId is empty; both extras are read back
        // later, for the detail request and for the post params.
        if (activity != null && !TextUtil.isEmpty(askId)) {
            Intent intent = new Intent(activity, AnswerActivity.class);
            intent.putExtra("askId", askId);
            intent.putExtra("askAuthorId", askAuthorId);
            activity.startActivityForResult(intent, requestForm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_answer_main);

    }

    @Override
    protected void initData() {
        mInputHandler = new SoftInputHandler(this);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView(R.string.user_answer_wo);
        addTitleRightImageView(R.drawable.selector_ic_title_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClickCallback();
            }
        });
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog(v);
            }
        });
    }

    @Override
    protected void initContentView() {
        // The detail request starts here, so the collapsible view is filled asynchronously after
        // the editor and upload area are set up.
        initFlodTextView();
        initEditText();
        initUploadView();
    }

    //折叠显示问题
    private void initFlodTextView() {
        mLlProblemDescribe = (LinearLayout) findViewById(R.id.llProblemDescribe);
        expandableTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
        String symptomsId = getIntent().getStringExtra("askId");
        getAskQuestionDetail(symptomsId);
        mLlProblemDescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the describe block toggles the collapsible text, the same as
                // tapping the view itself.
                expandableTextView.onClick(v);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when finishing, not on every pause, so uploads keep running while another screen,
        // such as the photo picker, covers this one.
        if (isFinishing()) {
            if (mUploadTaskView != null) {
                //Activity中断时，终止上传
                mUploadTaskView.abortAllTask();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the picker (101) and the photo preview (102) both arrive here. Any result
        // carrying "images" is handed to the upload view with its request code and the "delUrls"
        // list.
        if (data != null && data.hasExtra("images")) {
            mUploadTaskView.invalidate(requestCode, data.getStringArrayListExtra("images"),
                    data.getStringArrayListExtra("delUrls"), true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the screen is not already finishing, the back key is consumed and goes through
            // the same discard check as the title back button.
            if (!isFinishing()) {
                showFinishDialog(findViewById(R.id.etMyAnswer));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEditText() {
        mEtAnswer = (EditText) findViewById(R.id.etMyAnswer);
        mEtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit toast shows only when the length is exactly 3000 characters.
                if (s.length() == 3000) {
                    showToast(R.string.toast_max_edited);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initUploadView() {
        mUploadTaskView = (UploadTaskView) findViewById(R.id.uploadView);
        mUploadTaskView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
                // Passes the upload view's getExtraCount as the picker's count, with request code
                // 101 matching onActivityResult.
                PhotoAlbumPickActivity.startMultiPhotoPick(AnswerActivity.this,
                        mUploadTaskView.getExtraCount(),
                        101);
            }

            @Override
            public void onPhotoClick(ArrayList<String> imageUrls, int cur) {
                QaListPhotoViewActivity.startListPhotoViewActivity(AnswerActivity.this, imageUrls, cur,
                        102);
            }
        });
    }

    public void showFinishDialog(final View v) {
        // With no text and no photo the screen closes at once through the soft input handler.
        // Otherwise a give-up-editing dialog must be confirmed first, and its confirm button
        // dismisses it and closes the screen the same way.
        if (TextUtil.isEmpty(mEtAnswer.getText()) && (!mUploadTaskView.hasPhoto())) {
            mInputHandler.finishActivityBySoftInput(v);
        } else {
            QaBaseDialog dialog = QaDialogUtil.getGiveUpEditingDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View dialogView) {
                    dialog.dismiss();
                    mInputHandler.finishActivityBySoftInput(v);
                }
            });
            dialog.show();
        }
    }

    private void onSendClickCallback() {
        // A user who is not signed in is sent to login and nothing is posted.
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(AnswerActivity.this);
            return;
        }
        if (TextUtil.isEmpty(mEtAnswer.getText())) {
            showToast(R.string.bbs_ask_answer_content_empty_erro);
            return;
        }

        // Loading stays shown until the post succeeds, the upload fails, or the post's Throwable
        // error branch runs.
        LoadingUtil.show(this);

        if (mUploadTaskView != null) {
            if (mUploadTaskView.hasPhoto()) {
                // Photos upload before the answer is posted, because the post needs the JSON image
                // ids that the upload returns.
                mUploadTaskView.uploadPhoto(new UploadTask.OnUploadListenerImpl() {
                    @Override
                    public void onUploadCompleted(String jsonImgIds) {
                        sendAskAnswer(jsonImgIds);
                    }

                    @Override
                    public void onUploadFailed() {
                        showToast(R.string.toast_common_send_failed);
                        LoadingUtil.hide();
                    }

                    @Override
                    public void onUploadPre() {
                    }
                });
            } else {
                // Without photos the answer is posted with an empty image id string.
                sendAskAnswer("");
            }
        }
    }

    //回答上边的问题具体描述获取
    private void getAskQuestionDetail(String symptomsId) {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_ASK_QUESTION_DETAIL, QuestionDetailBean.class,
                AskHtpUtil.getQuestionDetailAskParams(symptomsId),
                AskHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<QuestionDetailBean>() {
                    @Override
                    public void call(QuestionDetailBean questionDetailBean) {
                        mQuestionTitle = questionDetailBean.getTitle();
                        mQuestionContent = questionDetailBean.getContent();
                        // Line breaks and br tags are removed so the body shows as one run of
                        // text; for example "a<br/>b\r\nc" becomes "abc".
                        mQuestionContent = mQuestionContent.replaceAll("\r|\n|<br/>|<br>", "");
                        expandableTextView.setText(mQuestionTitle, mQuestionContent);

                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
    }

    //问答回复接口集合
    private void sendAskAnswer(String imgIds) {
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_ASK_ANSWER_ADD, Object.class, getHttpParams(imgIds),
                AskHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object questionDetailBean) {
                        LoadingUtil.hide();
                        showToast(R.string.toast_common_send_success);
                        // The result is set before finish so the caller receives RESULT_OK; the
                        // broadcast then tells other listeners about the new answer.
                        setResult(RESULT_OK);
                        finish();
                        Intent intent = new Intent("ACTION_NEW_ANSWER_ADDED");
                        AnswerActivity.this.sendBroadcast(intent);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // A cancelled request shows no toast. Other errors show the helper's error
                        // text, or the generic send-failed text when that is empty.
                        if (error.isCancelCaused()) {
                            return;
                        }
                        String errorType = ErrorHelper.getErrorType(AnswerActivity.this, error);
                        showToast(TextUtil.filterEmpty(errorType,
                                getResources().getString(R.string.toast_common_send_failed)));
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // This branch hides the loading indicator before the base error handling.
                        LoadingUtil.hide();
                        super.call(throwable);
                    }
                });
    }

    private Map<String, String> getHttpParams(String imgIds) {
        // Params are built at send time from the current user token, the askId and askAuthorId
        // extras, the editor text as it is now, and the image id string.
        Map<String, String> params = AskHtpUtil.getAddAnswerParams(QaApplication.getUserManager().getUserToken(),
                getIntent().getStringExtra("askId"), getIntent().getStringExtra("askAuthorId"), mEtAnswer.getText().toString(), imgIds);
        return params;
    }
}
