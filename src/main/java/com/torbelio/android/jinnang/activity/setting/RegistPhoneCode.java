/*
 * Second step of phone registration: the user types the SMS verification code and the server
 * checks it. The launching intent carries the phone number, country code, a code value and a
 * countdown length. The resend button gets a control object that supplies the country, phone and
 * request params, so it can ask for a new code by itself, and its countdown starts from the
 * intent's time. When the check returns type 1, the finish screen opens with request code 2002.
 * When that screen returns RESULT_OK, this one passes RESULT_OK back to its own caller and closes.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.setting.UserMobile;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.ReSendCodeButtonView;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

public class RegistPhoneCode extends QyerActivity implements View.OnClickListener {

    /**
     * Extra keys written by startActivityForResult and read in initData and initContentView; the
     * two sides must use the same keys.
     */
    private static final String EXTRA_KEY_STRING_CODE = "code";
    private static final String EXTRA_KEY_INTEGER_TIME = "time";
    private static final String EXTRA_KEY_STRING_PHONE = "phone";
    private static final String EXTRA_KEY_STRING_COUNTRY_CODE = "country_code";

    private static final int HTTPTASK_WHAT_CODE_CHECK = 1;

    EditText mEtCode;
    ReSendCodeButtonView mTvReSend;
    /**
     * Code value from the intent, handed to the resend view through setCode; it is not the code
     * the user types.
     */
    String mCode;
    String mCountryCode;
    String mPhone;

    private QaTextProgressDialog mQaTextProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_regeist_phone_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a RESULT_OK from any child screen closes this one
        // and reports success upward.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing here, on every exit path, keeps the progress dialog from staying attached to
        // the finishing activity's window.
        QaDialogUtil.dismissDialog(mQaTextProgressDialog);
        // Exit animation that reverses the enter animation set in startActivityForResult.
        overridePendingTransition(R.anim.anim_leftout_to_right, R.anim.anim_in_to_rightout);
    }

    @Override
    protected void initData() {
        mCode = getIntent().getStringExtra(EXTRA_KEY_STRING_CODE);
        mCountryCode = getIntent().getStringExtra(EXTRA_KEY_STRING_COUNTRY_CODE);
        mPhone = getIntent().getStringExtra(EXTRA_KEY_STRING_PHONE);
        initProgressDialog();
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        addTitleMiddleTextViewWithBack(R.string.regist);
    }

    @Override
    protected void initContentView() {
        mEtCode = (EditText) findViewById(R.id.etCode);
        mTvReSend = (ReSendCodeButtonView) findViewById(R.id.qtvReSend);
        mTvReSend.setControl(reSendControl);
        mTvReSend.setCode(mCode);
        mTvReSend.setActivity(this, false);

        // Falls back to 60 only when the extra is absent; startActivityForResult always writes it.
        int time = getIntent().getIntExtra(EXTRA_KEY_INTEGER_TIME, 60);
        mTvReSend.startCountdown(time);
        findViewById(R.id.tvLoginButton).setOnClickListener(this);
    }


    private void initProgressDialog() {
        // Null check so the dialog is built only once even if this runs again.
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(this);
            mQaTextProgressDialog.setContentText(R.string.verification_codeing);
            // Not cancelable, so back cannot hide it while the check request is running; only the
            // task callbacks cancel it.
            mQaTextProgressDialog.setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.tvLoginButton) {
            verificationCode();
        }
    }

    private void verificationCode() {
        final String code = mEtCode.getText().toString().trim();
        // The resend view decides whether the typed code is acceptable; if it returns false, no
        // request is sent.
        if (mTvReSend.verificationCode(code)) {
            // The number is sent as country code, hyphen, phone; for example "86" and
            // "13800000000" become "86-13800000000".
            executeHttpTask(HTTPTASK_WHAT_CODE_CHECK, SettingHttpUtil.getVerificationCodeCheck(mCountryCode + "-" + mPhone, code), new QyerJsonListener<UserMobile>(UserMobile.class) {

                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    mQaTextProgressDialog.show();
                }

                @Override
                public void onTaskResult(UserMobile result) {
                    // Once the activity is closing, the callback does nothing, so no dialog or
                    // toast is touched on a dying window.
                    if (isFinishing()) {
                        return;
                    }

                    QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                    // Only type 1 moves on; any other type keeps the user here and shows the
                    // server message if there is one.
                    if (1 == result.getType()) {
                        // Raw phone and country code are passed separately; RegistPhoneFinish
                        // joins them and strips the plus sign.
                        RegistPhoneFinish.startActivityForResult(RegistPhoneCode.this, code, mPhone, mCountryCode, 2002);
                    } else {
                        if (TextUtil.isNotEmpty(result.getMsg())) {
                            showToast(result.getMsg());
                        }
                    }
                }

                @Override
                public void onTaskFailed(int errType, String errMsg) {
                    if (isFinishing()) {
                        return;
                    }
                    QaDialogUtil.cancelDialog(mQaTextProgressDialog);
                    // Uses the generic network-failure text when the server gives no message.
                    showToast(TextUtil.isEmpty(errMsg) ? getResources().getString(R.string.toast_common_network_failed_try) : errMsg);
                }
            });
        }
    }

    /**
     * Lets the resend view fetch the current country and phone and build the send-code request
     * without reaching into this activity's fields.
     */
    ReSendCodeButtonView.IReSendControl reSendControl = new ReSendCodeButtonView.IReSendControl() {
        @Override
        public String getCountry() {
            return mCountryCode;
        }

        @Override
        public String getPhone() {
            return mPhone;
        }

        @Override
        public HttpTaskParams getHttpTaskParams() {
            return SettingHttpUtil.getVerificationCode(mCountryCode, mPhone);
        }

        // The sending state is ignored; the screen does not change while a resend is in flight.
        @Override
        public void statusChange(boolean isSending) {

        }
    };

    /**
     * Entry point: packs the countdown, code, phone and country code into extras and expects a
     * result under requestCode.
     */
    public static void startActivityForResult(Activity act, int time, String code, String phone, String countryCode, int requestCode) {
        Intent it = new Intent();
        it.setClass(act, RegistPhoneCode.class);
        it.putExtra(EXTRA_KEY_INTEGER_TIME, time);
        it.putExtra(EXTRA_KEY_STRING_CODE, code);
        it.putExtra(EXTRA_KEY_STRING_PHONE, phone);
        it.putExtra(EXTRA_KEY_STRING_COUNTRY_CODE, countryCode);
        act.startActivityForResult(it, requestCode);
        act.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.anim_in_to_leftout);
    }
}
