/*
 * Verifies an account by email before a password reset. The user enters the email, an image
 * captcha and the code sent to that email, and a successful check opens
 * VerifyAccountRenamePasswordActivity with the email and the returned token. ReSendCodeButtonView
 * gets the email through getPhone, an empty country and the type "verify_email". A failed send
 * runs the captcha view's click handling. The screen finishes when a VerifyDoneEvent arrives.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.AuthInit;
import com.torbelio.android.auth.event.VerifyDoneEvent;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.view.CodeImageView;
import com.torbelio.android.auth.view.ReSendCodeButtonView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:验证账号，重置密码主界面
 */
public class VerifyAccountEmailActivity extends BaseAccountActivity {

    private EditText etEmail;
    private EditText etImageCode;
    private EditText etPhoneCode;
    private ReSendCodeButtonView btnSendCode;
    private CodeImageView ivCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify_account_email);
    }

    @Override protected void initTitleView() {
        super.initTitleView();
        setTitleColor(getResources().getColor(R.color.black_trans90));
        addTitleBackView(R.drawable.qyauth_ic_back_black);
    }

    @Override protected void initContentView() {
        TextView tvSend = (TextView) findViewById(R.id.tvSend);
        tvSend.setText(R.string.next);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doVerifyAccount();
            }
        });

        ivCode = (CodeImageView) getContentView().findViewById(R.id.ivCode);
        btnSendCode = (ReSendCodeButtonView) getContentView().findViewById(R.id.sendCodeView);
        etEmail = (EditText) getContentView().findViewById(R.id.etEmail);
        etImageCode = (EditText) getContentView().findViewById(R.id.etImageCode);
        etPhoneCode = (EditText) getContentView().findViewById(R.id.etPhoneCode);

        // The captcha uses the check scene rather than one of the registration scenes.
        ivCode.initCodeScene(this, QyerUserManager.CAPTCHA_SCENE_CHECK, AuthApi.URL_POST_GET_CAPTCHA_OLD);
        ivCode.doImageCode();

        btnSendCode.initSendCodeView(this, "verify_email");
        btnSendCode.setSendControl(new ReSendCodeButtonView.IReSendControl() {
            @Override public String getCountry() {
                // No country applies to an email, so an empty string is returned.
                return "";
            }

            @Override public String getPhone() {
                // The email is passed through the phone slot of the send-code control.
                return etEmail.getText().toString();
            }

            @Override public String getImageCode() {
                return etImageCode.getText().toString();
            }

            @Override public void onSendCodeFailed(String msg, int errorCode) {
                // Runs the captcha view's click listener as a tap would; unlike registration, no
                // message is shown for a failed send.
                ivCode.callOnClick();
            }

            @Override public void onSendCodeSuccess() {

            }
        });
    }

    /**
     * 验证用户的邮箱有效性的网络请求
     */
    private void doVerifyAccount() {
        final String str_email = etEmail.getText().toString();
        String str_imgcode = etImageCode.getText().toString();
        String str_phonecode = etPhoneCode.getText().toString();
        // All three fields must be non-blank, including the image captcha, even though
        // verifyAccount is not given the captcha.
        boolean isEmptyEmail = TextUtil.isEmpty(str_email.trim());
        boolean isEmptyImgCode = TextUtil.isEmpty(str_imgcode.trim());
        boolean isEmptyPhoneCode = TextUtil.isEmpty(str_phonecode.trim());
        if (isEmptyEmail || isEmptyImgCode || isEmptyPhoneCode) {
            showToast(R.string.toast_input_finish);
        } else {
            // The first argument is left empty and the email goes in the second; the manager is
            // obtained with the application context.
            QyerUserManager.getInstance(getApplicationContext()).verifyAccount("", str_email, str_phonecode, new AccountListener() {
                @Override public void onAccountTaskPre() {
                    LoadingUtil.show(VerifyAccountEmailActivity.this);
                }

                @Override public void onAccountTaskSuccess(Object obj) {
                    LoadingUtil.hide();
                    AuthInit authInit = (AuthInit) obj;
                    // The token from AuthInit is passed on together with the email. This screen
                    // stays open until a VerifyDoneEvent finishes it.
                    VerifyAccountRenamePasswordActivity.startActivity(VerifyAccountEmailActivity.this, "", str_email, authInit.getToken());
                }

                @Override public void onAccountTaskFailed(String msg, int errorCode, SNSBean bean) {
                    LoadingUtil.hide();
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so this step finishes there once verification completes
     * further on in the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifyDoneEvent event) {//处理验证完成事件
        finish();
    }


    /**
     * Takes no extras, so the screen always starts with empty fields.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, VerifyAccountEmailActivity.class);
        context.startActivity(intent);
    }

}
