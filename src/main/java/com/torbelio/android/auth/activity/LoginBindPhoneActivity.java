/*
 * Binds a phone number to the signed-in account in two steps. The image code gates the SMS send
 * that ReSendCodeButtonView makes for the "bind" scene with the user token. The tvSend tap then
 * checks the input and calls QyerUserManager.bindPhoneAccount with the SMS code and a
 * "country-phone" mobile string. The send control reads the country, image code and phone from the
 * fields at the moment of sending, so edits made before the send take effect. On success the
 * manager's bind flag is set, RESULT_OK is set and the screen closes. On failure only the loading
 * dialog goes away.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.view.CodeImageView;
import com.torbelio.android.auth.view.CountryCodeView;
import com.torbelio.android.auth.view.ReSendCodeButtonView;

/**
 * Binds a phone number to the signed-in account: image code, SMS code sent for the "bind" scene,
 * then the bind request with the user's token. "canSkip" lets the user leave without binding.
 */
public class LoginBindPhoneActivity extends BaseUiActivity implements View.OnClickListener {

    /**
     * Boolean extra: when true, the title bar gets a skip button that closes the screen without
     * binding.
     */
    private static final String EX_CAN_SKIP = "canSkip";

    private EditText             etPhoneNumber;
    private EditText             etImageCode;
    private EditText             etPhoneCode;
    private CountryCodeView      countryCodeView;
    private CodeImageView        ivCode;
    private ReSendCodeButtonView btnSendCode;
    /**
     * Used by initContentView (token for the send button) and by bindPhone, so it must be set
     * first.
     */
    private QyerUserManager      mUserManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_bind_phone);
    }

    @Override
    protected void initData() {
        mUserManager = QyerUserManager.getInstance(getApplicationContext());
        mUserManager.initLogin();
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.auth_bind_phone_title);
        addTitleBackView();
        // The skip view is registered with this activity as its click listener, so onClick sends
        // it to finish.
        if (getIntent().getBooleanExtra(EX_CAN_SKIP, false)) {
            addTitleRightView(getString(R.string.auth_bind_phone_skip), this);
        }
    }

    @Override
    protected void initContentView() {
        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        etImageCode = (EditText) findViewById(R.id.etImageCode);
        etPhoneCode = (EditText) findViewById(R.id.etPhoneCode);
        countryCodeView = (CountryCodeView) findViewById(R.id.codeView);
        countryCodeView.init(this);
        ivCode = (CodeImageView) findViewById(R.id.ivCode);
        // Loads the first image code at once; a failed SMS send loads a new one.
        ivCode.initCodeScene(this, QyerUserManager.CAPTCHA_SCENE_BIND, AuthApi.URL_POST_GET_CAPTCHA_OLD);
        ivCode.doImageCode();
        btnSendCode = (ReSendCodeButtonView) findViewById(R.id.sendCodeView);
        btnSendCode.initSendCodeView(this, "bind");
        btnSendCode.setToken(mUserManager.getUserToken());
        btnSendCode.setSendControl(new ReSendCodeButtonView.IReSendControl() {
            @Override
            public String getCountry() {
                // Sends the short form of the selected country code, the same form that bindPhone
                // uses for the mobile.
                return countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode());
            }

            @Override
            public String getImageCode() {
                return etImageCode.getText().toString();
            }

            @Override
            public String getPhone() {
                return etPhoneNumber.getText().toString();
            }

            @Override
            public void onSendCodeSuccess() {
            }

            @Override
            public void onSendCodeFailed(String desc, int code) {
                // The image code is used up by a failed send, so a new one is loaded.
                ivCode.callOnClick();
            }
        });
        findViewById(R.id.tvSend).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 1223 that carries data updates the country. Its
        // "countrycode" extra is the key that CountryCodeActivity returns.
        if (requestCode == 1223 && resultCode == RESULT_OK && data != null) {
            countryCodeView.updateCode(data.getStringExtra("countrycode"));
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than tvSend that reaches this listener is the skip view, and it closes
        // the screen with no result set.
        if (v.getId() == R.id.tvSend) {
            bindPhone();
        } else {
            finish();
        }
    }

    private void bindPhone() {
        String phone = etPhoneNumber.getText().toString().trim();
        String code = etPhoneCode.getText().toString().trim();
        // Both fields are checked after trimming; the image code is not checked here because it is
        // only needed to send the SMS.
        if (TextUtil.isEmpty(phone) || TextUtil.isEmpty(code)) {
            showToast(R.string.toast_input_finish);
            return;
        }
        // The country code and number are joined with a hyphen, e.g. a short code 86 and phone
        // 1234567 give "86-1234567".
        String mobile = countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode()) + "-" + phone;
        mUserManager.bindPhoneAccount(mUserManager.getUserToken(), code, mobile, new AccountListener() {
            @Override
            public void onAccountTaskPre() {
                LoadingUtil.show(LoginBindPhoneActivity.this);
            }

            @Override
            public void onAccountTaskSuccess(Object result) {
                LoadingUtil.hide();
                // The bind flag is updated in the manager before the screen closes, so later
                // screens see the phone as bound.
                mUserManager.setUserBindPhone(true);
                showToast(R.string.login_bind_done);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onAccountTaskFailed(String description, int errorCode, SNSBean bean) {
                // No message is shown here, and the user stays on the screen to retry.
                LoadingUtil.hide();
            }
        });
    }

    /**
     * Opens the screen with startActivity, so no result is delivered back to the caller.
     */
    public static void startActivity(Activity activity, boolean canSkip) {
        Intent intent = new Intent(activity, LoginBindPhoneActivity.class);
        intent.putExtra(EX_CAN_SKIP, canSkip);
        activity.startActivity(intent);
    }
}
