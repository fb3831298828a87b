/*
 * Lets the user write or edit a city impression of up to 120 characters and send it. The starting
 * intent carries a city id, an optional comment id and the existing text. An empty comment id
 * means a new post ("发布") to the add endpoint; otherwise an update ("更新") goes to the modify
 * endpoint. A loading dialog is shown while the request runs, and tapping it aborts the request.
 * On success the text is posted as a CityImpressionEvent on EventBus, RESULT_OK is set and the
 * screen closes. The title back button and the hardware back key both go through onFinishActivity,
 * which asks for confirmation while there is text.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityImpressionEvent;
import com.torbelio.android.jinnang.bean.dest.SendCityImpressionBean;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;
import rx.functions.Action1;

public class CityImpressionEditActivity extends QyerActivity implements View.OnFocusChangeListener, UmengEvent {

    /**
     * Request code for callers to pass as reqCode to startActivityForResult.
     */
    public final static int REQ_Edit_IMPRESSION_CODE = 1001;

    private EditText mEtContent;
    private TextView mTvContentNum;

    private SoftInputHandler mInputHandler;
    private QaBaseDialog mSendingDialog;
    private QaBaseDialog mGiveUpEditDialog;

    /**
     * Used both as the limit the text watcher enforces and as the denominator of the counter.
     */
    private final int mMaxInputNum = 120;

    private String content;

    private String mCommentId;
    private String mCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_city_impression_edit);
    }

    @Override
    protected void initData() {
        mInputHandler = new SoftInputHandler(this);

        // The extras are trimmed before use; mCommentId read here chooses between adding and
        // modifying for the whole session.
        content = TextUtil.filterNull(getIntent().getStringExtra("content")).trim();
        mCityId = TextUtil.filterNull(getIntent().getStringExtra("cityId")).trim();
        mCommentId = TextUtil.filterNull(getIntent().getStringExtra("commentId")).trim();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextView(getResources().getString(R.string.city_impression));
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinishActivity();
            }
        });
        // The label is chosen once from mCommentId, and sending is allowed only when checkStates
        // passes.
        addTitleRightTextView(TextUtil.isEmptyTrim(mCommentId) ? "发布" : "更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkStates()) {
                    onSendClickCallback();
                }
            }
        });
    }

    @Override
    protected void initContentView() {

        mEtContent = (EditText) findViewById(R.id.etContent);

        mTvContentNum = (TextView) findViewById(R.id.tvContentNum);

        mEtContent.setText(content);
        // Puts the cursor after any prefilled text so typing continues at the end.
        mEtContent.setSelection(content.length());
        mEtContent.setHintTextColor(getResources().getColor(R.color.black_trans26));
        mEtContent.addTextChangedListener(new TextWatcher() {

            private int editStart;
            private int editEnd;
            private CharSequence charS;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                charS = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Enforces the length limit after each edit by deleting the character before the
            // cursor. Example: with 120 characters and the cursor at the end, typing one more
            // gives length 121 and cursor 121, so delete(120, 121) removes that character.
            public void afterTextChanged(Editable s) {

                editStart = mEtContent.getSelectionStart();
                editEnd = mEtContent.getSelectionEnd();

                if (charS.length() > mMaxInputNum) {
                    ToastUtil.showToast("您输入字数超过限制");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mEtContent.setText(s);
                    mEtContent.setSelection(tempSelection);
                }

                // The counter shows the length after any trimming, for example "37/120".
                mTvContentNum.setText(String.valueOf(s.length()) + "/" + mMaxInputNum);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is caught on key down so that unsent text goes through the same give-up
        // check as the title back button.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onFinishActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Kept as fields so the loading dialog's click handler can abort the request that is running.
     */
    private QyerRequest<SendCityImpressionBean> requestAddCityImpression;
    private QyerRequest<SendCityImpressionBean> requestModifyCityImpression;

    private void onSendClickCallback() {
        mInputHandler.hideSoftInput(mEtContent);
        if (TextUtil.isEmptyTrim(mCommentId)) {
            requestAddCityImpression = QyerReqFactory.newPost(HttpApi.URL_POST_ADD_CITY_IMPRESSION, SendCityImpressionBean.class,
                    DestHtpUtil.getAddCityImpression(mCityId, mEtContent.getText().toString()), DestHtpUtil.getBaseHeader());
            // doOnSubscribe shows the loading dialog when the request is subscribed, before any
            // result comes back.
            JoyHttp.getLauncher().launchRefreshOnly(requestAddCityImpression)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showSendingDialog();
                        }
                    })
                    .subscribe(new Action1<SendCityImpressionBean>() {
                        @Override
                        public void call(SendCityImpressionBean listBean) {
                            ToastUtil.showToast(R.string.toast_common_send_success);
                            dismissSendingDialog();
                            // The event carries the editor's current text, and the caller gets
                            // RESULT_OK before the activity finishes.
                            EventBus.getDefault().post(new CityImpressionEvent(mEtContent.getText().toString()));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new QyerErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            // The dialog is dismissed before the base error handling runs, so it
                            // does not stay open after a failure.
                            dismissSendingDialog();
                            super.call(throwable);
                        }

                        @Override
                        public void call(JoyError joyError) {
                            super.call(joyError);
                            // Errors caused by cancellation end here without a toast.
                            if (joyError.isCancelCaused()) {
                                return;
                            }
                            // ErrorHelper picks a message for the error type, falling back to the
                            // generic send-failed text.
                            String errorMsg = ErrorHelper.getErrorType(CityImpressionEditActivity.this, joyError,
                                    getResources().getString(R.string.toast_common_send_failed));
                            CityImpressionEditActivity.this.showToast(errorMsg);
                        }
                    });

        } else {
            // The modify request also sends mCommentId, so the existing comment is updated rather
            // than a new one added.
            requestModifyCityImpression = QyerReqFactory.newPost(HttpApi.URL_POST_MODIFY_CITY_IMPRESSION, SendCityImpressionBean.class,
                    DestHtpUtil.getModifyCityImpression(mCityId, mCommentId, mEtContent.getText().toString()), DestHtpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(requestModifyCityImpression)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showSendingDialog();
                        }
                    })
                    .subscribe(new Action1<SendCityImpressionBean>() {
                        @Override
                        public void call(SendCityImpressionBean listBean) {
                            ToastUtil.showToast(R.string.toast_common_send_success);
                            dismissSendingDialog();
                            EventBus.getDefault().post(new CityImpressionEvent(mEtContent.getText().toString()));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new QyerErrorAction() {
                        @Override
                        public void call(Throwable throwable) {
                            dismissSendingDialog();
                            super.call(throwable);
                        }

                        @Override
                        public void call(JoyError joyError) {
                            super.call(joyError);
                            if (joyError.isCancelCaused()) {
                                return;
                            }
                            String errorMsg = ErrorHelper.getErrorType(CityImpressionEditActivity.this, joyError,
                                    getResources().getString(R.string.toast_common_send_failed));
                            CityImpressionEditActivity.this.showToast(errorMsg);
                        }
                    });
        }
    }

    /**
     * Blocks sending text that is empty or only whitespace and shows a prompt instead.
     */
    private boolean checkStates() {
        if (TextUtil.isEmptyTrim(mEtContent.getText().toString())) {
            ToastUtil.showToast(getResources().getString(R.string.bbs_ask_content_empty));
            return false;
        }
        return true;
    }

    private void showSendingDialog() {
        // The dialog is built once and reused on later sends.
        if (mSendingDialog == null) {
            mSendingDialog = QaDialogUtil.getPublishLoadingDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {

                    dismissSendingDialog();
                    // Both requests are aborted because the dialog does not track which branch
                    // started the send.
                    JoyHttp.abort(requestAddCityImpression);
                    JoyHttp.abort(requestModifyCityImpression);
                }
            });
        }
        if (!mSendingDialog.isShowing()) {
            mSendingDialog.show();
        }
    }

    private void dismissSendingDialog() {
        if (mSendingDialog != null && mSendingDialog.isShowing()) {
            mSendingDialog.dismiss();
        }
    }

    private void showGiveUpEditDialog() {
        if (mGiveUpEditDialog == null) {
            // Confirming discards the text and finishes through the soft-input handler, the same
            // route used when there is no text.
            mGiveUpEditDialog = QaDialogUtil.getGiveUpEditingDialog(this, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {

                    dismissGiveUpEditDialog();
                    mInputHandler.finishActivityBySoftInput(mEtContent);
                }
            });
        }
        if (!mGiveUpEditDialog.isShowing()) {
            mGiveUpEditDialog.show();
        }
    }

    private void dismissGiveUpEditDialog() {
        if (mGiveUpEditDialog != null && mGiveUpEditDialog.isShowing()) {
            mGiveUpEditDialog.dismiss();
        }
    }

    private void onFinishActivity() {
        // Asks before discarding only when the editor holds text; otherwise the screen closes at
        // once.
        if (TextUtil.isNotEmpty(mEtContent.getText().toString())) {
            showGiveUpEditDialog();
        } else {
            mInputHandler.finishActivityBySoftInput(mEtContent);
        }
    }

    /**
     * The extra keys match the ones initData reads, and the result comes back to the calling
     * activity under reqCode.
     */
    public static void startActivityForResult(Activity activity, String cityId, String commentId, String content, int reqCode) {
        Intent intent = new Intent(activity, CityImpressionEditActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
