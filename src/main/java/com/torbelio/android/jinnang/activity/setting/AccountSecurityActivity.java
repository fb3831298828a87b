/*
 * Lets a signed-in user set a new password, bind a phone number, or both, and shows only the
 * sections this user still needs. A weak password shows the password rows, and an unbound phone
 * shows the phone and code rows. On confirm, toConfirm checks the visible inputs and requires a
 * verification code whenever a phone is being submitted. It then passes everything to
 * executeSubmit, which sends one combined update request behind a non-cancelable progress dialog.
 * On full success the screen closes; otherwise setViewStatus is re-run so only the part that
 * failed stays visible. The embedded reSendControl gives the code button the same country code and
 * phone that the submit uses.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.setting.AccountSecurity;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.AreaCodeView;
import com.torbelio.android.jinnang.view.ReSendCodeButtonView;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * qyer-android
 * <p>
 * Description：账户安全
 */
public class AccountSecurityActivity extends QyerActivity implements View.OnClickListener {

    private EditText mETPassword;
    private EditText mETPhone;
    private EditText mETCode;
    private ReSendCodeButtonView mReSend;
    private AreaCodeView mAreaCodeView;
    /**
     * Created lazily by initProgressDialog, so it is still null if the screen closes before any
     * submit reaches that point.
     */
    private QaTextProgressDialog mQaTextProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_account_security);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        addTitleMiddleTextViewWithBack(R.string.account_security_phone_title);
        // The right-hand title text closes the screen without sending anything.
        addTitleRightTextView(R.string.account_security_phone_jump, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path comes through here, including the title button and a successful update,
        // so the dialog is always dismissed and the slide-down exit animation always applied.
        QaDialogUtil.dismissDialog(mQaTextProgressDialog);
        overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
    }

    @Override
    protected void initContentView() {
        mETPassword = (EditText) findViewById(R.id.tePassword);
        mETPhone = (EditText) findViewById(R.id.etPhone);
        mETCode = (EditText) findViewById(R.id.etCode);
        mAreaCodeView = (AreaCodeView) findViewById(R.id.qtvCountry);

        // Section visibility comes from the current user's flags. toConfirm reads both flags again
        // at submit time instead of storing them.
        setViewStatus(needUpdatePassword(), needUpdatePhone());


        mReSend = (ReSendCodeButtonView) findViewById(R.id.qtvReSend);
        mReSend.setControl(reSendControl);
        mReSend.setActivity(this, true);

        findViewById(R.id.tvConfirm).setOnClickListener(this);

    }

    /**
     * 判断是否需要修改密码
     */
    private boolean needUpdatePassword() {
        // True means the password section is shown and may be submitted.
        return UserManager.getInstance(this).getUser().isWeak_password();
    }

    /**
     * 判断是否需要修改手机
     */
    private boolean needUpdatePhone() {
        // Inverted: the phone section is shown only while the user has no bound phone.
        return !UserManager.getInstance(this).getUser().isBind_phone();
    }


    /**
     * Each flag switches a title, a divider and a link row. The phone flag also covers the code
     * row, so hiding the phone section hides the code input with it.
     */
    private void setViewStatus(boolean showPassWord, boolean showPhone) {
        setView(R.id.qtvPasswordTitle, showPassWord);
        setView(R.id.divPassword, showPassWord);
        setView(R.id.vPasswordLink, showPassWord);

        setView(R.id.qtvPhoneTitle, showPhone);
        setView(R.id.divPhone, showPhone);
        setView(R.id.vPhoneLink, showPhone);
        setView(R.id.divCode, showPhone);
    }

    /**
     * Hidden rows are set to gone rather than invisible, so they take no layout space.
     */
    private void setView(int viewId, boolean isShow) {
        if (isShow) {
            ViewUtil.showView(findViewById(viewId));
        } else {
            ViewUtil.goneView(findViewById(viewId));
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only tvConfirm registers this activity as its listener, so every click here means
        // submit.
        toConfirm();
    }

    private void initProgressDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(this);
            mQaTextProgressDialog.setCancelable(false);
            mQaTextProgressDialog.setContentText(R.string.loading_sending);
        }
    }

    /**
     * 提交内容
     */
    private void toConfirm() {
        String password = mETPassword.getText().toString();
        String phone = mETPhone.getText().toString();
        boolean isPasswordEmpty = TextUtil.isEmpty(password);
        boolean isPhoneEmpty = TextUtil.isEmpty(phone);
        // The empty-input toast fires only when both sections are needed and both are empty. If
        // just one section is needed, control falls to the more specific checks below.
        if (needUpdatePassword() && isPasswordEmpty && needUpdatePhone() && isPhoneEmpty) {
            ToastUtil.showToast(R.string.toast_empty_input);
        } else {

            String code = mETCode.getText().toString();
            // A section can be submitted only if it is both needed and filled. Text left in a
            // hidden section is ignored because its need flag is false.
            boolean canSubmitSetPassword = needUpdatePassword() && !isPasswordEmpty;
            boolean canSubmitChangePhone = needUpdatePhone() && !isPhoneEmpty;

            //如果改了手机号则必须填写验证码
            if (canSubmitChangePhone && !mReSend.verificationCode(code)) {
                return;
            }

            //判断是否可以提交
            if (canSubmitSetPassword || canSubmitChangePhone) {
                initProgressDialog();
                executeSubmit(password, phone, mAreaCodeView.getCountryCode(), code);
            } else if (needUpdatePassword() && isPasswordEmpty) {
                ToastUtil.showToast(R.string.toast_empty_input_error_password);
            } else if (needUpdatePhone() && isPhoneEmpty) {
                ToastUtil.showToast(R.string.toast_input_right_cell_phone);
            }
        }
    }

    private void executeSubmit(String password, String phone, String countryCode, String code) {
        // Depends on initProgressDialog having run, which toConfirm does just before this call.
        mQaTextProgressDialog.show();
        HttpTaskParams httpTaskParams = SettingHttpUtil.getAccountSecurityUpdate(QaApplication.getUserManager().getUserToken(), password, countryCode, phone, code);
        executeHttpTask(1, httpTaskParams, new QyerJsonListener<AccountSecurity>(AccountSecurity.class) {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(AccountSecurity result) {
                // The result can arrive after the user has closed the screen; in that case no
                // dialog or toast is touched.
                if (!isFinishing()) {
                    QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                    // A missing status counts as success. Example: password_status false and
                    // mobile_status null give false and true, so only the password message is
                    // shown and setViewStatus(true, false) leaves just the password rows.
                    boolean isPasswordUpdateSuccess = result.getPassword_status() == null || result.getPassword_status();
                    boolean isPhoneUpdateSuccess = result.getMobile_status() == null || result.getMobile_status();
                    if (isPasswordUpdateSuccess && isPhoneUpdateSuccess) {
                        ToastUtil.showToast(R.string.toast_update_success);
                        finish();
                    } else {
                        // The password failure is checked first. If both updates failed, only the
                        // password message is shown, but both sections stay visible.
                        if (!isPasswordUpdateSuccess) {
                            ToastUtil.showToast(result.getPassword_msg());
                        } else if (!isPhoneUpdateSuccess) {
                            ToastUtil.showToast(result.getMobile_msg());
                        }
                        setViewStatus(!isPasswordUpdateSuccess, !isPhoneUpdateSuccess);
                    }
                }
            }

            @Override
            public void onTaskFailed(int requestCode, String errorMsg) {
                if (!isFinishing()) {
                    QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                    // When the failure carries no message, a generic network-failure string is
                    // shown instead.
                    showToast(TextUtil.isEmpty(errorMsg) ? getResources().getString(R.string.toast_common_network_failed_try) : errorMsg);
                }
            }
        });
    }

    /**
     * Passed to mReSend in initContentView. Its methods read mAreaCodeView and mETPhone when
     * called, so they depend on initContentView having found those views.
     */
    ReSendCodeButtonView.IReSendControl reSendControl = new ReSendCodeButtonView.IReSendControl() {

        @Override
        public String getCountry() {
            return mAreaCodeView.getCountryCode();
        }

        @Override
        public String getPhone() {
            return mETPhone.getText().toString();
        }

        @Override
        public HttpTaskParams getHttpTaskParams() {
            // The code request is built from the live field values, with the same token source
            // that executeSubmit uses.
            return SettingHttpUtil.getBindPhoneCode(QaApplication.getUserManager().getUserToken(), mAreaCodeView.getCountryCode(), mETPhone.getText().toString());
        }

        @Override
        public void statusChange(boolean canClick) {
            // The phone field is enabled and fully white only while the button reports it can be
            // clicked. Otherwise it is disabled and drawn in the half-transparent white colour.
            mETPhone.setEnabled(canClick);
            mETPhone.setTextColor(canClick ? getResources().getColor(android.R.color.white) : getResources().getColor(R.color.white_trans50));

        }
    };


    /**
     * Opened without a result. The slide-up entry, with the caller held in place, pairs with the
     * slide-down exit in finish().
     */
    public static void startActivity(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, AccountSecurityActivity.class);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }
}
