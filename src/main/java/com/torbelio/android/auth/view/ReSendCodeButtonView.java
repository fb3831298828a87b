/*
 * Renders a "get verification code" text button that, on click, pulls the phone or email, the
 * country code and the captcha from an IReSendControl, checks them and asks QyerUserManager to
 * send a code chosen by the type string. The owner must call initSendCodeView to supply the
 * activity and type, then setSendControl; clicks do nothing until a control is set.
 * AccountSendCodeListener handles the results by showing toasts. On success it disables the button
 * and starts a 60-second DisTime countdown that rewrites the label on each tick and re-enables the
 * button at the end. The bind path also sends a token given through setToken.
 */
package com.torbelio.android.auth.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.auth.LoginRegistConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;

/**
 * 获取发送验证码按钮，需要先调用{@link #initSendCodeView(Activity, String)}，然后{@link #setSendControl(IReSendControl)}
 */
public class ReSendCodeButtonView extends AppCompatTextView implements View.OnClickListener, LoginRegistConfig {

    /**
     * Cooldown length in seconds. It sets both the first label shown after a successful send and
     * the countdown length, since startDisTime turns 60 into 60000 ms.
     */
    private final int START_TIME   = 60;//获取验证码间隔时间
    /**
     * Used only in the result callbacks: if it is null or finishing, they skip the loading
     * indicator, the toasts, the countdown and the call back to the control.
     */
    private       Activity   mActivity;
    private       DisTime    mDisTime;
    private IReSendControl mIReSendControl;
    /**
     * Picks the endpoint in sendCode. It must be set through initSendCodeView before any click,
     * because a switch on a null String throws NullPointerException. A value that matches none of
     * the cases sends nothing.
     */
    private String         mType;

    //联系方式区域（手机号、邮箱等）
    private String mPhoneNumber;
    private String mCountryCode;

    //图形验证码
    private String mImageCode;

    /**
     * Passed only to sendBindPhoneCode, and it stays null unless setToken is called first.
     */
    private String token;

    public ReSendCodeButtonView(Context context) {
        super(context);
        initView();
    }

    public ReSendCodeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReSendCodeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置View关联的页面
     */
    public void initSendCodeView(Activity activity, String type) {
        this.mActivity = activity;
        this.mType = type;
    }

