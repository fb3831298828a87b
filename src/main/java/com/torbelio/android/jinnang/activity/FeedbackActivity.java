/*
 * Hosts one text form used in three modes, chosen by the intent extra "from": an error report from
 * the reader, general feedback from settings, or a comment on a guide. A text watcher keeps a
 * 300-character counter and the sendable flag. The right title button checks the text, then either
 * formats device, app and user details into a feedback message (action 1) or posts a comment
 * (action 2) through ApiManager, which calls back into this activity. isSending blocks repeat
 * sends while a request is pending. In settings mode unsent text is kept as a draft under the
 * preference key "feedback".
 */
package com.torbelio.android.jinnang.activity;

import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.AddCommentResponse;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class FeedbackActivity extends BaseActivity implements INetCallBackLintener {
    /** 0-从阅读器页面进入反馈 1-从设置页面进入反馈 2-从点评进入反馈 */
    public static final int FROM_READER = 0;
    public static final int FROM_SETTING = 1;
    public static final int FROM_COMMENT = 2;

    private TextView mTvCount;
    private EditText mEtCotent;

    /**
     * Character limit; the counter shows max minus the current length.
     */
    private int max = 300;
    /**
     * Cleared whenever the text is longer than max; sending is refused while it is false.
     */
    private boolean sendable = true;
    private int mFrom;
    private String mJnNameCh;
    private String mUpdateName;
    private String mCurrPage;
    private String mJnId;

    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set in onPre and cleared in onPostExecute or taskStoped, so taps on send during a pending
     * request do nothing.
     */
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
    }

    @Override
    protected void initView() {
        mTvCount = (TextView) findViewById(R.id.mTvCount);
        mTvCount.setText(String.valueOf(max));
        mEtCotent = (EditText) findViewById(R.id.mEtCotent);
        mEtCotent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example 305 characters gives a red counter showing -5 and blocks sending;
                // 300 or fewer turns it white and allows it.
                if (s.length() > max) {
                    mTvCount.setTextColor(Color.RED);
                    sendable = false;
                } else {
                    mTvCount.setTextColor(Color.WHITE);
                    sendable = true;
                }
                mTvCount.setText(String.valueOf(max - s.length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // A missing "from" extra falls back to reader mode.
        mFrom = getIntent().getIntExtra("from", FROM_READER);
        mJnNameCh = getIntent().getStringExtra("JnNameCh");
        // One is added to the page extra before it is stored as text: 4 becomes "5", and a missing
        // extra becomes "2".
        mCurrPage = String.valueOf(getIntent().getIntExtra("CurrPage", 1) + 1);
        mJnId = getIntent().getStringExtra("JnId");
        try {
            // The extra is a string of seconds, multiplied by 1000 for Date's milliseconds and
            // shown as yyyy-MM-dd. A missing or non-numeric value throws, and the catch leaves
            // mUpdateName null.
            mUpdateName = mDateFormat.format(new Date(Long.valueOf(getIntent().getStringExtra("updateName")) * 1000));
        } catch (Exception ex) {}
        // A "from" value outside 0 to 2 gets no title bar and no hint.
        switch (mFrom) {
            case FROM_READER:
                setTitleBar(TYPE_NORMAL, null, getResources().getString(R.string.report_error),
                        getStringFromRes(R.string.title_send));
                mEtCotent.setHint(R.string.report_error_hint);
                break;
            case FROM_SETTING:
                setTitleBar(TYPE_NORMAL, null, getResources().getString(R.string.feedback),
                        getStringFromRes(R.string.title_send));
                mEtCotent.setHint(R.string.feedback_hint);
                break;
            case FROM_COMMENT:
                setTitleBar(TYPE_NORMAL, null, getResources().getString(R.string.comment),
                        getStringFromRes(R.string.title_send));
                mEtCotent.setHint(R.string.comment_hint);
                break;
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void handleTitleBarEvent(int buttonEvent) {
        switch (buttonEvent) {
            case RIGHT_BUTTON:
                // Empty text shows a mode-specific prompt, returns focus to the field and sends
                // nothing.
                if (TextUtils.isEmpty(mEtCotent.getText().toString())) {
                    if (mFrom == FROM_READER) {
                        ToastUtil.makeToast(R.string.please_input_report_error);
                    } else if (mFrom == FROM_SETTING) {
                        ToastUtil.makeToast(R.string.please_input_feedback_content);
                    } else if (mFrom == FROM_COMMENT) {
                        ToastUtil.makeToast(R.string.please_input_comment);
                    }
                    mEtCotent.requestFocus();
                    return;
                } else if (sendable) {
                    // While a request is pending the press is ignored without any message.
                    if (!isSending) {
                        if (mFrom == FROM_READER) {
                            // Logs exactly the message built on the next statement, so the log
                            // matches what is sent.
                            QyerLog.d(Uri.decode(String.format(
                                    getResources().getString(R.string.send_jn_content),
                                    android.os.Build.MODEL,
                                    android.os.Build.VERSION.RELEASE,
                                    Gl.getVersionName(),
                                    mJnNameCh,
                                    mUpdateName,
                                    mCurrPage,
                                    Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(this).getStringValueByKey(
                                            "username") : getResources().getString(R.string.no_name),
                                    mEtCotent.getText().toString())));
                            // Reader reports fill send_jn_content with model, OS release, app
                            // version, guide name, update date, page, user name (or no_name
                            // without a token) and the text. Uri.decode is applied to the
                            // formatted result.
                            feedback(Uri.decode(String.format(getResources().getString(R.string.send_jn_content),
                                    android.os.Build.MODEL, android.os.Build.VERSION.RELEASE, Gl.getVersionName(),
                                    mJnNameCh, mUpdateName, mCurrPage,
                                    Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(this).getStringValueByKey(
                                            "username") : getResources().getString(R.string.no_name),
                                    mEtCotent.getText().toString())));
                        } else if (mFrom == FROM_SETTING) {
                            // Settings feedback uses send_content, which has the same device and
                            // user details but no guide name, date or page.
                            feedback(Uri.decode(String.format(getResources().getString(R.string.send_content),
                                    android.os.Build.MODEL, android.os.Build.VERSION.RELEASE, Gl.getVersionName(),
                                    Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(this).getStringValueByKey(
                                            "username") : getResources().getString(R.string.no_name),
                                    mEtCotent.getText().toString())));
                        } else if (mFrom == FROM_COMMENT) {
                            // Comments need a login token. Without one a login dialog is shown,
                            // and its ELogin choice opens LoginActivity in onDialogClickResult.
                            if (Gl.instance.hasToken()) {
                                comment(mEtCotent.getText().toString());
                            } else {
                                mDialogUtil.showLoginToComment();
                            }
                        }
                    }
                } else {
                    // Text over the limit is not sent.
                    showToast(R.string.send_too_more);
                }
                break;
            default:
                break;
        }
    }

    private void feedback(String content) {
        QyerLog.d("feedback...");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("content", content);
        // "modified" carries the current time in milliseconds.
        param.put("modified", String.valueOf(System.currentTimeMillis()));
        // Feedback and comments share the same callbacks; the action id passed here is not checked
        // in them.
        ApiManager.getInstance().send(1, param, this);
    }

    private void comment(String content) {
        QyerLog.d("comment...");
        HashMap<String, String> param = new HashMap<String, String>();
        // The guide id comes from the "JnId" extra.
        param.put("guide_id", mJnId);
        param.put("content", content);
        ApiManager.getInstance().send(2, param, this);
    }


    @Override
    public void running() {}

    @Override
    public void onPre(int actionId) {
        showToast(R.string.sending);
        isSending = true;
    }

    /**
     * Read by onDestroy to decide between saving and clearing the draft.
     */
    private boolean isSendSucceed = false;
    /**
     * Makes the draft load only on the first resume, so returning to the screen later does not
     * overwrite text typed since.
     */
    private boolean mDraftLoaded = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mFrom == FROM_SETTING) {
            // A failed or unsent message in settings mode is saved as a draft. After a successful
            // send the draft is removed instead. Empty text writes nothing.
            if (!isSendSucceed) {
                String content = mEtCotent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    SharePreferenceHelper.getInstance(this).saveStringValueToSharePreferences(
                            "feedback", content);
                    showToast(R.string.feedback_saved);
                }
            } else {
                SharePreferenceHelper.getInstance(this).clearShareByKey("feedback");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the text is replaced with the saved settings draft.
        if (mFrom == FROM_SETTING) {
            if (!mDraftLoaded) {
                // The stored draft replaces whatever the field held.
                mEtCotent.setText(SharePreferenceHelper.getInstance(this).getStringValueByKey(
                        "feedback"));
                mDraftLoaded = true;
            }
            mEtCotent.requestFocus();
        }
    }

    @Override
    public void onPostExecute(int actionId, BaseResponse response) {
        showToast(R.string.send_succeed);
        // Only comment mode returns a result. The response is cast to AddCommentResponse, and the
        // new comment is passed back under the key "commont_response".
        if (mFrom == FROM_COMMENT) {
            Intent intent = new Intent();
            intent.putExtra("commont_response", ((AddCommentResponse) response).getComment());
            setResult(RESULT_OK, intent);
        }
        // finish only schedules destruction, so onDestroy runs after this method returns and sees
        // isSendSucceed already set to true.
        finish();
        isSending = false;
        isSendSucceed = true;
    }

    @Override
    public void taskStoped(int actionId, Exception e) {
        // On failure the text stays in place and isSending is cleared, so the user can press send
        // again.
        showToast(R.string.send_failed);
        isSending = false;
    }

    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
        super.onDialogClickResult(type);
        switch (type) {
            case ELogin:
                // Opens login on top of this screen, so the typed comment remains when the user
                // comes back.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
