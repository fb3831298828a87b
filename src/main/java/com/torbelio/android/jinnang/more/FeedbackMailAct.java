/*
 * Collects feedback text and an optional mail address, sends them as one formatted message through
 * ApiManager, and keeps unsent text as a draft across visits. A TextWatcher keeps the
 * remaining-characters counter and the sendable flag in step with the content. The title bar send
 * event validates input, builds the message and calls feedback. The network callbacks onPre,
 * onPostExecute and taskStoped toggle isSending and isSendSucceed. onDestroy uses isSendSucceed to
 * either save the text as a draft or clear it, while onResume restores the draft once.
 */
package com.torbelio.android.jinnang.more;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.sns.util.SnsTextUtil;

import java.util.HashMap;

/**
 * 意见反馈页面
 * 
 */
public class FeedbackMailAct extends BaseActivity implements INetCallBackLintener {

    /**
     * Content limit; the counter shows MAX minus the current length.
     */
    private final int MAX = 300;
    private TextView mTvCount;
    private EditText mEtCotent;
    private EditText mEtMail;
    /**
     * False while the content is longer than MAX; checked before sending.
     */
    private boolean sendable = true;
    /**
     * Set in onPre and cleared when the request finishes or fails, blocking a second send while
     * one is in flight.
     */
    private boolean isSending = false;
    private boolean isSendSucceed = false;
    /**
     * Set after the first restore so later resumes do not overwrite edits made since.
     */
    private boolean mDraftLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_mail);
    }

    @Override
    protected void initView() {
        mTvCount = (TextView) findViewById(R.id.mTvCount);
        mTvCount.setText(String.valueOf(MAX));

        mEtCotent = (EditText) findViewById(R.id.mEtCotent);

        mEtCotent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 320 characters turn the counter red showing -20 and block sending; 300
                // or fewer keep it white and allow sending.
                if (s.length() > MAX) {
                    mTvCount.setTextColor(Color.RED);
                    sendable = false;
                } else {
                    mTvCount.setTextColor(Color.WHITE);
                    sendable = true;
                }
                mTvCount.setText(String.valueOf(MAX - s.length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtMail = (EditText) findViewById(R.id.feedback_mail_et_mail);
        // The mail field accepts at most 30 characters and starts with the last address saved by a
        // send attempt.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        mEtMail.setFilters(filters);
        mEtMail.setText(Gl.getSettingInfo().getFeedbackMail());

        setTitleBar(1, null, getResources().getString(R.string.feedback), getStringFromRes(R.string.title_send));
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected void handleTitleBarEvent(int event) {
        switch (event) {
            // Event 0 is the send action; other events are ignored.
            case 0:
                String content = mEtCotent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.makeToast(R.string.please_input_feedback_content);
                    mEtCotent.requestFocus();
                } else {
                    String mail = mEtMail.getText().toString();
                    // An empty mail address is allowed; only a non-empty one must pass the format
                    // check.
                    if (!TextUtils.isEmpty(mail) && !SnsTextUtil.checkMailFormat(mail)) {
                        ToastUtil.makeToast("邮箱地址不正确");
                        mEtMail.requestFocus();
                    } else {
                        if (sendable) {
                            if (!isSending) {
                                // The send_content template gets the device model, OS release, app
                                // version, the stored username when a token exists or else the
                                // no_name string, and the content with the mail appended;
                                // Uri.decode then turns any percent escapes in the result into
                                // plain characters.
                                String contentFormart = Uri.decode(String.format(getResources().getString(R.string.send_content), Build.MODEL,
                                        Build.VERSION.RELEASE, Gl.getVersionName(), Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(this)
                                        .getStringValueByKey("username") : getResources().getString(R.string.no_name),
                                        content + "邮箱:" + mail));
                                feedback(contentFormart);
                            }
                        } else {
                            // Over-length content is refused with a toast, while the sendable
                            // branch does nothing if a send is already running.
                            showToast(R.string.send_too_more);
                        }
                        // The address is saved after every attempt that passes validation, whether
                        // or not a request was started.
                        Gl.getSettingInfo().saveFeedbackMail(mail);
                    }
                }
                break;
        }
    }

    private void feedback(String content) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("content", content);
        // The current time in milliseconds goes with each request as modified.
        param.put("modified", String.valueOf(System.currentTimeMillis()));
        // Action 1 identifies this request; results arrive through this activity's
        // INetCallBackLintener methods.
        ApiManager.getInstance().send(1, param, this);
    }

    @Override
    public void onPre(int action) {
        showToast(R.string.sending);
        isSending = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsent non-empty text is stored under the feedback key as a draft; empty text leaves any
        // older draft in place.
        if (!isSendSucceed) {
            String content = mEtCotent.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                SharePreferenceHelper.getInstance(this).saveStringValueToSharePreferences("feedback", content);
                showToast(R.string.feedback_saved);
            }
        } else {
            // A successful send removes the draft so it is not restored on the next visit.
            SharePreferenceHelper.getInstance(this).clearShareByKey("feedback");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the field is filled with the stored draft. If no draft exists, the
        // field shows the value getStringValueByKey returns for a missing key.
        if (!mDraftLoaded) {
            mEtCotent.setText(SharePreferenceHelper.getInstance(this).getStringValueByKey("feedback"));
            mDraftLoaded = true;
        }
        mEtCotent.requestFocus();
    }

    @Override
    public void onPostExecute(int action, BaseResponse response) {
        showToast(R.string.send_succeed);
        // finish only schedules destruction, so isSendSucceed is already true when onDestroy runs
        // and the draft is cleared instead of saved.
        finish();
        isSending = false;
        isSendSucceed = true;
    }

    @Override
    public void running() {
    }

    @Override
    public void taskStoped(int action, Exception e) {
        showToast(R.string.send_failed);
        // Clearing isSending lets the user retry; the text stays in the field and is saved as a
        // draft if the activity closes.
        isSending = false;
    }

    @Override
    public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
        super.onDialogClickResult(type);
        switch (type) {
            // A login choice from a dialog opens LoginActivity; other dialog results get only
            // BaseActivity's handling.
            case ELogin:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }
}