    /**
     * Every constructor ends here, so the view is always its own click listener and starts with
     * the "get code" label.
     */
    private void initView() {
        setText(R.string.get_send_code);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mIReSendControl != null) {
            sendCode();
        }
    }

    /**
     * 根据{@link #mType}发送对应的验证码
     */
    private void sendCode() {
        // The inputs are read again from the control on each click, so the latest field contents
        // are checked and sent.
        mPhoneNumber = TextUtil.filterNull(mIReSendControl.getPhone());
        mCountryCode = TextUtil.filterNull(mIReSendControl.getCountry());
        mImageCode = TextUtil.filterNull(mIReSendControl.getImageCode());
        //国家区号可能带有00前缀，实际使用需要去掉
        if (mCountryCode.startsWith("00")) {
            // replace removes the "00" text, so "0086" becomes "86". That is the form used by the
            // "86" check and in the "country-number" strings sent below.
            mCountryCode = mCountryCode.replace("00", "");
        }
        if (mPhoneNumber.length() <= 0) {
            ToastUtil.showToast(getContext(), R.string.toast_input_right_cell_phone);
            return;
        }
        // For country code 86 the number must be exactly 11 characters; any other code only needs
        // a non-empty number.
        if ("86".equals(mCountryCode) && mPhoneNumber.length() != 11) {
            ToastUtil.showToast(getContext(), R.string.toast_setting_phone_error);
            return;
        }

        // An empty captcha stops here, so no request goes out without an image code.
        if (TextUtil.isEmpty(mImageCode)) {
            ToastUtil.showToast(getContext(), R.string.toast_input_imagecode);
            return;
        }

        switch (mType) {
            case "login":
                sendLoginCode();
                break;
            case "mobile":
            case "weibo":
            case "weixin":
            case "qq":
                sendRegistCode();
                break;
            case "bind":
                sendBindPhoneCode();
                break;
            case "verify_phone":
                sendVerifyAccountCode(false);
                break;
            case "verify_email":
                sendVerifyAccountCode(true);
                break;
        }

    }

    /**
     * For email verification the address goes in the second argument and the first is empty. For
     * phone verification "country-number" goes first and the second is empty; for example "1" and
     * "5550100" give "1-5550100".
     */
    private void sendVerifyAccountCode(boolean isEmail) {
        if (isEmail) {
            QyerUserManager.getInstance(getContext().getApplicationContext())
                    .sendVerifyAccountCode("", mPhoneNumber, mImageCode, new AccountSendCodeListener());
        } else {
            QyerUserManager.getInstance(getContext().getApplicationContext()).sendVerifyAccountCode(
                    mCountryCode + "-" + mPhoneNumber, "", mImageCode, new AccountSendCodeListener());
        }
    }

    private void sendBindPhoneCode() {
        QyerUserManager.getInstance(getContext().getApplicationContext()).sendBindPhoneCode(
                mCountryCode + "-" + mPhoneNumber, mImageCode, token, new AccountSendCodeListener());
    }

    /**
     * The type string is passed on as well, so mobile and every social type share this one call.
     */
    private void sendRegistCode() {
        QyerUserManager.getInstance(getContext().getApplicationContext()).sendRegistCode(
                mCountryCode + "-" + mPhoneNumber, mImageCode, mType, new AccountSendCodeListener());
    }

    private void sendLoginCode() {
        QyerUserManager.getInstance(getContext().getApplicationContext()).sendLoginCode(
                mCountryCode + "-" + mPhoneNumber, mImageCode, new AccountSendCodeListener());
    }

    /**
     * time is in seconds. With a 1000 ms interval, 60 gives a 60000 ms timer that ticks about once
     * a second.
     */
    private void startDisTime(int time) {
        mDisTime = new DisTime(time * 1000, 1000);
        mDisTime.start();
    }

    /**
     * A positive time shows the countdown format with the seconds left; zero or less switches to
     * the plain resend label.
     */
    private void updateVerificationResendView(int time) {
        if (time > 0) {
            setText(getContext().getString(R.string.fmt_phone_code_resend, time));
        } else {
            setText(getContext().getString(R.string.phone_code_resend));
        }
    }

    /**
     * A disabled view gets no clicks, so this blocks repeat sends while the countdown runs.
     */
    private void setCanUse(boolean flag) {
        setEnabled(flag);
    }

    /**
     * 验证码发送结果回调
     */
    class AccountSendCodeListener implements AccountListener {

        @Override
        public void onAccountTaskPre() {
            if (mActivity != null && !mActivity.isFinishing()) {
                LoadingUtil.show(getContext());
            }
        }

        /**
         * The label is set to 60 at once, before the first tick, then the button is disabled, the
         * timer started and the control told. The email type gets the email toast, and every other
         * type gets the phone toast.
         */
        @Override
        public void onAccountTaskSuccess(Object result) {
            if (mActivity != null && !mActivity.isFinishing()) {
                LoadingUtil.hide();
                if ("verify_email".equals(mType)) {
                    ToastUtil.showToast(getContext().getApplicationContext(), R.string.email_code_send);
                } else {
                    ToastUtil.showToast(getContext().getApplicationContext(), R.string.phone_code_send);
                }
                updateVerificationResendView(START_TIME);
                setCanUse(false);
                startDisTime(START_TIME);
                if (mIReSendControl != null) {
                    mIReSendControl.onSendCodeSuccess();
                }
            }
        }

        /**
         * On failure the button stays enabled and no countdown starts, so the user can retry at
         * once. The server message is shown as a toast and passed on with its code.
         */
        @Override
        public void onAccountTaskFailed(String desc, int code, SNSBean snsBean) {
            if (mActivity != null && !mActivity.isFinishing()) {
                LoadingUtil.hide();
                ToastUtil.showToast(getContext().getApplicationContext(), desc);
                if (mIReSendControl != null) {
                    mIReSendControl.onSendCodeFailed(desc, code);
                }
            }
        }
    }

    /**
     * 设置发送验证码控制器
     */
    public void setSendControl(IReSendControl iSendControl) {
        this.mIReSendControl = iSendControl;
    }

    public interface IReSendControl {
        /**
         * 获取当前区域
         */
        String getCountry();

        /**
         * 获取当前图形验证码
         */
        String getImageCode();

        /**
         * 获取当前联系方式（手机号，邮箱等）
         */
        String getPhone();

        /**
         * 发送验证码获取成功
         */
        void onSendCodeSuccess();

        /**
         * 发送验证码获取失败
         */
        void onSendCodeFailed(String desc, int code);
    }

    /**
     * An inner, non-static timer, so its callbacks can change this view's label and enabled state.
     */
    class DisTime extends CountDownTimer {

        public DisTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resets the label to the resend text and turns clicks back on once time runs out.
            mDisTime.cancel();
            updateVerificationResendView(0);
            setCanUse(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows 59.
            updateVerificationResendView((int) (millisUntilFinished / 1000));
        }

    }

    public void setToken(String token) {
        this.token = token;
    }
}
