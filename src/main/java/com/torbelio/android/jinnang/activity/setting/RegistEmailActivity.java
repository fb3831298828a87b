/*
 * Registers a new account by email. It collects email, account name, password and an optional
 * invite code, and requires the first three to be non-blank after trimming. They are passed to
 * UserManager.registerByUserEmail behind a non-cancelable progress dialog. On success the invite
 * code is applied to the returned user, RESULT_OK is set and the screen closes. On failure the
 * server message, or a generic one, is shown. The screen is started for a result, and the
 * tvChangeLogin link simply returns to the caller.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;

public class RegistEmailActivity extends QyerActivity implements View.OnClickListener {

    EditText mEtEmail;
    EditText mEtAccount;
    EditText mEtPassword;
    EditText mEtInviteCode;
    /**
     * Created in initData and used only by finish(), to hide the soft keyboard for each of the
     * four input fields.
     */
    SoftInputHandler mSoftInputHandler;
    QaTextProgressDialog mQaTextProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_regeist_email);
    }

    @Override
    protected void initData() {
        mSoftInputHandler = new SoftInputHandler(this);
        // The dialog is created here rather than at submit time, so regeist can show it directly.
        initProgressDialog();
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        addTitleMiddleTextViewWithBack(R.string.regist);
    }

    @Override
    protected void initContentView() {
        mEtEmail = (EditText) findViewById(R.id.etEmail);
        mEtAccount = (EditText) findViewById(R.id.etAccount);
        mEtPassword = (EditText) findViewById(R.id.etPassword);
        mEtInviteCode = (EditText) findViewById(R.id.etInviteCode);
        findViewById(R.id.tvRegeistButton).setOnClickListener(this);
        findViewById(R.id.tvChangeLogin).setOnClickListener(this);
        // The password hint is rebuilt as a spannable at 12 dp with a custom colour, in place of
        // the plain layout hint.
        mEtPassword.setHint(new SpannableString(SpannableUtil.getSpannableTextByDp(getString(R.string.hint_input_password), 12, 0x8affffff, false)));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.tvRegeistButton) {
            regeist();
        } else if (v.getId() == R.id.tvChangeLogin) {
            finish();
        }
    }

    private void initProgressDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(this);
            mQaTextProgressDialog.setContentText(R.string.registing);
            mQaTextProgressDialog.setCancelable(false);
        }
    }

    /**
     * All inputs are trimmed, so a value such as "   " counts as empty. The invite code is never
     * checked and may be empty.
     */
    private void regeist() {
        String email = mEtEmail.getText().toString().trim();
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String inviteCode = mEtInviteCode.getText().toString().trim();
        boolean isEmailEmpty = TextUtil.isEmpty(email);
        boolean isAccountEmpty = TextUtil.isEmpty(account);
        boolean isPasswordEmpty = TextUtil.isEmpty(password);
        // All three missing-field checks show the same toast; their order only decides which check
        // fires.
        if (isEmailEmpty) {
            showToast(R.string.toast_input_finish);
        } else if (isAccountEmpty) {
            showToast(R.string.toast_input_finish);
        } else if (isPasswordEmpty) {
            showToast(R.string.toast_input_finish);
        } else {
            mQaTextProgressDialog.show();
            // The catch below handles exceptions thrown while starting the registration. Failures
            // reported later arrive through onLoginFailed instead.
            try {
                QaApplication.getUserManager().registerByUserEmail(email, account, password, new UserManager.LoginCallback() {
                    @Override
                    public void onLoginPre() {
                    }

                    @Override
                    public void onLoginResult(User user) {
                        // Applying the invite code and setting the result both happen before the
                        // isFinishing check, so they run even if the screen is already closing.
                        QaApplication.getUserManager().registerCompareInviteCode(user, inviteCode);
                        setResult(RESULT_OK);
                        if (!isFinishing()) {
                            QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                            finish();
                        }
                    }

                    @Override
                    public void onLoginFailed(int position, String msg) {
                        if (!isFinishing()) {
                            QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                            if (TextUtil.isEmpty(msg)) {
                                // An empty server message falls back to the generic
                                // registration-error string.
                                showToast(R.string.toast_regist_error);
                            } else {
                                showToast(msg);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                showToast(R.string.toast_regist_error);
            }

        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden for each field in turn, whichever one holds focus, before the
        // window closes.
        mSoftInputHandler.hideSoftInput(mEtEmail);
        mSoftInputHandler.hideSoftInput(mEtAccount);
        mSoftInputHandler.hideSoftInput(mEtPassword);
        mSoftInputHandler.hideSoftInput(mEtInviteCode);
        super.finish();
        QaDialogUtil.dismissDialog(mQaTextProgressDialog);
        overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
    }

    /**
     * The caller picks the request code. RegistPhoneActivity uses REQ_REGEIST_EMAIL and forwards a
     * RESULT_OK from this screen.
     */
    public static void startActivityForResult(Activity act, int requestCode) {
        act.startActivityForResult(new Intent(act, RegistEmailActivity.class), requestCode);
        act.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

}
