/*
 * Final registration step: the user enters an account name, a password and an optional invite
 * code. Registration then goes through the user manager, using the phone and verification code
 * carried in the intent. The launcher builds the phone extra as country code, hyphen and number,
 * with every "+" removed. On success the invite code is submitted, RESULT_OK is returned and the
 * screen closes with a slide-down animation. On failure it shows the server message or a generic
 * error and stays open.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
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

public class RegistPhoneFinish extends QyerActivity implements View.OnClickListener {

    private static final String EXTRA_KEY_STRING_CODE = "code";
    private static final String EXTRA_KEY_STRING_PHONE = "phone";

    EditText mAccount;
    EditText mPassword;
    EditText mInviteCode;
    CheckBox mCheckBox;

    QaTextProgressDialog mQaTextProgressDialog;

    SoftInputHandler mSoftInputHandler;
    /**
     * Set just before finish on success so finish can pick the slide-down exit animation instead
     * of the back-slide one.
     */
    boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_regeist_phone_finish);
    }

    @Override
    protected void initData() {
        // Created here because hideKeyBoard, which runs from regist and finish, depends on it.
        mSoftInputHandler = new SoftInputHandler(this);
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        addTitleMiddleTextViewWithBack(R.string.regist);
    }

    @Override
    protected void initContentView() {
        mAccount = (EditText) findViewById(R.id.etAccount);
        mPassword = (EditText) findViewById(R.id.etPassword);
        mInviteCode = (EditText) findViewById(R.id.etInviteCode);
        mCheckBox = (CheckBox) findViewById(R.id.cbPassword);
        mCheckBox.setOnClickListener(this);
        findViewById(R.id.tvButton).setOnClickListener(this);

        initProgressDialog();

        // Password hint sized by the 12 argument, in a semi-transparent white given as an ARGB
        // colour int.
        final CharSequence spannable = SpannableUtil.getSpannableTextByDp(getString(R.string.hint_input_password), 12, 0x8AFFFFFF, false);
        mPassword.setHint(new SpannableString(spannable));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.tvButton) {
            regist();
        } else if (v.getId() == R.id.cbPassword) {
            invalidatePassword();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard for all three fields, so it does not stay open after the screen
        // closes.
        hideKeyBoard();
        QaDialogUtil.dismissDialog(mQaTextProgressDialog);
        // The success path slides down, and any other exit reverses the enter animation from
        // startActivityForResult.
        if (isSuccess) {
            overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
        } else {
            overridePendingTransition(R.anim.anim_leftout_to_right, R.anim.anim_in_to_rightout);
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
     * 注册
     */
    private void regist() {
        // Keyboard is hidden first so the toast or progress dialog is not covered.
        hideKeyBoard();
        final String account = mAccount.getText().toString().trim();
        final String password = mPassword.getText().toString().trim();
        final String inviteCode = mInviteCode.getText().toString().trim();

        final boolean noUsername = TextUtil.isEmpty(account);
        final boolean noPwd = TextUtil.isEmpty(password);
        // Account and password both show the same toast when empty; the invite code is optional
        // and never checked.
        if (noUsername) {
            showToast(R.string.toast_input_finish);
        } else if (noPwd) {
            showToast(R.string.toast_input_finish);
        } else { // 发起注册
            // Shown before the request; each callback that reaches the UI cancels it, and finish
            // dismisses it in any case.
            mQaTextProgressDialog.show();
            String phone = getIntent().getStringExtra(EXTRA_KEY_STRING_PHONE);
            String code = getIntent().getStringExtra(EXTRA_KEY_STRING_CODE);

            // The phone extra is already in "country-number" form without a plus, as built by
            // startActivityForResult.
            QaApplication.getUserManager().registerByUserMobile(phone, code, account, password, new UserManager.LoginCallback() {

                @Override
                public void onLoginResult(User user) {
                    // 比较并提交邀请码
                    QaApplication.getUserManager().registerCompareInviteCode(user, inviteCode);

                    // The invite code above is submitted before this check, so it is sent even if
                    // the activity is already closing.
                    if (isFinishing()) {
                        return;
                    }

                    QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                    setResult(RESULT_OK);
                    // Must be set before finish so the success animation is chosen.
                    isSuccess = true;
                    finish();
                }

                @Override
                public void onLoginPre() {

                }

                @Override
                public void onLoginFailed(int errType, String errMsg) {
                    if (isFinishing()) {
                        return;
                    }
                    QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                    // Falls back to the generic registration error when the server gives no
                    // message.
                    if (TextUtil.isEmpty(errMsg)) {
                        showToast(R.string.toast_regist_error);
                    } else {
                        showToast(errMsg);
                    }
                }
            });
        }
    }

    private void hideKeyBoard() {
        mSoftInputHandler.hideSoftInput(mAccount);
        mSoftInputHandler.hideSoftInput(mPassword);
        mSoftInputHandler.hideSoftInput(mInviteCode);
    }

    private void invalidatePassword() {
        // Checked shows the password as plain text; unchecked masks it again.
        if (mCheckBox.isChecked()) {
            mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public static void startActivityForResult(Activity act, String code, String phone, String CountryCode, int requestCode) {
        Intent it = new Intent();
        it.setClass(act, RegistPhoneFinish.class);
        it.putExtra(EXTRA_KEY_STRING_CODE, code);
        // Joins the parts and removes every "+"; for example "+86" and "13800000000" give
        // "86-13800000000".
        String cPhone = (CountryCode + "-" + phone).replace("+", "");
        it.putExtra(EXTRA_KEY_STRING_PHONE, cPhone);
        act.startActivityForResult(it, requestCode);
        act.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.anim_in_to_leftout);
    }

}
