/*
 * Collects a phone number, an image captcha and an SMS code for a new registration, then passes
 * the joined phone string and the code to RegistCreateAccountActivity. The registration type and a
 * third-party SNSBean arrive as intent extras. The type picks the captcha scene and is also passed
 * to the send-code button and the next screen. ReSendCodeButtonView pulls the country, phone and
 * captcha from this screen through IReSendControl, and its failures run the captcha view's click
 * handling. The screen returns to its caller through the login link, and it finishes when a
 * LoginDoneEvent arrives.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.LoginRegistConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.view.CodeImageView;
import com.torbelio.android.auth.view.CountryCodeView;
import com.torbelio.android.auth.view.ReSendCodeButtonView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:注册手机号界面
 */
public class RegistPhoneActivity extends BaseAccountActivity implements View.OnClickListener, LoginRegistConfig {

    private EditText etPhoneNumber;
    private EditText etImageCode;
    private EditText etPhoneCode;
    private ReSendCodeButtonView btnSendCode;

    /**
     * Notice row shown when sending the code fails with error 24699, and hidden again after a
     * successful send.
     */
    private View rlRegistAlreayDiv;
    private TextView tvNext;
    private CountryCodeView countryCodeView;
    private CodeImageView ivCode;
    /**
     * Registration type from the "type" extra; getCodeScene maps it to a captcha scene, and it is
     * also passed to initRegist, the send-code button and the next screen.
     */
    private String mType;
    /**
     * Third-party account data from the "snsbean" extra, passed unchanged to
     * RegistCreateAccountActivity; getSerializableExtra gives null when the caller put none.
     */
    private SNSBean mBean;
    private TextView tvLogin;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regist_phone);
        QyerUserManager.getInstance(this).initRegist(mType);
    }

    @Override protected void initData() {
        super.initData();
        // The keys "type" and "snsbean" must match the ones written by startActivityForResult.
        mType = TextUtil.filterNull(getIntent().getStringExtra("type"));
        mBean = (SNSBean) getIntent().getSerializableExtra("snsbean");
    }

    @Override protected void initTitleView() {
        super.initTitleView();
        setTitle(R.string.regist);
        addTitleBackView();
    }

    @Override protected void initContentView() {
        super.initContentView();
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        rlRegistAlreayDiv = findViewById(R.id.rlRegistAlreayDiv);


        ivCode = (CodeImageView) getContentView().findViewById(R.id.ivCode);
        btnSendCode = (ReSendCodeButtonView) getContentView().findViewById(R.id.sendCodeView);
        etPhoneNumber = (EditText) getContentView().findViewById(R.id.etPhoneNumber);
        etImageCode = (EditText) getContentView().findViewById(R.id.etImageCode);
        etPhoneCode = (EditText) getContentView().findViewById(R.id.etPhoneCode);

        countryCodeView = (CountryCodeView) getContentView().findViewById(R.id.codeView);
        countryCodeView.init(this);

        tvNext = (TextView) findViewById(R.id.tvSend);
        tvNext.setText(R.string.next);
        tvNext.setOnClickListener(this);

        // mType must already be set here, since getCodeScene switches on it and a switch on a null
        // String throws.
        ivCode.initCodeScene(this, getCodeScene(mType), AuthApi.URL_POST_GET_CAPTCHA_OLD);
        ivCode.doImageCode();

        btnSendCode.initSendCodeView(this, mType);
        btnSendCode.setSendControl(new ReSendCodeButtonView.IReSendControl() {
            @Override public String getCountry() {
                // The country is sent in the short form from getSimpleCountryCode, the same form
                // that openRegistCreateActivity puts in front of the phone.
                return countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode());
            }

            @Override public String getPhone() {
                return etPhoneNumber.getText().toString();
            }

            @Override public String getImageCode() {
                return etImageCode.getText().toString();
            }

            @Override public void onSendCodeFailed(String msg, int errorCode) {
                // callOnClick runs the captcha view's click listener as a tap would, before the
                // message is shown.
                ivCode.callOnClick();
                showToast(msg);

                // Error 24699 is the only case that reveals rlRegistAlreayDiv; other failures only
                // show the toast.
                if (errorCode == 24699) {//显示该手机号已注册的提示
                    showView(rlRegistAlreayDiv);
                }
            }

            @Override public void onSendCodeSuccess() {
                goneView(rlRegistAlreayDiv);
            }
        });
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1223 is handled, and the code from the
        // "countrycode" extra replaces the one shown. Any other result is ignored, including a
        // cancel where data may be null.
        if (requestCode == 1223 && resultCode == Activity.RESULT_OK) {
            String stringExtra = data.getStringExtra("countrycode");
            countryCodeView.updateCode(stringExtra);
        }

    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tvLogin) {
            // Going to login ends this screen with RESULT_CANCELED, and puts whatever phone the
            // user typed into the "phone" extra for the caller.
            Intent intent = new Intent();
            intent.putExtra("phone", etPhoneNumber.getText().toString());
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (v.getId() == R.id.tvSend) {
            openRegistCreateActivity();
        }
    }

    /**
     * 取到图片改验证的场景值
     */
    private String getCodeScene(String type) {
        // Unknown types, including an empty one, keep the mobile scene. For example, "weibo" gives
        // CAPTCHA_SCENE_REGISTER_WEIBO and "email" gives CAPTCHA_SCENE_REGISTER_MOBILE.
        String str = QyerUserManager.CAPTCHA_SCENE_REGISTER_MOBILE;
        switch (type) {
            case "qq":
                str = QyerUserManager.CAPTCHA_SCENE_REGISTER_QQ;
                break;
            case "weibo":
                str = QyerUserManager.CAPTCHA_SCENE_REGISTER_WEIBO;
                break;
            case "weixin":
                str = QyerUserManager.CAPTCHA_SCENE_REGISTER_WEIXIN;
                break;
            case "mobile":
                str = QyerUserManager.CAPTCHA_SCENE_REGISTER_MOBILE;
                break;
        }

        return str;
    }

    /**
     * 校验手机号和验证码已填写后打开创建账号界面
     */
    private void openRegistCreateActivity() {
        String str_phone = etPhoneNumber.getText().toString();
        String str_phonecode = etPhoneCode.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets passed on.
        boolean isEmptyPhone = TextUtil.isEmpty(str_phone.trim());
        boolean isEmptyPhoneCode = TextUtil.isEmpty(str_phonecode.trim());
        if (isEmptyPhone || isEmptyPhoneCode) {
            showToast(R.string.toast_input_finish);
        } else {
            // The phone is sent as the short country code, a dash, then the number: code "86" and
            // number "12345" become "86-12345".
            RegistCreateAccountActivity.startActivity(this, countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode()) + "-" + str_phone, str_phonecode, mType, mBean);
        }
    }

    /**
     * The extras written here are the ones initData reads. The login link ends the screen with
     * RESULT_CANCELED for the given requestCode.
     */
    public static void startActivityForResult(Activity context, String type, SNSBean bean, int requestCode) {
        Intent intent = new Intent(context, RegistPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("snsbean", bean);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Delivered on the main thread, so a completed login finishes this registration step there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LoginDoneEvent event) {//处理登录完成事件
        finish();
    }
}
