/*
 * Collects a phone number with a country code, an image captcha and an SMS code, then asks the
 * user manager to verify the account with them. initContentView wires the captcha view and the
 * resend-code button. When the user sends a code, the button reads the country, phone and captcha
 * text through its IReSendControl callbacks. On success, the AuthInit token from the result is
 * passed with the combined phone string to the rename-password page. This page closes itself when
 * a VerifyDoneEvent is posted.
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
import com.torbelio.android.auth.view.CountryCodeView;
import com.torbelio.android.auth.view.ReSendCodeButtonView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyAccountPhoneActivity extends BaseAccountActivity {


    /**
     * These views are looked up in initContentView and are null until it has run.
     */
    private EditText etPhoneNumber;
    private CountryCodeView countryCodeView;
    private CodeImageView ivCode;
    private EditText etImageCode;
    private ReSendCodeButtonView btnSendCode;
    private EditText etPhoneCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify_account_phone);
    }

    /**
     * Once the password change on the next page succeeds, this page closes too, so the phone step
     * is not left on the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifyDoneEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1223: result of the country code picker
        if (requestCode == 1223 && resultCode == RESULT_OK) {
            // The picker returns its choice in the "countrycode" extra. It is only read when the
            // result is RESULT_OK, so a cancelled picker leaves the current code unchanged.
            String code = data.getStringExtra("countrycode");
            countryCodeView.updateCode(code);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitleColor(getResources().getColor(R.color.black_trans90));
        addTitleBackView(R.drawable.qyauth_ic_back_black);
    }

    @Override
    protected void initContentView() {
        final TextView tvSend = (TextView) findViewById(R.id.tvSend);
        // The shared send button is relabelled as the next step; tapping it runs doVerifyAccount
        // rather than sending a code.
        tvSend.setText(R.string.next);
        ivCode = (CodeImageView) getContentView().findViewById(R.id.ivCode);
        btnSendCode = (ReSendCodeButtonView) getContentView().findViewById(R.id.sendCodeView);
        etPhoneNumber = (EditText) getContentView().findViewById(R.id.etPhoneNumber);
        etImageCode = (EditText) getContentView().findViewById(R.id.etImageCode);
        etPhoneCode = (EditText) getContentView().findViewById(R.id.etPhoneCode);
        countryCodeView = (CountryCodeView) getContentView().findViewById(R.id.codeView);
        countryCodeView.init(this);
        // The captcha view is set up with the check scene and the old captcha URL before
        // doImageCode is triggered, so a captcha request happens as the page opens.
        ivCode.initCodeScene(this,QyerUserManager.CAPTCHA_SCENE_CHECK,AuthApi.URL_POST_GET_CAPTCHA_OLD);
        ivCode.doImageCode();
        // The resend button gets the "verify_phone" string and reads its inputs through the
        // control below. It therefore sees the current field text each time a code is sent.
        btnSendCode.initSendCodeView(this,"verify_phone");
        btnSendCode.setSendControl(new ReSendCodeButtonView.IReSendControl() {
            @Override
            public String getCountry() {
                // Converts the displayed country code to its short form, the same way
                // doVerifyAccount does. This way the SMS code and the verify call use the same
                // number prefix.
                return countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode());
            }

            @Override
            public String getPhone() {
                return etPhoneNumber.getText().toString();
            }

            @Override
            public String getImageCode() {
                return etImageCode.getText().toString();
            }

            @Override
            public void onSendCodeSuccess() {

            }

            @Override
            public void onSendCodeFailed(String errMsg, int iCanRetry) {
                // A failed send fires the captcha view's click listener through callOnClick, the
                // same as the user tapping the image.
                ivCode.callOnClick();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVerifyAccount();
            }
        });
    }

    private void doVerifyAccount() {
        // Built as "<short country code>-<number>". Because the hyphen is always present,
        // phone.trim() is never empty, and the check below passes even when the number field is
        // blank.
        final String phone = countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode()) + "-" + etPhoneNumber.getText().toString();
        String imageCode = etImageCode.getText().toString();
        String phoneCode = etPhoneCode.getText().toString();

        if (TextUtil.isEmpty(phone.trim()) || TextUtil.isEmpty(imageCode.trim()) || TextUtil.isEmpty(phoneCode.trim())) {
            showToast(R.string.toast_input_finish);
        } else {
            // The image code is only checked for presence here. verifyAccount receives the
            // combined phone, an empty email and the SMS code.
            QyerUserManager.getInstance(getApplicationContext()).verifyAccount(phone, "", phoneCode, new AccountListener() {

                @Override
                public void onAccountTaskPre() {
                    LoadingUtil.show(VerifyAccountPhoneActivity.this);
                }

                @Override
                public void onAccountTaskSuccess(Object result) {
                    LoadingUtil.hide();
                    // The result is cast to AuthInit. Its token goes to the rename page together
                    // with the same phone string and an empty email.
                    AuthInit authInit = (AuthInit) result;
                    VerifyAccountRenamePasswordActivity.startActivity(VerifyAccountPhoneActivity.this, phone, "", authInit.getToken());
                }

                @Override
                public void onAccountTaskFailed(String errMsg, int errCode, SNSBean errBean) {
                    LoadingUtil.hide();
                    showToast(errMsg);
                }
            });
        }
    }


    public static void startActivity(Activity activity) {
        final Intent intent = new Intent(activity, VerifyAccountPhoneActivity.class);
        activity.startActivity(intent);
    }
}
