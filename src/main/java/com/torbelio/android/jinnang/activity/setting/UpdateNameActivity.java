/*
 * Lets a user who signs in through a social account choose a user name and then finishes the OAuth
 * login with it. The social account data comes in the intent as a JSON string and is parsed into
 * an SNSBean in initData. On submit, the trimmed name is written into that bean and passed to the
 * user manager's doOauthLogin. On success the invite code is submitted, RESULT_OK is returned and
 * the screen closes. On failure the error message is read as SNSBean JSON to look for error info,
 * with a generic toast as the fallback.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.authorize.SNSBean;

public class UpdateNameActivity extends QyerActivity implements View.OnClickListener {

    /**
     * Key shared by the launcher and initData; its value must be an SNSBean serialized as JSON.
     */
    private static String EXTRA_KEY_STRING_SNSBEAN = "intent_snsbean";
    private EditText mEtUsername;
    private EditText mEtInviteCode;
    private QaTextProgressDialog mProgressDialog;
    private SNSBean mSNSBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_user_update_name);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        QaDialogUtil.dismissDialog(mProgressDialog);
    }

    @Override
    protected void initData() {
        // The bean parsed here is reused for every login attempt, so a retry keeps the last name
        // set on it.
        mSNSBean = JSON.parseObject(getIntent().getStringExtra(EXTRA_KEY_STRING_SNSBEAN), SNSBean.class);
        mProgressDialog = new QaTextProgressDialog(this);
        mProgressDialog.setContentText(R.string.modify);
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        addTitleMiddleTextViewWithBack(R.string.login_name_update);
    }

    @Override
    protected void initContentView() {
        mEtUsername = (EditText) findViewById(R.id.etAccount);
        mEtInviteCode = (EditText) findViewById(R.id.etInviteCode);
        findViewById(R.id.btLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.btLogin) {
            doQyerLogin();
        }
    }

    private void doQyerLogin() {
        // Whitespace-only input counts as empty; the same trimmed text is what goes into the bean.
        final boolean noUsername = TextUtils.isEmpty(mEtUsername.getText().toString().trim());

        if (noUsername) {
            showToast(getString(R.string.toast_input_finish));
        } else {
            mSNSBean.setSnsName(mEtUsername.getText().toString().trim());
            login();
        }
    }


    private void login() {
        mProgressDialog.show();
        QaApplication.getUserManager().doOauthLogin(mSNSBean, new UserManager.LoginCallback() {
            @Override
            public void onLoginPre() {
            }

            @Override
            public void onLoginResult(User user) {
                // Unlike the phone registration screen, the invite code is skipped when the
                // activity is already closing.
                if (isFinishing()) {
                    return;
                }
                // 后台更新用户邀请码
                QaApplication.getUserManager().registerCompareInviteCode(user, mEtInviteCode.getText().toString().trim());

                showToast(R.string.toast_login_ok);
                setResult(RESULT_OK);
                // Dialog is cancelled before finish, and finish also dismisses it, so it is closed
                // on every exit.
                QaDialogUtil.cancelDialog(mProgressDialog);
                finish();
            }

            @Override
            public void onLoginFailed(int errType, String msg) {
                if (isFinishing()) {
                    return;
                }
                QaDialogUtil.cancelDialog(mProgressDialog);
                SNSBean item = null;
                // The failure message may itself be SNSBean JSON; a parse error is ignored and
                // leaves item null.
                try {
                    item = JSON.parseObject(msg, SNSBean.class);
                } catch (Exception e) {
                }
                // A missing or unparsable message, or one without error info, falls back to the
                // generic update-failed toast.
                if (item == null || TextUtil.isEmpty(item.getErrorInfo())) {
                    showToast(R.string.toast_update_failed);
                } else {
                    ToastUtil.showToast(item.getErrorInfo());
                }
            }
        });
    }

    /**
     * Callers pass the SNSBean as a JSON string; no custom transition is set, unlike the
     * registration screens.
     */
    public static void startUpdateNameActivityForResult(Activity act, String snsBean,int requestCode) {
        Intent intent = new Intent(act, UpdateNameActivity.class);
        intent.putExtra(EXTRA_KEY_STRING_SNSBEAN, snsBean);
        act.startActivityForResult(intent, requestCode);
    }
}
